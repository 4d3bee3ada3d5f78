package net.callarel.industrialsteel;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** Builds and registers the IDEAS creative tab, preset to the top row with the search tab type. */
public final class IdeasCreativeTabBuilder {
    private IdeasCreativeTabBuilder() {}

    /**
     * Registers the tab as ideas:ideas. Its entries, every catalogue item and then the preset dye
     * vials, are read each time the tab is filled, so this only has to run after the icon item is
     * registered.
     */
    public static CreativeModeTab build() {
        CreativeModeTab tab = new Preset()
                .title(Component.literal("IDEAS"))
                .icon(() -> new ItemStack(IndustrialSteelMod.VIRIDILUME_GLOWSTICK))
                .displayItems((parameters, output) -> {
                    IndustrialSteelMod.ideasCreativeItems().forEach(output::accept);
                    JaldaNexPort.presetVials().forEach(output::accept);
                })
                .backgroundTexture(CreativeModeTab.createTextureLocation("item_search"))
                .build();
        return Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB,
                Identifier.fromNamespaceAndPath(IndustrialSteelMod.MOD_ID, IndustrialSteelMod.MOD_ID), tab);
    }

    /**
     * Always the top row at column zero, using the search tab type.
     */
    private static final class Preset extends CreativeModeTab.Builder {
        Preset() {
            super(CreativeModeTab.Row.TOP, 0);
            type(CreativeModeTab.Type.SEARCH);
        }
    }
}
