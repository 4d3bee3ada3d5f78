/*
 * For each of sixteen concrete colours, onInitialize registers stairs and a slab, plus a vertical
 * slab unless a block with that id is already in the block registry. Each newly registered shape
 * also gets a block item, and all of them copy the full concrete block's properties. Every shape,
 * including a reused vertical slab, is appended to ALL_CONCRETE_SHAPES in colour order (stairs,
 * slab, vertical slab), and the building blocks tab lists that list.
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

/**
 * Registers stairs, slabs and vertical slabs for every concrete colour and
 * lists them in the building blocks tab.
 */
public final class ConcreteBackport implements ModInitializer {
    /**
     * Pairs the id colour name with the vanilla full block whose state and properties the shapes
     * copy.
     */
    private record ConcreteColor(String name, Block fullBlock) {
    }

    private static final ConcreteColor[] COLORS = {
        new ConcreteColor("white", Blocks.WHITE_CONCRETE),
        new ConcreteColor("orange", Blocks.ORANGE_CONCRETE),
        new ConcreteColor("magenta", Blocks.MAGENTA_CONCRETE),
        new ConcreteColor("light_blue", Blocks.LIGHT_BLUE_CONCRETE),
        new ConcreteColor("yellow", Blocks.YELLOW_CONCRETE),
        new ConcreteColor("lime", Blocks.LIME_CONCRETE),
        new ConcreteColor("pink", Blocks.PINK_CONCRETE),
        new ConcreteColor("gray", Blocks.GRAY_CONCRETE),
        new ConcreteColor("light_gray", Blocks.LIGHT_GRAY_CONCRETE),
        new ConcreteColor("cyan", Blocks.CYAN_CONCRETE),
        new ConcreteColor("purple", Blocks.PURPLE_CONCRETE),
        new ConcreteColor("blue", Blocks.BLUE_CONCRETE),
        new ConcreteColor("brown", Blocks.BROWN_CONCRETE),
        new ConcreteColor("green", Blocks.GREEN_CONCRETE),
        new ConcreteColor("red", Blocks.RED_CONCRETE),
        new ConcreteColor("black", Blocks.BLACK_CONCRETE)
    };

    /**
     * Presized for three shapes per colour, 48 in total.
     */
    private static final List<Block> ALL_CONCRETE_SHAPES = new ArrayList<>(COLORS.length * 3);

    @Override
    public void onInitialize() {
        for (ConcreteColor color : COLORS) {
            // For example "white_concrete", giving "white_concrete_stairs" and
            // "white_concrete_slab".
            String base = color.name() + "_concrete";
            // StairBlock takes the full block's default state as its base state.
            register(base + "_stairs", properties -> new StairBlock(color.fullBlock().defaultBlockState(), properties),
                color.fullBlock());
            register(base + "_slab", SlabBlock::new, color.fullBlock());
            Identifier verticalId = Identifier.fromNamespaceAndPath("ideas", base + "_vertical_slab");
            // If a block with this id is already registered, it is reused so it still appears in
            // the tab; no item is registered for it in this branch.
            if (BuiltInRegistries.BLOCK.containsKey(verticalId)) {
                ALL_CONCRETE_SHAPES.add(BuiltInRegistries.BLOCK.getValue(verticalId));
            } else {
                register(base + "_vertical_slab", VerticalSlabBlock::new, color.fullBlock());
            }
        }

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS)
            .register(entries -> ALL_CONCRETE_SHAPES.forEach(entries::accept));
        IndustrialSteelMod.LOGGER.info("Registered 32 Snapshot 7 concrete backport blocks and 16 concrete vertical slabs");
    }

    /**
     * Builds the key, copies the source block's properties, and sets the id on them before the
     * factory runs, because the block is constructed from those properties. It then registers the
     * block and a BlockItem under the same id; useBlockDescriptionPrefix makes the item take its
     * name from the block's translation key. The new block is added to ALL_CONCRETE_SHAPES.
     */
    private static <T extends Block> T register(String name, Function<BlockBehaviour.Properties, T> factory, Block source) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", name);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        T block = factory.apply(BlockBehaviour.Properties.ofFullCopy(source).setId(blockKey));
        Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        ALL_CONCRETE_SHAPES.add(block);
        return block;
    }
}
