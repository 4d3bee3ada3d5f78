// Stand-in for Minecraft's Biome: climate (temperature, downfall, precipitation), the placed features per generation step and the mob spawns; read from data/<ns>/worldgen/biome/.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class Biome {
	private final float temperature;
	private final float downfall;
	private final boolean hasPrecipitation;
	/** Placed features by step, as data names them (modifications from Fabric's biome API are added by BiomeModifications). */
	private final Map<GenerationStep.Decoration, List<ResourceKey<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);
	private final List<SpawnEntry> spawns = new ArrayList<>();
	private JsonObject spawners;

	public Biome(float temperature, float downfall, boolean hasPrecipitation) {
		this.temperature = temperature;
		this.downfall = downfall;
		this.hasPrecipitation = hasPrecipitation;
	}

	public static Biome fromJson(JsonObject json) {
		// In the game, the biome codec reads only has_precipitation; this stub also falls back to
		// the older precipitation string, and treats a biome that names neither as having
		// precipitation.
		boolean precipitation = json.has("has_precipitation") ? json.get("has_precipitation").getAsBoolean()
				: !json.has("precipitation") || !"none".equals(json.get("precipitation").getAsString());
		Biome biome = new Biome(json.has("temperature") ? json.get("temperature").getAsFloat() : 0.8F,
				json.has("downfall") ? json.get("downfall").getAsFloat() : 0.4F, precipitation);
		if (json.has("features")) {
			GenerationStep.Decoration[] steps = GenerationStep.Decoration.values();
			int step = 0;
			for (JsonElement list : json.getAsJsonArray("features")) {
				for (JsonElement feature : list.isJsonArray() ? list.getAsJsonArray() : new com.google.gson.JsonArray()) {
					// Feature entries that start with "#" are tags, and this stub skips them,
					// while the game's biome codec accepts tags of placed features in these lists.
					if (feature.getAsString().startsWith("#")) {
						continue;
					}
					biome.addFeature(steps[Math.min(step, steps.length - 1)], ResourceKey.create(Registries.PLACED_FEATURE, Identifier.parse(feature.getAsString())));
				}
				step++;
			}
		}
		if (json.has("spawners")) {
			biome.spawners = json.getAsJsonObject("spawners");
		}
		return biome;
	}

	public float getBaseTemperature() {
		return temperature;
	}

	public float getDownfall() {
		return downfall;
	}

	public boolean hasPrecipitation() {
		return hasPrecipitation;
	}

	/** Temperature falls with height above sea level (64), as in the game. */
	public float getTemperature(BlockPos pos, int seaLevel) {
		// Unlike the game, this stub adds no temperature noise and no temperature modifier such as
		// frozen ocean's, so only height matters; e.g. temperature 0.8, sea level 63, y 119 gives
		// 0.8 - (119 - 79) * 0.05 / 40 = 0.75.
		return pos.getY() > seaLevel + 16 ? temperature - (pos.getY() - seaLevel - 16) * 0.05F / 40.0F : temperature;
	}

	public boolean coldEnoughToSnow(BlockPos pos, int seaLevel) {
		return getTemperature(pos, seaLevel) < 0.15F;
	}

	public Precipitation getPrecipitationAt(BlockPos pos, int seaLevel) {
		if (!hasPrecipitation) {
			return Precipitation.NONE;
		}
		return coldEnoughToSnow(pos, seaLevel) ? Precipitation.SNOW : Precipitation.RAIN;
	}

	public void addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
		List<ResourceKey<PlacedFeature>> list = features.computeIfAbsent(step, s -> new ArrayList<>());
		if (!list.contains(feature)) {
			list.add(feature);
		}
	}

	public List<ResourceKey<PlacedFeature>> getFeatures(GenerationStep.Decoration step) {
		return features.getOrDefault(step, List.of());
	}

	public void addSpawn(SpawnEntry entry) {
		spawns.add(entry);
	}

	/** The spawns data lists (entity types looked up now, so types registered after the biome loaded count), then those added in code. */
	public List<SpawnEntry> getSpawns() {
		List<SpawnEntry> all = new ArrayList<>();
		if (spawners != null) {
			for (Map.Entry<String, JsonElement> category : spawners.entrySet()) {
				for (JsonElement element : category.getValue().getAsJsonArray()) {
					JsonObject entry = element.getAsJsonObject();
					net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse(entry.get("type").getAsString())).ifPresent(type ->
							all.add(new SpawnEntry(net.minecraft.world.entity.MobCategory.valueOf(category.getKey().toUpperCase(java.util.Locale.ROOT)), type,
									entry.has("weight") ? entry.get("weight").getAsInt() : 1, entry.has("minCount") ? entry.get("minCount").getAsInt() : 1,
									entry.has("maxCount") ? entry.get("maxCount").getAsInt() : 1)));
				}
			}
		}
		all.addAll(spawns);
		return all;
	}

	/** One spawn rule: a category, an entity type, a weight and a group size. */
	public record SpawnEntry(net.minecraft.world.entity.MobCategory category, net.minecraft.world.entity.EntityType<?> type, int weight, int minCount, int maxCount) {
	}

	public enum Precipitation {
		NONE, RAIN, SNOW
	}
}
