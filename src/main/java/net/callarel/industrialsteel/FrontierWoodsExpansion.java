/*
 * Registers ten wood families, each made of seven blocks with matching block items, while the
 * class is being loaded. family builds each set, and register fills two item lists as it goes.
 * onInitialize then makes logs and wood strippable, sets flammability for every block, and adds
 * the collected items to the building and natural creative tabs.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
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
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.TintedParticleLeavesBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class FrontierWoodsExpansion implements ModInitializer {
    /**
     * Both lists must stay declared above FAMILIES. Static fields initialize in textual order, and
     * FAMILIES calls register, which adds to them.
     */
    private static final List<Item> ITEMS = new ArrayList<>();
    private static final List<Item> NATURAL_ITEMS = new ArrayList<>();

    public static final List<WoodFamily> FAMILIES = List.of(
            family("amberwood"),
            family("copperwood"),
            family("glassbark"),
            family("stormwood"),
            family("frostpine"),
            family("resonant_willow"),
            family("moonbirch"),
            family("roselume"),
            family("sunwood"),
            family("skyveil")
    );

    @Override
    public void onInitialize() {
        FlammableBlockRegistry flammable = FlammableBlockRegistry.getDefaultInstance();
        for (WoodFamily family : FAMILIES) {
            // Maps each unstripped block to its stripped form for axe use.
            StrippableBlockRegistry.register(family.log(), family.strippedLog());
            StrippableBlockRegistry.register(family.wood(), family.strippedWood());
            for (Block block : List.of(family.log(), family.wood(), family.strippedLog(), family.strippedWood())) {
                // Fabric's add takes burn odds first and spread odds second; logs and wood get 5
                // and 5, while leaves and saplings below burn far more readily.
                flammable.add(block, 5, 5);
            }
            flammable.add(family.planks(), 5, 20);
            flammable.add(family.leaves(), 30, 60);
            flammable.add(family.sapling(), 60, 100);
        }
        // These listeners read the lists when the tabs are built, by which point class loading has
        // already filled them.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS)
                .register(entries -> ITEMS.forEach(entries::accept));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
                .register(entries -> NATURAL_ITEMS.forEach(entries::accept));
    }

    private static WoodFamily family(String name) {
        // For "amberwood" this key is ideas:amberwood_tree, and the blocks below become
        // amberwood_log, stripped_amberwood_log, amberwood_planks and so on.
        ResourceKey<ConfiguredFeature<?, ?>> treeKey = ResourceKey.create(Registries.CONFIGURED_FEATURE, id(name + "_tree"));
        // Only the regular tree feature is set; the other two feature slots are empty.
        TreeGrower grower = new TreeGrower("ideas:" + name, Optional.empty(), Optional.of(treeKey), Optional.empty());
        Block log = register(name + "_log", RotatedPillarBlock::new, Blocks.OAK_LOG);
        Block wood = register(name + "_wood", RotatedPillarBlock::new, Blocks.OAK_WOOD);
        Block strippedLog = register("stripped_" + name + "_log", RotatedPillarBlock::new, Blocks.STRIPPED_OAK_LOG);
        Block strippedWood = register("stripped_" + name + "_wood", RotatedPillarBlock::new, Blocks.STRIPPED_OAK_WOOD);
        Block planks = register(name + "_planks", Block::new, Blocks.OAK_PLANKS);
        Block leaves = register(name + "_leaves", properties -> new TintedParticleLeavesBlock(0.01F, properties), Blocks.OAK_LEAVES);
        Block sapling = register(name + "_sapling", properties -> new SaplingBlock(grower, properties), Blocks.OAK_SAPLING);
        return new WoodFamily(name, log, wood, strippedLog, strippedWood, planks, leaves, sapling);
    }

    /**
     * Copies every property of the oak template, sets the id, and picks the sound by the
     * template's class. It then builds and registers the block and a block item with the same id,
     * and files the item for a creative tab.
     */
    private static Block register(String path, Function<BlockBehaviour.Properties, Block> factory, Block template) {
        Identifier id = id(path);
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        // The id is set before the factory runs because block construction reads it from the
        // properties.
        BlockBehaviour.Properties blockProperties = BlockBehaviour.Properties.ofFullCopy(template).setId(blockKey);
        if (template instanceof LeavesBlock) {
            blockProperties.sound(FrontierWoodSounds.LEAVES);
        } else if (template instanceof SaplingBlock) {
            blockProperties.sound(FrontierWoodSounds.SAPLING);
        } else {
            blockProperties.sound(FrontierWoodSounds.WOOD);
        }
        Block block = factory.apply(blockProperties);
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        Item.Properties itemProperties = new Item.Properties()
                .setId(itemKey)
                .useBlockDescriptionPrefix();
        Item item = new BlockItem(block, itemProperties);
        Registry.register(BuiltInRegistries.ITEM, id, item);
        PortWoodItems.register(item, path);
        // Leaves and saplings go to the natural blocks tab; everything else goes to building
        // blocks.
        if (block instanceof LeavesBlock || block instanceof SaplingBlock) {
            NATURAL_ITEMS.add(item);
        } else {
            ITEMS.add(item);
        }
        return block;
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("ideas", path);
    }

    public record WoodFamily(String name, Block log, Block wood, Block strippedLog,
            Block strippedWood, Block planks, Block leaves, Block sapling) {
    }
}
