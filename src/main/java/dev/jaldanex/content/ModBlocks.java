/*
 * Registers, during static initialisation, a full block and block-item set for every colour in
 * ModDyeColors.ALL, and then a mangrove sapling. createFamily builds each set by copying the
 * matching white vanilla block's properties and giving each block its own id and loot table. It
 * fills FAMILIES and COLOR_BY_BLOCK, which family and colorOf read. Calling initialize() triggers
 * all of this exactly once. ModDyeColors.ALL must already resolve, since the static block iterates
 * it.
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
 * Registers every block and block item for each of the mod's colours.
 */
public final class ModBlocks {

    /**
     * Insertion-ordered, so iteration follows the order of ModDyeColors.ALL. The bundle and
     * harness slots of each family stay null here.
     */
    public static final Map<DyeColor, ColorFamily> FAMILIES = new LinkedHashMap<>();
    /**
     * Keyed by block object identity rather than equals. It holds every block of every family,
     * including the item-less candle cakes and wall banners.
     */
    private static final Map<Block, DyeColor> COLOR_BY_BLOCK = new IdentityHashMap<>();

    /**
     * Declared final but assigned in the static block, after all colour families are registered.
     */
    public static final Block MANGROVE_SAPLING;

    static {
        // All colours register here in one pass, so touching any static member of ModBlocks
        // registers all of them.
        for (DyeColor color : ModDyeColors.ALL) {
            FAMILIES.put(color, createFamily(color));
        }
        MANGROVE_SAPLING = registerSimple("mangrove_sapling",
                p -> new SaplingBlock(TreeGrower.MANGROVE, p),
                BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING), true);
    }

    private ModBlocks() {}

    /**
     * The order of steps matters because later blocks depend on earlier ones. Stairs and slabs
     * copy the properties of the wool or concrete block just made, and stairs also take its
     * default state. Concrete powder needs its concrete block, and the candle cake needs its
     * candle.
     */
    private static ColorFamily createFamily(DyeColor color) {
        String colorName = color.getName();
        var wool = registerSimple(colorName + "_wool", Block::new, copy(Blocks.WHITE_WOOL), true);
        var woolStairs = registerSimple(colorName + "_wool_stairs",
                p -> new StairBlock(wool.defaultBlockState(), p), copy(wool), true);
        var woolSlab = registerSimple(colorName + "_wool_slab", SlabBlock::new, copy(wool), true);
        var carpet = registerSimple(colorName + "_carpet", p -> new WoolCarpetBlock(color, p),
                copy(Blocks.WHITE_CARPET), true);
        var concrete = registerSimple(colorName + "_concrete", Block::new, copy(Blocks.WHITE_CONCRETE), true);
        var concreteStairs = registerSimple(colorName + "_concrete_stairs",
                p -> new StairBlock(concrete.defaultBlockState(), p), copy(concrete), true);
        var concreteSlab = registerSimple(colorName + "_concrete_slab", SlabBlock::new, copy(concrete), true);
        var concretePowder = registerSimple(colorName + "_concrete_powder",
                p -> new ConcretePowderBlock(concrete, p), copy(Blocks.WHITE_CONCRETE_POWDER), true);
        var terracotta = registerSimple(colorName + "_terracotta", Block::new,
                copy(Blocks.WHITE_TERRACOTTA), true);
        var glazed = registerSimple(colorName + "_glazed_terracotta", GlazedTerracottaBlock::new,
                copy(Blocks.WHITE_GLAZED_TERRACOTTA), true);
        var glass = registerSimple(colorName + "_stained_glass", p -> new StainedGlassBlock(color, p),
                copy(Blocks.WHITE_STAINED_GLASS), true);
        var pane = registerSimple(colorName + "_stained_glass_pane", p -> new StainedGlassPaneBlock(color, p),
                copy(Blocks.WHITE_STAINED_GLASS_PANE), true);
        var bed = registerBed(colorName + "_bed", color, copy(Blocks.WHITE_BED));
        var candle = registerSimple(colorName + "_candle", CandleBlock::new, copy(Blocks.WHITE_CANDLE), true);
        // false: the candle cake gets no block item, matching the item-less slot in ColorFamily.
        var candleCake = registerSimple(colorName + "_candle_cake",
                p -> new CandleCakeBlock(candle, p), copy(Blocks.WHITE_CANDLE_CAKE), false);
        var banners = registerBanner(colorName, color);
        var shulkerBox = registerSimple(colorName + "_shulker_box", p -> new ShulkerBoxBlock(color, p),
                copy(Blocks.WHITE_SHULKER_BOX), true);

        // Records the colour of each of the 18 blocks, item-less ones included, for colorOf.
        for (Block b : new Block[] { wool, woolStairs, woolSlab, carpet, concrete, concreteStairs,
                concreteSlab, concretePowder, terracotta, glazed, glass, pane, bed, candle, candleCake,
                banners.standing, banners.wall, shulkerBox }) {
            COLOR_BY_BLOCK.put(b, color);
        }
        // The two trailing nulls fill the bundle and harness item slots, which this class never
        // creates.
        return new ColorFamily(wool, woolStairs, woolSlab, carpet, concrete, concreteStairs,
                concreteSlab, concretePowder, terracotta, glazed, glass, pane, bed, candle, candleCake,
                banners.standing, banners.wall, shulkerBox, null, null);
    }

    /**
     * Full copy of the template block's properties; the register methods then replace its loot
     * table and id.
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
     * Same path prefixed by blocks/, in the loot-table registry rather than the block registry.
     */
    private static ResourceKey<LootTable> lootKey(String name) {
        return ResourceKey.create(Registries.LOOT_TABLE, JaldaNex.id("blocks/" + name));
    }

    /**
     * Registers the block under jaldanex:<name>, with setId given the same key as the registry
     * entry. When withItem is true, it also registers a block item of the same name. That item
     * stacks to 1 for shulker boxes and to 64 for everything else.
     */
    private static Block registerSimple(String name, Function<BlockBehaviour.Properties, Block> factory,
            BlockBehaviour.Properties props, boolean withItem) {
        ResourceKey<Block> key = blockKey(name);
        // Overrides the loot table copied from the white block. For "navy_wool", drops come from
        // jaldanex:blocks/navy_wool.
        Block block = Registry.register(BuiltInRegistries.BLOCK, key,
                factory.apply(props.overrideLootTable(Optional.of(lootKey(name))).setId(key)));
        if (withItem) {
            ResourceKey<Item> itemKey = itemKey(name);
            // useBlockDescriptionPrefix makes the item take the block's translation key instead of
            // an item key of its own.
            Registry.register(BuiltInRegistries.ITEM, itemKey,
                    new BlockItem(block, new Item.Properties().useBlockDescriptionPrefix()
                            .stacksTo(block instanceof ShulkerBoxBlock ? 1 : 64).setId(itemKey)));
        }
        return block;
    }

    /**
     * Like registerSimple with an item, but builds a ModelBedBlock and gives its item a stack size
     * of 1, without the block description prefix.
     */
    private static Block registerBed(String name, DyeColor color, BlockBehaviour.Properties props) {
        ResourceKey<Block> key = blockKey(name);
        Block bed = Registry.register(BuiltInRegistries.BLOCK, key,
                new ModelBedBlock(color, props.overrideLootTable(Optional.of(lootKey(name))).setId(key)));
        ResourceKey<Item> itemKey = itemKey(name);
        Registry.register(BuiltInRegistries.ITEM, itemKey,
                new BlockItem(bed, new Item.Properties().stacksTo(1).setId(itemKey)));
        return bed;
    }

    /**
     * Returns both banner blocks to createFamily, which stores them in separate family slots.
     */
    private record BannerPair(Block standing, Block wall) {}

    private static BannerPair registerBanner(String colorName, DyeColor color) {
        // Standing and wall banners share one item, registered under the standing name.
        String standingName = colorName + "_banner";
        String wallName = colorName + "_wall_banner";
        ResourceKey<Block> standingKey = blockKey(standingName);
        ResourceKey<Block> wallKey = blockKey(wallName);
        Block standing = Registry.register(BuiltInRegistries.BLOCK, standingKey,
                new BannerBlock(color, copy(Blocks.WHITE_BANNER)
                        .overrideLootTable(Optional.of(lootKey(standingName)))
                        .setId(standingKey)));
        // The wall banner copies the white wall banner's properties and gets a loot table and id
        // of its own.
        Block wall = Registry.register(BuiltInRegistries.BLOCK, wallKey,
                new WallBannerBlock(color, copy(Blocks.WHITE_WALL_BANNER)
                        .overrideLootTable(Optional.of(lootKey(wallName)))
                        .setId(wallKey)));
        // The single item uses the standing name, for example jaldanex:navy_banner, and stacks to
        // 16.
        ResourceKey<Item> itemKey = itemKey(standingName);
        Registry.register(BuiltInRegistries.ITEM, itemKey,
                new BannerItem(standing, wall, new Item.Properties().stacksTo(16).setId(itemKey)));
        return new BannerPair(standing, wall);
    }

    /**
     * Returns null for any colour outside ModDyeColors.ALL, since only those colours are keys.
     */
    public static ColorFamily family(DyeColor color) {
        return FAMILIES.get(color);
    }

    /** Reverse lookup of a block's colour, or null for blocks not registered here. */
    public static DyeColor colorOf(Block block) {
        return COLOR_BY_BLOCK.get(block);
    }

    /** Forces class init so registration happens during mod init. */
    public static void initialize() {}
}
