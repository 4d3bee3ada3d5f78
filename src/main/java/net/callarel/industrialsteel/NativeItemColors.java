package net.callarel.industrialsteel;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;

/** Colour lookups for item tints, as 24-bit RGB without alpha. */
public final class NativeItemColors {
    private NativeItemColors() {}

    /**
     * The dye's own colour, also for the dye colours other mods add.
     */
    public static int rgb(DyeColor color) {
        return color.getTextureDiffuseColor() & 0xFFFFFF;
    }

    /**
     * The colour stored on the stack (its dyed colour component), or null when none is stored.
     */
    public static Integer read(ItemStack stack) {
        DyedItemColor dyed = stack.get(DataComponents.DYED_COLOR);
        return dyed == null ? null : dyed.rgb() & 0xFFFFFF;
    }
}
