/*
 * Registers every colored block family and the mangrove sapling once, when the class is first
 * loaded. The static block goes through ModDyeColors.ALL in order and has createFamily register
 * each block. Three helpers do the registering: registerSimple, registerBed and registerBanner.
 * Each family is stored in FAMILIES, and every block in it is recorded in COLOR_BY_BLOCK. After
 * that, family and colorOf only read these maps, and initialize exists so callers can trigger the
 * loading.
 */
package dev.jaldanex.content;

import dev.jaldanex.JaldaNex;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.BannerBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.CandleCakeBlock;
import net.minecraft.world.level.block.ConcretePowderBlock;
import net.minecraft.world.level.block.GlazedTerracottaBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBannerBlock;
import net.minecraft.world.level.block.WoolCarpetBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Registers a full block family per {@link ModDyeColors} entry: wool set, concrete set,
 * terracotta/glazed terracotta, stained glass (+pane), bed, candle (+cake), banner pair,
 * shulker box, plus the mangrove sapling.
 */
public final class ModBlocks {
	/** Per-color block families. */
	public static final Map<DyeColor, ColorFamily> FAMILIES = new LinkedHashMap<>();

	/**
	 * Keyed by block object identity, not equals. Each color adds 18 blocks. The sapling is never
	 * added, so colorOf returns null for it.
	 */
	private static final Map<Block, DyeColor> COLOR_BY_BLOCK = new IdentityHashMap<>();

	/**
	 * Assigned in the static block only after every color family is registered.
	 */
	public static final Block MANGROVE_SAPLING;

	/**
	 * Holds the two blocks created by registerBanner, which share one item.
	 */
	private record BannerPair(Block standing, Block wall) {
	}

