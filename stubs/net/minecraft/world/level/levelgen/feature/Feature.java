// Stand-in for Minecraft's Feature: a kind of world decoration; the vanilla kinds here read their settings from data (tree, simple_block, random_patch, ore, lake, fill_layer).
package net.minecraft.world.level.levelgen.feature;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.JsonFeatureConfiguration;

/**
 * Registers only seven kinds, each a placer reading raw JSON; Minecraft registers many more kinds,
 * each decoding its own configuration class with a codec.
 */
public abstract class Feature<FC extends FeatureConfiguration> {
	public static final Feature<JsonFeatureConfiguration> TREE = register("tree", new JsonFeature(Feature::placeTree));
	public static final Feature<JsonFeatureConfiguration> SIMPLE_BLOCK = register("simple_block", new JsonFeature(Feature::placeSimpleBlock));
	public static final Feature<JsonFeatureConfiguration> RANDOM_PATCH = register("random_patch", new JsonFeature(Feature::placeRandomPatch));
	public static final Feature<JsonFeatureConfiguration> FLOWER = register("flower", new JsonFeature(Feature::placeRandomPatch));
	public static final Feature<JsonFeatureConfiguration> ORE = register("ore", new JsonFeature(Feature::placeOre));
	public static final Feature<JsonFeatureConfiguration> LAKE = register("lake", new JsonFeature(Feature::placeLake));
	public static final Feature<JsonFeatureConfiguration> FILL_LAYER = register("fill_layer", new JsonFeature(Feature::placeFillLayer));
	private final Codec<FC> configurationCodec;

	public Feature(Codec<FC> configurationCodec) {
		this.configurationCodec = configurationCodec;
	}

	public Codec<FC> configurationCodec() {
		return configurationCodec;
	}

	public abstract boolean place(FeaturePlaceContext<FC> context);

	public boolean place(FC config, WorldGenLevel level, net.minecraft.world.level.chunk.ChunkGenerator generator, RandomSource random, BlockPos origin) {
		return level.ensureCanWrite(origin) && place(new FeaturePlaceContext<>(java.util.Optional.empty(), level, generator, random, origin, config));
	}

	protected void setBlock(WorldGenLevel level, BlockPos pos, BlockState state) {
		level.setBlock(pos, state, Block.UPDATE_ALL);
	}

	private static <F extends Feature<?>> F register(String name, F feature) {
		return Registry.register(BuiltInRegistries.FEATURE, Identifier.withDefaultNamespace(name), feature);
	}

	/** A vanilla feature kind whose settings are the JSON "config" object. */
	public static final class JsonFeature extends Feature<JsonFeatureConfiguration> {
		private final Placer placer;

		JsonFeature(Placer placer) {
			// The codec is null here, so configurationCodec() gives null for these kinds, unlike
			// Minecraft's features, which each carry one.
			super(null);
			this.placer = placer;
		}

		@Override
		public boolean place(FeaturePlaceContext<JsonFeatureConfiguration> context) {
			return placer.place(context.level(), context.random(), context.origin(), context.config().json());
		}
	}

	interface Placer {
		boolean place(WorldGenLevel level, RandomSource random, BlockPos origin, JsonObject config);
	}

