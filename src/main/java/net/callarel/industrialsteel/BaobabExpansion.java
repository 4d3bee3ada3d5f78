/*
 * Adds a baobab wood set under the "ideas" namespace: log, wood, stripped variants, planks, carved
 * and chiseled wood, leaves and a sapling, each registered as a block plus a matching BlockItem.
 * Static fields register the blocks and a custom feature as soon as the class initializes, in
 * declaration order. onInitialize then wires up axe stripping, flammability and creative tab
 * entries, and adds the baobab trees feature to the savanna plateau biome.
 */
package net.callarel.industrialsteel;

import java.util.Optional;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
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
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.TintedParticleLeavesBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BaobabExpansion implements ModInitializer {
	/**
	 * These keys only name the configured and placed features by id; the sapling grower and the
	 * biome modification look the features up through them.
	 */
	private static final ResourceKey<ConfiguredFeature<?, ?>> BAOBAB_TREE_FEATURE = ResourceKey.create(Registries.CONFIGURED_FEATURE, id("baobab_tree"));
	private static final ResourceKey<PlacedFeature> BAOBAB_TREES = ResourceKey.create(Registries.PLACED_FEATURE, id("baobab_trees"));
	/**
	 * Registered during static initialization, so the HollowBaobabFeature instance is in the
	 * feature registry before onInitialize runs.
	 */
	public static final HollowBaobabFeature HOLLOW_BAOBAB_TREE_TYPE = Registry.register(BuiltInRegistries.FEATURE, id("hollow_baobab_tree"), new HollowBaobabFeature());
	/**
	 * Only the regular tree slot is filled; with no mega tree or flower variant, the sapling grows
	 * only from BAOBAB_TREE_FEATURE.
	 */
	private static final TreeGrower BAOBAB_TREE_GROWER = new TreeGrower("ideas:baobab", Optional.empty(), Optional.of(BAOBAB_TREE_FEATURE), Optional.empty());

	public static final Block BAOBAB_LOG = register("baobab_log", RotatedPillarBlock::new, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG));
	public static final Block BAOBAB_WOOD = register("baobab_wood", RotatedPillarBlock::new, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WOOD));
	public static final Block STRIPPED_BAOBAB_LOG = register("stripped_baobab_log", RotatedPillarBlock::new, BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_LOG));
	public static final Block STRIPPED_BAOBAB_WOOD = register("stripped_baobab_wood", RotatedPillarBlock::new, BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_WOOD));
	public static final Block BAOBAB_PLANKS = register("baobab_planks", Block::new, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS));
	public static final Block BAOBAB_CARVED_WOOD = register("baobab_carved_wood", Block::new, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS));
	public static final Block BAOBAB_CHISELED_WOOD = register("baobab_chiseled_wood", Block::new, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS));
	public static final Block BAOBAB_LEAVES = register("baobab_leaves", properties -> new TintedParticleLeavesBlock(0.01F, properties), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES));
	/**
	 * Static fields initialize in textual order, so BAOBAB_TREE_GROWER is already set when this
	 * lambda runs inside register.
	 */
	public static final Block BAOBAB_SAPLING = register("baobab_sapling", properties -> new SaplingBlock(BAOBAB_TREE_GROWER, properties), BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING));

	@Override
	public void onInitialize() {
		// Using an axe on the log or the wood turns it into the matching stripped block.
		StrippableBlockRegistry.register(BAOBAB_LOG, STRIPPED_BAOBAB_LOG);
		StrippableBlockRegistry.register(BAOBAB_WOOD, STRIPPED_BAOBAB_WOOD);
		FlammableBlockRegistry flammable = FlammableBlockRegistry.getDefaultInstance();
		// The two numbers are the burn and spread chances: planks and the carved and chiseled
		// woods use 5/20, logs and woods 5/5, and leaves 30/60.
		flammable.add(BAOBAB_PLANKS, 5, 20);
		flammable.add(BAOBAB_CARVED_WOOD, 5, 20);
		flammable.add(BAOBAB_CHISELED_WOOD, 5, 20);
		flammable.add(BAOBAB_LOG, 5, 5);
		flammable.add(BAOBAB_WOOD, 5, 5);
		flammable.add(STRIPPED_BAOBAB_LOG, 5, 5);
		flammable.add(STRIPPED_BAOBAB_WOOD, 5, 5);
		flammable.add(BAOBAB_LEAVES, 30, 60);

		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(entries -> {
			entries.accept(BAOBAB_LOG);
			entries.accept(BAOBAB_WOOD);
			entries.accept(STRIPPED_BAOBAB_LOG);
			entries.accept(STRIPPED_BAOBAB_WOOD);
			entries.accept(BAOBAB_PLANKS);
			entries.accept(BAOBAB_CARVED_WOOD);
			entries.accept(BAOBAB_CHISELED_WOOD);
		});
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS).register(entries -> {
			entries.accept(BAOBAB_LEAVES);
			entries.accept(BAOBAB_SAPLING);
		});
		// Adds the placed feature to the vegetal decoration step of the savanna plateau biome
		// only.
		BiomeModifications.addFeature(BiomeSelectors.includeByKey(Biomes.SAVANNA_PLATEAU), GenerationStep.Decoration.VEGETAL_DECORATION, BAOBAB_TREES);
	}

	/**
	 * Sets the block key on the properties before the factory builds the block, then registers the
	 * block. It next registers a BlockItem under the same id whose name uses the block's
	 * description key, and passes that item with its path to PortWoodItems.register. Returns the
	 * block, not the item.
	 */
	private static <T extends Block> T register(String path, Function<BlockBehaviour.Properties, T> factory, BlockBehaviour.Properties properties) {
		Identifier id = id(path);
		ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
		T block = factory.apply(properties.setId(blockKey));
		Registry.register(BuiltInRegistries.BLOCK, id, block);
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
		Item.Properties itemProperties = new Item.Properties().setId(itemKey).useBlockDescriptionPrefix();
		Item item = Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, itemProperties));
		PortWoodItems.register(item, path);
		return block;
	}

	/**
	 * Every block, item and feature here uses the "ideas" namespace.
	 */
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("ideas", path);
	}
}
