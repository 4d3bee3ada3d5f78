// Stand-in for Minecraft's PlacedFeature: a configured feature with placement rules (count, in_square, heightmap, rarity_filter, height_range, random_offset, biome) read from data.
package net.minecraft.world.level.levelgen.placement;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<JsonObject> placement) {
	/** A placed feature from data: {"feature": id or inline configured feature, "placement": [...]}, or a bare id / configured feature. */
	public static PlacedFeature read(JsonElement json) {
		if (json.isJsonPrimitive()) {
			return RegistryAccess.SERVER.lookupOrThrow(Registries.PLACED_FEATURE).getOrThrow(net.minecraft.resources.ResourceKey.create(Registries.PLACED_FEATURE, Identifier.parse(json.getAsString()))).value();
		}
		JsonObject object = json.getAsJsonObject();
		if (!object.has("placement") && object.has("type")) {
			return new PlacedFeature(Holder.direct(RegistryAccess.readConfiguredFeature(object)), List.of());
		}
		List<JsonObject> placement = new ArrayList<>();
		if (object.has("placement")) {
			for (JsonElement modifier : object.getAsJsonArray("placement")) {
				placement.add(modifier.getAsJsonObject());
			}
		}
		return new PlacedFeature(RegistryAccess.configuredFeature(object.get("feature")), placement);
	}

	/** Runs the placement rules from origin and places the feature at every position they yield. */
	public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
		List<BlockPos> positions = List.of(origin);
		for (JsonObject modifier : placement) {
			List<BlockPos> next = new ArrayList<>();
			for (BlockPos pos : positions) {
				apply(modifier, level, random, pos, next);
			}
			positions = next;
		}
		boolean placed = false;
		for (BlockPos pos : positions) {
			placed |= feature.value().place(level, generator, random, pos);
		}
		return placed;
	}

	private static void apply(JsonObject modifier, WorldGenLevel level, RandomSource random, BlockPos pos, List<BlockPos> out) {
		String type = modifier.get("type").getAsString().replace("minecraft:", "");
		switch (type) {
			case "count" -> {
				int count = intProvider(modifier.get("count"), random);
				for (int i = 0; i < count; i++) {
					out.add(pos);
				}
			}
			case "rarity_filter" -> {
				if (random.nextFloat() < 1.0F / modifier.get("chance").getAsInt()) {
					out.add(pos);
				}
			}
			case "in_square" -> out.add(pos.offset(random.nextInt(16), 0, random.nextInt(16)));
			case "random_offset" -> out.add(pos.offset(intProvider(modifier.get("xz_spread"), random), intProvider(modifier.get("y_spread"), random), intProvider(modifier.get("xz_spread"), random)));
			case "heightmap" -> {
				Heightmap.Types heightmap = Heightmap.Types.valueOf(modifier.get("heightmap").getAsString());
				int y = level.getLevel().getHeight(heightmap, pos.getX(), pos.getZ());
				if (y > level.getLevel().getMinY()) {
					out.add(new BlockPos(pos.getX(), y, pos.getZ()));
				}
			}
			case "height_range" -> {
				JsonObject height = modifier.getAsJsonObject("height");
				int min = anchor(height.getAsJsonObject("min_inclusive"), level);
				int max = anchor(height.getAsJsonObject("max_inclusive"), level);
				// Unlike vanilla, which reads the height provider's type (trapezoid, biased and so
				// on), this stub always picks a uniform y between the two anchors.
				out.add(new BlockPos(pos.getX(), min + random.nextInt(Math.max(1, max - min + 1)), pos.getZ()));
			}
			// Vanilla drops a position whose biome does not list the feature; this stub keeps
			// every position.
			case "biome" -> out.add(pos);
			case "block_predicate_filter" -> {
				JsonObject predicate = modifier.getAsJsonObject("predicate");
				String predicateType = predicate.get("type").getAsString();
				// Only would_survive predicates are tested; any other predicate keeps the
				// position, unlike vanilla, which evaluates it.
				if (!predicateType.endsWith("would_survive") || net.minecraft.world.level.levelgen.feature.Feature.readState(predicate.getAsJsonObject("state")).canSurvive(level, pos)) {
					out.add(pos);
				}
			}
			// Any other modifier type passes the position through unchanged here, while vanilla
			// applies it.
			default -> out.add(pos);
		}
	}

	private static int anchor(JsonObject anchor, WorldGenLevel level) {
		if (anchor.has("absolute")) {
			return anchor.get("absolute").getAsInt();
		}
		if (anchor.has("above_bottom")) {
			return level.getLevel().getMinY() + anchor.get("above_bottom").getAsInt();
		}
		return level.getLevel().getMaxY() - (anchor.has("below_top") ? anchor.get("below_top").getAsInt() : 0);
	}

	private static int intProvider(JsonElement value, RandomSource random) {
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
		if (json.has("distribution")) {
			JsonArray distribution = json.getAsJsonArray("distribution");
			// A weighted list picks an entry uniformly here, ignoring the weights vanilla uses.
			return intProvider(distribution.get(random.nextInt(distribution.size())).getAsJsonObject().get("data"), random);
		}
		return json.has("value") ? intProvider(json.get("value"), random) : 0;
	}
}
