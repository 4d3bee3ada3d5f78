/*
 * Adds the mod's items to three vanilla creative tabs through Fabric output events. Public dyes go
 * to ingredients, and each public colour's block items, bundle and harness go to coloured blocks.
 * The listeners read ModItems and ModBlocks only when a tab is filled, so both must be registered
 * before then.
 */
package dev.jaldanex.content;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;

public final class ModCreativeTabs {

    public static void initialize() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(tab -> {
            for (DyeColor color : ModDyeColors.PUBLIC) {
                tab.accept(ModItems.dye(color));
            }
        });
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COLORED_BLOCKS).register(tab -> {
            for (DyeColor color : ModDyeColors.PUBLIC) {
                for (Block block : ModBlocks.family(color).blocksWithItems()) {
                    tab.accept(block.asItem());
                }
                // Bundles and harnesses come from ModItems, because the family's own slots for
                // them are null.
                tab.accept(ModItems.bundle(color));
                tab.accept(ModItems.harness(color));
            }
        });
        // Aconite content and the mangrove sapling are only listed in the operator tab.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.OP_BLOCKS).register(tab -> {
            var family = ModBlocks.family(ModDyeColors.ACONITE);
            tab.accept(ModItems.dye(ModDyeColors.ACONITE));
            for (Block block : family.blocksWithItems()) {
                tab.accept(block.asItem());
            }
            tab.accept(ModItems.bundle(ModDyeColors.ACONITE));
            tab.accept(ModItems.harness(ModDyeColors.ACONITE));
            tab.accept(ModBlocks.MANGROVE_SAPLING.asItem());
        });
    }

    private ModCreativeTabs() {}
}
