/*
 * Adds a stairs block and a slab block, each with a matching block item, for every plain and
 * glazed terracotta color, and lists them in the building-blocks creative tab. onInitialize passes
 * both family arrays to registerFamilies, which calls register twice per family. register builds
 * each block from a full copy of its source block's properties, registers the block and its item
 * under one shared id, and appends the block to a static list. The tab listener reads that list
 * only when the tab's contents are built, after initialization has filled it.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class TerracottaShapes implements ModInitializer {
    /**
     * Pairs the registry path prefix with the vanilla block whose properties, and for stairs whose
     * default state, the new shapes copy.
     */
    private record TerracottaFamily(String name, Block fullBlock) {}

    /**
     * 17 families, giving 34 blocks; each name becomes the prefix of a "_stairs" and a "_slab"
     * path.
     */
    private static final TerracottaFamily[] TERRACOTTA = {
        new TerracottaFamily("terracotta", Blocks.TERRACOTTA),
        new TerracottaFamily("white_terracotta", Blocks.WHITE_TERRACOTTA),
        new TerracottaFamily("orange_terracotta", Blocks.ORANGE_TERRACOTTA),
        new TerracottaFamily("magenta_terracotta", Blocks.MAGENTA_TERRACOTTA),
        new TerracottaFamily("light_blue_terracotta", Blocks.LIGHT_BLUE_TERRACOTTA),
        new TerracottaFamily("yellow_terracotta", Blocks.YELLOW_TERRACOTTA),
        new TerracottaFamily("lime_terracotta", Blocks.LIME_TERRACOTTA),
        new TerracottaFamily("pink_terracotta", Blocks.PINK_TERRACOTTA),
        new TerracottaFamily("gray_terracotta", Blocks.GRAY_TERRACOTTA),
        new TerracottaFamily("light_gray_terracotta", Blocks.LIGHT_GRAY_TERRACOTTA),
        new TerracottaFamily("cyan_terracotta", Blocks.CYAN_TERRACOTTA),
        new TerracottaFamily("purple_terracotta", Blocks.PURPLE_TERRACOTTA),
        new TerracottaFamily("blue_terracotta", Blocks.BLUE_TERRACOTTA),
        new TerracottaFamily("brown_terracotta", Blocks.BROWN_TERRACOTTA),
        new TerracottaFamily("green_terracotta", Blocks.GREEN_TERRACOTTA),
        new TerracottaFamily("red_terracotta", Blocks.RED_TERRACOTTA),
        new TerracottaFamily("black_terracotta", Blocks.BLACK_TERRACOTTA)
    };

    /**
     * 16 families with no uncolored entry, giving 32 blocks.
     */
    private static final TerracottaFamily[] GLAZED_TERRACOTTA = {
        new TerracottaFamily("white_glazed_terracotta", Blocks.WHITE_GLAZED_TERRACOTTA),
        new TerracottaFamily("orange_glazed_terracotta", Blocks.ORANGE_GLAZED_TERRACOTTA),
        new TerracottaFamily("magenta_glazed_terracotta", Blocks.MAGENTA_GLAZED_TERRACOTTA),
        new TerracottaFamily("light_blue_glazed_terracotta", Blocks.LIGHT_BLUE_GLAZED_TERRACOTTA),
        new TerracottaFamily("yellow_glazed_terracotta", Blocks.YELLOW_GLAZED_TERRACOTTA),
        new TerracottaFamily("lime_glazed_terracotta", Blocks.LIME_GLAZED_TERRACOTTA),
        new TerracottaFamily("pink_glazed_terracotta", Blocks.PINK_GLAZED_TERRACOTTA),
        new TerracottaFamily("gray_glazed_terracotta", Blocks.GRAY_GLAZED_TERRACOTTA),
        new TerracottaFamily("light_gray_glazed_terracotta", Blocks.LIGHT_GRAY_GLAZED_TERRACOTTA),
        new TerracottaFamily("cyan_glazed_terracotta", Blocks.CYAN_GLAZED_TERRACOTTA),
        new TerracottaFamily("purple_glazed_terracotta", Blocks.PURPLE_GLAZED_TERRACOTTA),
        new TerracottaFamily("blue_glazed_terracotta", Blocks.BLUE_GLAZED_TERRACOTTA),
        new TerracottaFamily("brown_glazed_terracotta", Blocks.BROWN_GLAZED_TERRACOTTA),
        new TerracottaFamily("green_glazed_terracotta", Blocks.GREEN_GLAZED_TERRACOTTA),
        new TerracottaFamily("red_glazed_terracotta", Blocks.RED_GLAZED_TERRACOTTA),
        new TerracottaFamily("black_glazed_terracotta", Blocks.BLACK_GLAZED_TERRACOTTA)
    };

    /**
     * Capacity 66 is (17 + 16) families times two shapes. Insertion order becomes creative tab
     * order: plain before glazed, and stairs before slab within each family.
     */
    private static final List<Block> ALL_TERRACOTTA_SHAPES = new ArrayList<>(66);

    @Override
    public void onInitialize() {
        registerFamilies(TERRACOTTA);
        registerFamilies(GLAZED_TERRACOTTA);
        // Appends every registered block, in list order, to the building blocks tab; the block's
        // registered item is what appears there.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(entries -> {
            ALL_TERRACOTTA_SHAPES.forEach(entries::accept);
        });
        // The counts are fixed text and match the arrays only while they hold 17 and 16 entries.
        IndustrialSteelMod.LOGGER.info("Registered 34 terracotta and 32 glazed terracotta stair/slab blocks");
    }

    private static void registerFamilies(TerracottaFamily[] families) {
        for (TerracottaFamily family : families) {
            // Stairs need the full block's default state as their model state, so they take a
            // lambda rather than a constructor reference.
            register(family.name() + "_stairs",
                properties -> new StairBlock(family.fullBlock().defaultBlockState(), properties),
                family.fullBlock());
            register(family.name() + "_slab", SlabBlock::new, family.fullBlock());
        }
    }

    private static <T extends Block> T register(String name, Function<BlockBehaviour.Properties, T> factory, Block sourceBlock) {
        // Block and item share one id, so "white_terracotta" gives "ideas:white_terracotta_stairs"
        // for both registries.
        Identifier id = Identifier.fromNamespaceAndPath("ideas", name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        // The key is set on the properties before the factory runs, so the block is constructed
        // already carrying its id.
        T block = factory.apply(BlockBehaviour.Properties.ofFullCopy(sourceBlock).setId(blockKey));
        Registry.register(BuiltInRegistries.BLOCK, blockKey, block);

        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        // useBlockDescriptionPrefix makes the item reuse the block's translation key instead of
        // needing its own name entry.
        Registry.register(BuiltInRegistries.ITEM, itemKey,
            new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        ALL_TERRACOTTA_SHAPES.add(block);
        return block;
    }
}
