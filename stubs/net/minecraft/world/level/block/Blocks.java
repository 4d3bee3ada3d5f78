// Stand-in for Minecraft's Blocks: the vanilla blocks the project names or the stand-in's jobs need, under their vanilla ids.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
	public static final Block AIR = register("air", Block::new, Properties.of().noCollision().replaceable().noLootTable());
	public static final Block STONE = register("stone", Block::new, Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops());
	public static final Block GRASS_BLOCK = register("grass_block", Block::new, Properties.of().strength(0.6F).sound(SoundType.GRASS));
	public static final Block DIRT = register("dirt", Block::new, Properties.of().strength(0.5F).sound(SoundType.GRASS));
	public static final Block FARMLAND = register("farmland", FarmBlock::new, Properties.of().strength(0.6F).randomTicks());
	public static final Block DIRT_PATH = register("dirt_path", Block::new, Properties.of().strength(0.65F));
	public static final Block SAND = register("sand", Block::new, Properties.of().strength(0.5F));
	public static final Block SOUL_SAND = register("soul_sand", Block::new, Properties.of().strength(0.5F));
	public static final Block OAK_PLANKS = register("oak_planks", Block::new, Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD));
	public static final Block OAK_LOG = register("oak_log", RotatedPillarBlock::new, Properties.of().strength(2.0F).sound(SoundType.WOOD));
	public static final Block BIRCH_LOG = register("birch_log", RotatedPillarBlock::new, Properties.of().strength(2.0F).sound(SoundType.WOOD));
	public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", RotatedPillarBlock::new, Properties.of().strength(2.0F).sound(SoundType.WOOD));
	public static final Block STRIPPED_BIRCH_LOG = register("stripped_birch_log", RotatedPillarBlock::new, Properties.of().strength(2.0F).sound(SoundType.WOOD));
	public static final Block OAK_LEAVES = register("oak_leaves", LeavesBlock::new, Properties.of().strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS));
	public static final Block COAL_ORE = register("coal_ore", Block::new, Properties.of().strength(3.0F).requiresCorrectToolForDrops());
	public static final Block IRON_ORE = register("iron_ore", Block::new, Properties.of().strength(3.0F).requiresCorrectToolForDrops());
	public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", Block::new, Properties.of().strength(4.5F, 3.0F).requiresCorrectToolForDrops());
	public static final Block GOLD_ORE = register("gold_ore", Block::new, Properties.of().strength(3.0F).requiresCorrectToolForDrops());
	public static final Block DIAMOND_ORE = register("diamond_ore", Block::new, Properties.of().strength(3.0F).requiresCorrectToolForDrops());
	public static final Block WHEAT = register("wheat", CropBlock::new, crop());
	public static final Block CARROTS = register("carrots", CropBlock::new, crop());
	public static final Block POTATOES = register("potatoes", CropBlock::new, crop());
	public static final Block BEETROOTS = register("beetroots", BeetrootBlock::new, crop());
	public static final Block TORCHFLOWER = register("torchflower", Block::new, crop());
	public static final Block TORCHFLOWER_CROP = register("torchflower_crop", TorchflowerCropBlock::new, crop());
	public static final Block PITCHER_CROP = register("pitcher_crop", CropBlock::new, crop());
	public static final Block COCOA = register("cocoa", CocoaBlock::new, crop());
	public static final Block NETHER_WART = register("nether_wart", NetherWartBlock::new, crop());
	public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", SweetBerryBushBlock::new, crop());
	public static final Block SUGAR_CANE = register("sugar_cane", SugarCaneBlock::new, crop());
	public static final Block CACTUS = register("cactus", CactusBlock::new, Properties.of().strength(0.4F).randomTicks().noOcclusion());
	public static final Block BAMBOO = register("bamboo", BambooStalkBlock::new, Properties.of().strength(1.0F).randomTicks().noOcclusion().sound(SoundType.WOOD));
	public static final Block BEEHIVE = register("beehive", BeehiveBlock::new, Properties.of().strength(0.6F).sound(SoundType.WOOD));
	public static final Block BEE_NEST = register("bee_nest", BeehiveBlock::new, Properties.of().strength(0.3F).sound(SoundType.WOOD));
	public static final Block CAULDRON = register("cauldron", Block::new, Properties.of().strength(2.0F).requiresCorrectToolForDrops().noOcclusion());
	public static final Block WATER_CAULDRON = register("water_cauldron", LayeredCauldronBlock::new, Properties.of().strength(2.0F).requiresCorrectToolForDrops().noOcclusion());
	public static final Block CHISELED_BOOKSHELF = register("chiseled_bookshelf", ChiseledBookShelfBlock::new, Properties.of().strength(1.5F).sound(SoundType.WOOD));
	public static final Block COPPER_BLOCK = register("copper_block", p -> new WeatheringCopperFullBlock(WeatheringCopper.WeatherState.UNAFFECTED, p), copper());
	public static final Block EXPOSED_COPPER = register("exposed_copper", p -> new WeatheringCopperFullBlock(WeatheringCopper.WeatherState.EXPOSED, p), copper());
	public static final Block WEATHERED_COPPER = register("weathered_copper", p -> new WeatheringCopperFullBlock(WeatheringCopper.WeatherState.WEATHERED, p), copper());
	public static final Block OXIDIZED_COPPER = register("oxidized_copper", p -> new WeatheringCopperFullBlock(WeatheringCopper.WeatherState.OXIDIZED, p), copper());
	public static final Block WAXED_COPPER_BLOCK = register("waxed_copper_block", Block::new, copper());
	public static final Block WAXED_EXPOSED_COPPER = register("waxed_exposed_copper", Block::new, copper());
	public static final Block WAXED_WEATHERED_COPPER = register("waxed_weathered_copper", Block::new, copper());
	public static final Block WAXED_OXIDIZED_COPPER = register("waxed_oxidized_copper", Block::new, copper());
	public static final Block CANDLE = register("candle", CandleBlock::new, candle());
	public static final Block WHITE_CANDLE = register("white_candle", CandleBlock::new, candle());
	public static final Block CANDLE_CAKE = register("candle_cake", CandleCakeBlock::new, candle());
	public static final Block CAMPFIRE = register("campfire", CampfireBlock::new, Properties.of().strength(2.0F).sound(SoundType.WOOD).noOcclusion());
	public static final Block SOUL_CAMPFIRE = register("soul_campfire", CampfireBlock::new, Properties.of().strength(2.0F).sound(SoundType.WOOD).noOcclusion());
	public static final Block NOTE_BLOCK = register("note_block", NoteBlock::new, Properties.of().strength(0.8F).sound(SoundType.WOOD));
	public static final Block COMPOSTER = register("composter", ComposterBlock::new, Properties.of().strength(0.6F).sound(SoundType.WOOD).noOcclusion());
	public static final Block OAK_SIGN = register("oak_sign", StandingSignBlock::new, Properties.of().noCollision().strength(1.0F).sound(SoundType.WOOD));
	public static final Block OAK_FENCE = register("oak_fence", FenceBlock::new, Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD).noOcclusion());
	public static final Block IRON_BARS = register("iron_bars", IronBarsBlock::new, Properties.of().strength(5.0F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.METAL).noOcclusion());
	public static final Block GLASS = register("glass", TransparentBlock::new, Properties.of().strength(0.3F).sound(SoundType.GLASS));
	public static final Block GLASS_PANE = register("glass_pane", IronBarsBlock::new, Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion());
	public static final Map<DyeColor, Block> STAINED_GLASS = new EnumMap<>(DyeColor.class);
	public static final Map<DyeColor, Block> STAINED_GLASS_PANES = new EnumMap<>(DyeColor.class);
	public static final Map<DyeColor, Block> WOOL = new EnumMap<>(DyeColor.class);

	static {
		for (DyeColor color : DyeColor.values()) {
			STAINED_GLASS.put(color, register(color.getName() + "_stained_glass", TransparentBlock::new, Properties.of().strength(0.3F).sound(SoundType.GLASS)));
			STAINED_GLASS_PANES.put(color, register(color.getName() + "_stained_glass_pane", IronBarsBlock::new, Properties.of().strength(0.3F).sound(SoundType.GLASS).noOcclusion()));
			WOOL.put(color, register(color.getName() + "_wool", Block::new, Properties.of().strength(0.8F)));
		}
	}

	private Blocks() {
	}

	private static Properties crop() {
		return Properties.of().noCollision().randomTicks().instabreak().sound(SoundType.CROP);
	}

	private static Properties copper() {
		return Properties.of().strength(3.0F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.METAL);
	}

	private static Properties candle() {
		return Properties.of().strength(0.1F).noOcclusion();
	}

	private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
	}
}
