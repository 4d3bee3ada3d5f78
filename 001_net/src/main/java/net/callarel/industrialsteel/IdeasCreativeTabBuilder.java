package net.callarel.industrialsteel;

import net.minecraft.world.item.CreativeModeTab;

/** Creative tab builder preset to the top row with the search tab type. */
public final class IdeasCreativeTabBuilder extends CreativeModeTab.Builder {
    /**
     * Always the top row at column zero, using the search tab type.
     */
    public IdeasCreativeTabBuilder() {
        super(CreativeModeTab.Row.TOP, 0);
        type(CreativeModeTab.Type.SEARCH);
    }
}