	/** Reads {"Name": id, "Properties": {...}} into a block state. */
	public static BlockState readState(JsonObject json) {
		Block block = BuiltInRegistries.BLOCK.getValue(Identifier.parse(json.get("Name").getAsString()));
		BlockState state = block.defaultBlockState();
		if (json.has("Properties")) {
			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("Properties").entrySet()) {
				state = withValue(state, block.getStateDefinition().getProperty(entry.getKey()), entry.getValue().getAsString());
			}
		}
		return state;
	}

	private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
		return property == null ? state : property.getValue(value).map(v -> state.setValue(property, v)).orElse(state);
	}

	/** A block state provider: simple_state_provider, weighted_state_provider (weights honoured) or a bare state. */
	public static BlockState provide(JsonObject provider, RandomSource random) {
		// Any other provider type is read as its state field or as a bare state, so a
		// rotated_block_provider's random axis is not applied.
		String type = provider.has("type") ? provider.get("type").getAsString() : "minecraft:simple_state_provider";
		if (type.endsWith("weighted_state_provider")) {
			int total = 0;
			for (JsonElement entry : provider.getAsJsonArray("entries")) {
				total += entry.getAsJsonObject().get("weight").getAsInt();
			}
			int pick = random.nextInt(Math.max(1, total));
			for (JsonElement entry : provider.getAsJsonArray("entries")) {
				pick -= entry.getAsJsonObject().get("weight").getAsInt();
				if (pick < 0) {
					return readState(entry.getAsJsonObject().getAsJsonObject("data"));
				}
			}
		}
		return readState(provider.has("state") ? provider.getAsJsonObject("state") : provider);
	}

	/**
	 * Any object with min_inclusive is drawn uniformly, so biased_to_bottom and clamped providers
	 * lose their bias or clamp; objects with neither key give zero.
	 */
	private static int intValue(JsonElement value, RandomSource random) {
		if (value == null) {
			return 0;
		}
		if (value.isJsonPrimitive()) {
			return value.getAsInt();
		}
		JsonObject json = value.getAsJsonObject();
		if (json.has("min_inclusive")) {
			int min = json.get("min_inclusive").getAsInt();
			return min + random.nextInt(json.get("max_inclusive").getAsInt() - min + 1);
		}
		return json.has("value") ? intValue(json.get("value"), random) : 0;
	}

	private static boolean replaceable(WorldGenLevel level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		return state.isAir() || state.canBeReplaced() || state.is(net.minecraft.tags.BlockTags.LEAVES);
	}

	/** Straight trunk of base_height + rand_a + rand_b, then a blob of leaves around the top (foliage radius). */
	private static boolean placeTree(WorldGenLevel level, RandomSource random, BlockPos origin, JsonObject config) {
		// A straight trunk is built whatever the trunk placer type, and tree decorators are not
		// applied, unlike Minecraft's tree feature.
		JsonObject placer = config.getAsJsonObject("trunk_placer");
		int height = placer.get("base_height").getAsInt() + random.nextInt(placer.get("height_rand_a").getAsInt() + 1)
				+ random.nextInt(placer.get("height_rand_b").getAsInt() + 1);
		JsonObject foliage = config.getAsJsonObject("foliage_placer");
		int radius = foliage == null ? 2 : intValue(foliage.get("radius"), random);
		int foliageHeight = foliage == null || !foliage.has("height") ? 3 : intValue(foliage.get("height"), random);
		for (int y = 0; y <= height + 1; y++) {
			if (!replaceable(level, origin.above(y)) && y > 0) {
				return false;
			}
		}
		if (level.isOutsideBuildHeight(origin.above(height + 1))) {
			return false;
		}
		if (config.has("dirt_provider")) {
			setBlockState(level, origin.below(), provide(config.getAsJsonObject("dirt_provider"), random));
		}
		BlockPos top = origin.above(height - 1);
		for (int dy = -foliageHeight + 1; dy <= 1; dy++) {
			int r = dy == 1 ? Math.max(0, radius - 1) : radius;
			for (int dx = -r; dx <= r; dx++) {
				for (int dz = -r; dz <= r; dz++) {
					boolean corner = Math.abs(dx) == r && Math.abs(dz) == r && r > 0;
					BlockPos leaf = top.offset(dx, dy, dz);
					if ((!corner || random.nextInt(2) == 0) && replaceable(level, leaf)) {
						setBlockState(level, leaf, provide(config.getAsJsonObject("foliage_provider"), random));
					}
				}
			}
		}
		for (int y = 0; y < height; y++) {
			setBlockState(level, origin.above(y), provide(config.getAsJsonObject("trunk_provider"), random));
		}
		return true;
	}

	private static void setBlockState(WorldGenLevel level, BlockPos pos, BlockState state) {
		level.setBlock(pos, state, Block.UPDATE_CLIENTS);
	}

	/**
	 * Two-block plants get only their lower block here; Minecraft also places the upper half and
	 * needs air above.
	 */
	private static boolean placeSimpleBlock(WorldGenLevel level, RandomSource random, BlockPos origin, JsonObject config) {
		BlockState state = provide(config.getAsJsonObject("to_place"), random);
		if (!level.getBlockState(origin).isAir() || !state.canSurvive(level, origin)) {
			return false;
		}
		setBlockState(level, origin, state);
		return true;
	}

	/** Tries `tries` spots spread by xz_spread/y_spread and places the inner placed feature at each. */
	private static boolean placeRandomPatch(WorldGenLevel level, RandomSource random, BlockPos origin, JsonObject config) {
		int tries = config.has("tries") ? config.get("tries").getAsInt() : 128;
		int xz = config.has("xz_spread") ? config.get("xz_spread").getAsInt() + 1 : 8;
		int y = config.has("y_spread") ? config.get("y_spread").getAsInt() + 1 : 4;
		net.minecraft.world.level.levelgen.placement.PlacedFeature inner = net.minecraft.world.level.levelgen.placement.PlacedFeature.read(config.get("feature"));
		int placed = 0;
		for (int i = 0; i < tries; i++) {
			BlockPos spot = origin.offset(random.nextInt(xz) - random.nextInt(xz), random.nextInt(y) - random.nextInt(y), random.nextInt(xz) - random.nextInt(xz));
			// Passes null as the generator, where Minecraft passes on the context's chunk
			// generator.
			if (inner.place(level, null, random, spot)) {
				placed++;
			}
		}
		return placed > 0;
	}

	/** A vein of `size` blocks replacing the targets' matching blocks (rule tests: block_match, tag_match). */
	private static boolean placeOre(WorldGenLevel level, RandomSource random, BlockPos origin, JsonObject config) {
		// Walks size single random steps from the origin instead of Minecraft's blob along a line,
		// and discard_chance_on_air_exposure is ignored.
		int size = config.get("size").getAsInt();
		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(origin.getX(), origin.getY(), origin.getZ());
		boolean any = false;
		for (int i = 0; i < size; i++) {
			BlockState existing = level.getBlockState(cursor);
			for (JsonElement target : config.getAsJsonArray("targets")) {
				JsonObject rule = target.getAsJsonObject().getAsJsonObject("target");
				if (matches(rule, existing)) {
					setBlockState(level, cursor.immutable(), readState(target.getAsJsonObject().getAsJsonObject("state")));
					any = true;
					break;
				}
			}
			cursor.move(Direction.getRandom(random));
		}
		return any;
	}

	private static boolean matches(JsonObject rule, BlockState state) {
		String type = rule.get("predicate_type").getAsString();
		if (type.endsWith("tag_match")) {
			return state.is(net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.BLOCK, Identifier.parse(rule.get("tag").getAsString())));
		}
		if (type.endsWith("block_match")) {
			return BuiltInRegistries.BLOCK.getKey(state.getBlock()).equals(Identifier.parse(rule.get("block").getAsString()));
		}
		// Other rule tests, such as random_block_match or blockstate_match, never match here.
		return type.endsWith("always_true");
	}

	/** A lake: an ellipsoid hollow below the origin filled with the fluid state, rimmed with the barrier. */
	private static boolean placeLake(WorldGenLevel level, RandomSource random, BlockPos origin, JsonObject config) {
		// The hollow is a fixed ellipsoid, unlike Minecraft's lake, which carves random blobs and
		// leaves air above the fluid.
		BlockState fluid = provide(config.getAsJsonObject("fluid"), random);
		BlockState barrier = config.has("barrier") ? provide(config.getAsJsonObject("barrier"), random) : null;
		int rx = 3 + random.nextInt(3);
		int rz = 3 + random.nextInt(3);
		BlockPos centre = origin.below(2);
		for (int dx = -rx - 1; dx <= rx + 1; dx++) {
			for (int dz = -rz - 1; dz <= rz + 1; dz++) {
				for (int dy = -2; dy <= 0; dy++) {
					double d = (double) (dx * dx) / (rx * rx) + (double) (dz * dz) / (rz * rz) + (dy * dy) / 4.0;
					BlockPos pos = centre.offset(dx, dy, dz);
					if (d <= 1.0) {
						setBlockState(level, pos, fluid);
					} else if (barrier != null && d <= 1.6 && !level.getBlockState(pos).isAir()) {
						setBlockState(level, pos, barrier);
					}
				}
			}
		}
		return true;
	}

	private static boolean placeFillLayer(WorldGenLevel level, RandomSource random, BlockPos origin, JsonObject config) {
		BlockState state = readState(config.getAsJsonObject("state"));
		int height = config.get("height").getAsInt();
		for (int dx = 0; dx < 16; dx++) {
			for (int dz = 0; dz < 16; dz++) {
				setBlockState(level, new BlockPos(origin.getX() + dx, level.getLevel().getMinY() + height, origin.getZ() + dz), state);
			}
		}
		return true;
	}
}