	static {
		// The order of ModDyeColors.ALL sets both the registration order and the iteration order
		// of FAMILIES, because FAMILIES is a LinkedHashMap.
		for (DyeColor color : ModDyeColors.ALL) {
			FAMILIES.put(color, createFamily(color));
		}
		// Copies the oak sapling's properties and, with hasItem set to true, also gets an item and
		// its own loot table.
		MANGROVE_SAPLING = registerSimple("mangrove_sapling",
				props -> new SaplingBlock(TreeGrower.MANGROVE, props),
				BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING), true);
	}

	private static ColorFamily createFamily(DyeColor color) {
		String colorName = color.getName();

		// Each base block copies the properties of the white variant picked from the matching
		// block set; only the color name in the id differs.
		Block wool = registerSimple(colorName + "_wool", Block::new,
				copy(Blocks.WOOL.pick(DyeColor.WHITE)), true);
		// The stairs take wool's default state as their base state, so wool must already be built
		// before this line.
		Block woolStairs = registerSimple(colorName + "_wool_stairs", props -> new StairBlock(wool.defaultBlockState(), props),
				copy(wool), true);
		Block woolSlab = registerSimple(colorName + "_wool_slab", SlabBlock::new, copy(wool), true);

		Block carpet = registerSimple(colorName + "_carpet", props -> new WoolCarpetBlock(color, props),
				copy(Blocks.CARPET.pick(DyeColor.WHITE)), true);

		Block concrete = registerSimple(colorName + "_concrete", Block::new,
				copy(Blocks.CONCRETE.pick(DyeColor.WHITE)), true);
		Block concreteStairs = registerSimple(colorName + "_concrete_stairs",
				props -> new StairBlock(concrete.defaultBlockState(), props), copy(concrete), true);
		Block concreteSlab = registerSimple(colorName + "_concrete_slab", SlabBlock::new, copy(concrete), true);
		// ConcretePowderBlock is given this family's concrete, the block it turns into. Concrete
		// must therefore be created first.
		Block concretePowder = registerSimple(colorName + "_concrete_powder",
				props -> new ConcretePowderBlock(concrete, props),
				copy(Blocks.CONCRETE_POWDER.pick(DyeColor.WHITE)), true);

		Block terracotta = registerSimple(colorName + "_terracotta", Block::new,
				copy(Blocks.DYED_TERRACOTTA.pick(DyeColor.WHITE)), true);
		Block glazed = registerSimple(colorName + "_glazed_terracotta", GlazedTerracottaBlock::new,
				copy(Blocks.GLAZED_TERRACOTTA.pick(DyeColor.WHITE)), true);

		Block stainedGlass = registerSimple(colorName + "_stained_glass", props -> new StainedGlassBlock(color, props),
				copy(Blocks.STAINED_GLASS.pick(DyeColor.WHITE)), true);
		Block stainedGlassPane = registerSimple(colorName + "_stained_glass_pane",
				props -> new StainedGlassPaneBlock(color, props),
				copy(Blocks.STAINED_GLASS_PANE.pick(DyeColor.WHITE)), true);

		// Beds go through registerBed, not registerSimple, because the block needs the color
		// argument and the item is built differently.
		Block bed = registerBed(colorName + "_bed", color, copy(Blocks.BED.pick(DyeColor.WHITE)));

		Block candle = registerSimple(colorName + "_candle", CandleBlock::new,
				copy(Blocks.DYED_CANDLE.pick(DyeColor.WHITE)), true);
		// hasItem is false, so the candle cake gets no item and no loot table override.
		Block candleCake = registerSimple(colorName + "_candle_cake", props -> new CandleCakeBlock(candle, props),
				copy(Blocks.DYED_CANDLE_CAKE.pick(DyeColor.WHITE)), false);

		BannerPair banner = registerBanner(colorName, color);

		Block shulkerBox = registerSimple(colorName + "_shulker_box", props -> new ShulkerBoxBlock(color, props),
				copy(Blocks.DYED_SHULKER_BOX.pick(DyeColor.WHITE)), true);

		// Every block registered above, with the sapling excluded, is mapped back to this color
		// for colorOf.
		for (Block block : new Block[] {wool, woolStairs, woolSlab, carpet, concrete, concreteStairs,
				concreteSlab, concretePowder, terracotta, glazed, stainedGlass, stainedGlassPane, bed,
				candle, candleCake, banner.standing(), banner.wall(), shulkerBox}) {
			COLOR_BY_BLOCK.put(block, color);
		}

		return new ColorFamily(wool, woolStairs, woolSlab, carpet, concrete, concreteStairs, concreteSlab,
				concretePowder, terracotta, glazed, stainedGlass, stainedGlassPane, bed, candle, candleCake,
				banner.standing(), banner.wall(), shulkerBox, null, null);
	}

	/**
	 * Each call returns a new Properties copied from the block, so changes such as setId or
	 * overrideLootTable apply only to the block being built.
	 */
	private static BlockBehaviour.Properties copy(Block block) {
		return BlockBehaviour.Properties.ofFullCopy(block);
	}

	private static ResourceKey<Block> blockKey(String name) {
		return ResourceKey.create(Registries.BLOCK, JaldaNex.id(name));
	}

	private static ResourceKey<Item> itemKey(String name) {
		return ResourceKey.create(Registries.ITEM, JaldaNex.id(name));
	}

	/**
	 * The path is prefixed with "blocks/", so the name "x_wool" gives the loot table id
	 * "blocks/x_wool" in the mod's namespace.
	 */
	private static ResourceKey<LootTable> lootKey(String name) {
		return ResourceKey.create(Registries.LOOT_TABLE, JaldaNex.id("blocks/" + name));
	}

	/**
	 * Registers a block and, if {@code hasItem} is set, its {@code BlockItem}; only blocks with an item
	 * get their own loot table.
	 */
	private static Block registerSimple(String name,
			Function<BlockBehaviour.Properties, Block> factory,
			BlockBehaviour.Properties props, boolean hasItem) {
		ResourceKey<Block> key = blockKey(name);
		// The loot table override is applied only when the block has an item, and setId runs
		// before the factory so the block is built with its registry key. The item's id reuses the
		// block name, so "x_wool" gives both a block and an item called x_wool.
		BlockBehaviour.Properties p = (hasItem ? props.overrideLootTable(Optional.of(lootKey(name))) : props).setId(key);
		Block block = Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(p));
		if (hasItem) {
			ResourceKey<Item> itemKey = itemKey(name);
			// useBlockDescriptionPrefix makes the item's name come from the block's translation
			// key.
			Registry.register(BuiltInRegistries.ITEM, itemKey,
					new BlockItem(block, new Item.Properties().useBlockDescriptionPrefix().setId(itemKey)));
		}
		return block;
	}

	/**
	 * Unlike registerSimple, this always registers an item and a loot table, and the item does not
	 * use useBlockDescriptionPrefix.
	 */
	private static Block registerBed(String name, DyeColor color, BlockBehaviour.Properties props) {
		ResourceKey<Block> blockKey = blockKey(name);
		Block bed = Registry.register(BuiltInRegistries.BLOCK, blockKey,
				new BedBlock(color, props.overrideLootTable(Optional.of(lootKey(name))).setId(blockKey)));
		ResourceKey<Item> itemKey = itemKey(name);
		Registry.register(BuiltInRegistries.ITEM, itemKey,
				new BlockItem(bed, new Item.Properties().setId(itemKey)));
		return bed;
	}

	/**
	 * Registers two blocks but one item. For colorName "x" it creates blocks x_banner and
	 * x_wall_banner, each with its own loot table id, and a single item x_banner.
	 */
	private static BannerPair registerBanner(String colorName, DyeColor color) {
		String standingName = colorName + "_banner";
		String wallName = colorName + "_wall_banner";
		ResourceKey<Block> standingKey = blockKey(standingName);
		ResourceKey<Block> wallKey = blockKey(wallName);
		Block standing = Registry.register(BuiltInRegistries.BLOCK, standingKey,
				new BannerBlock(color, copy(Blocks.BANNER.pick(DyeColor.WHITE))
						.overrideLootTable(Optional.of(lootKey(standingName))).setId(standingKey)));
		Block wall = Registry.register(BuiltInRegistries.BLOCK, wallKey, new WallBannerBlock(color,
				copy(Blocks.WALL_BANNER.pick(DyeColor.WHITE))
						.overrideLootTable(Optional.of(lootKey(wallName))).setId(wallKey)));
		ResourceKey<Item> itemKey = itemKey(standingName);
		// The BannerItem is given both blocks so it can place either the standing or the wall
		// variant. It stacks to 16.
		Registry.register(BuiltInRegistries.ITEM, itemKey,
				new BannerItem(standing, wall, new Item.Properties().stacksTo(16).setId(itemKey)));
		return new BannerPair(standing, wall);
	}

	/**
	 * Returns null for a color that has no registered family.
	 */
	public static ColorFamily family(DyeColor color) {
		return FAMILIES.get(color);
	}

	/**
	 * Returns null for a block that is not part of any registered color family.
	 */
	public static DyeColor colorOf(Block block) {
		return COLOR_BY_BLOCK.get(block);
	}

	/**
	 * Calling this loads the class, and the static initializer runs only once. Later calls do
	 * nothing.
	 */
	public static void initialize() {
		// Force static registration on mod init.
	}

	private ModBlocks() {
	}
}
