// Stand-in for Minecraft's OverworldBiomeBuilder: lays the overworld's surface biomes out over climate space (temperature × humidity tables per erosion, continentalness and weirdness band).
package net.minecraft.world.level.biome;

import java.util.function.Consumer;

import com.mojang.datafixers.util.Pair;

import net.minecraft.resources.ResourceKey;

public final class OverworldBiomeBuilder {
	private static final float[] TEMPERATURES = {-1.0F, -0.45F, -0.15F, 0.2F, 0.55F, 1.0F};
	private static final float[] HUMIDITIES = {-1.0F, -0.35F, -0.1F, 0.1F, 0.3F, 1.0F};
	private static final float[] CONTINENTALNESS = {-0.19F, 0.03F, 0.3F, 1.0F};
	private static final float[] EROSIONS = {-1.0F, -0.375F, 0.05F, 0.45F, 1.0F};
	private final ResourceKey<Biome>[][] middleBiomes = table(
			new ResourceKey[] {Biomes.SNOWY_PLAINS, Biomes.SNOWY_PLAINS, Biomes.SNOWY_PLAINS, Biomes.SNOWY_TAIGA, Biomes.TAIGA},
			new ResourceKey[] {Biomes.PLAINS, Biomes.PLAINS, Biomes.FOREST, Biomes.TAIGA, Biomes.OLD_GROWTH_BIRCH_FOREST},
			new ResourceKey[] {Biomes.FLOWER_FOREST, Biomes.PLAINS, Biomes.FOREST, Biomes.BIRCH_FOREST, Biomes.DARK_FOREST},
			new ResourceKey[] {Biomes.SAVANNA, Biomes.SAVANNA, Biomes.FOREST, Biomes.JUNGLE, Biomes.JUNGLE},
			new ResourceKey[] {Biomes.DESERT, Biomes.DESERT, Biomes.DESERT, Biomes.DESERT, Biomes.DESERT});
	private final ResourceKey<Biome>[][] middleBiomesVariant = table(
			new ResourceKey[] {Biomes.SNOWY_PLAINS, null, Biomes.SNOWY_TAIGA, null, null},
			new ResourceKey[] {null, null, Biomes.MEADOW, null, Biomes.TAIGA},
			new ResourceKey[] {Biomes.SUNFLOWER_PLAINS, null, null, Biomes.OLD_GROWTH_BIRCH_FOREST, null},
			new ResourceKey[] {null, null, Biomes.PLAINS, Biomes.SPARSE_JUNGLE, Biomes.BAMBOO_JUNGLE},
			new ResourceKey[] {null, null, null, null, null});
	private final ResourceKey<Biome>[][] plateauBiomes = table(
			new ResourceKey[] {Biomes.SNOWY_PLAINS, Biomes.GROVE, Biomes.GROVE, Biomes.SNOWY_TAIGA, Biomes.SNOWY_TAIGA},
			new ResourceKey[] {Biomes.MEADOW, Biomes.MEADOW, Biomes.FOREST, Biomes.TAIGA, Biomes.TAIGA},
			new ResourceKey[] {Biomes.MEADOW, Biomes.MEADOW, Biomes.MEADOW, Biomes.MEADOW, Biomes.DARK_FOREST},
			new ResourceKey[] {Biomes.SAVANNA_PLATEAU, Biomes.SAVANNA_PLATEAU, Biomes.FOREST, Biomes.FOREST, Biomes.JUNGLE},
			new ResourceKey[] {Biomes.BADLANDS, Biomes.BADLANDS, Biomes.BADLANDS, Biomes.WOODED_BADLANDS, Biomes.WOODED_BADLANDS});

	@SafeVarargs
	private static ResourceKey<Biome>[][] table(ResourceKey<Biome>[]... rows) {
		return rows;
	}

	public void addBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer) {
		addOffCoastBiomes(consumer);
		addInlandBiomes(consumer);
	}

	private void addOffCoastBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer) {
		Climate.Parameter full = Climate.Parameter.span(-1.0F, 1.0F);
		addSurfaceBiome(consumer, full, full, Climate.Parameter.span(-1.2F, -1.05F), full, full, 0.0F, Biomes.MUSHROOM_FIELDS);
		for (int t = 0; t < TEMPERATURES.length - 1; t++) {
			Climate.Parameter temperature = Climate.Parameter.span(TEMPERATURES[t], TEMPERATURES[t + 1]);
			// Plain ocean is added for every temperature band, deep and shallow alike, while
			// Minecraft picks frozen, cold, lukewarm, warm and deep ocean variants from the
			// temperature band and depth of water.
			addSurfaceBiome(consumer, temperature, full, Climate.Parameter.span(-1.05F, -0.455F), full, full, 0.0F, Biomes.OCEAN);
			addSurfaceBiome(consumer, temperature, full, Climate.Parameter.span(-0.455F, -0.19F), full, full, 0.0F, Biomes.OCEAN);
		}
	}

	/** For every continentalness band, erosion band, weirdness half, temperature and humidity: a middle, variant or plateau biome. */
	private void addInlandBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer) {
		for (int c = 0; c < CONTINENTALNESS.length - 1; c++) {
			Climate.Parameter continentalness = Climate.Parameter.span(CONTINENTALNESS[c], CONTINENTALNESS[c + 1]);
			for (int e = 0; e < EROSIONS.length - 1; e++) {
				Climate.Parameter erosion = Climate.Parameter.span(EROSIONS[e], EROSIONS[e + 1]);
				for (int w = 0; w < 2; w++) {
					Climate.Parameter weirdness = w == 0 ? Climate.Parameter.span(-1.0F, 0.0F) : Climate.Parameter.span(0.0F, 1.0F);
					for (int t = 0; t < TEMPERATURES.length - 1; t++) {
						Climate.Parameter temperature = Climate.Parameter.span(TEMPERATURES[t], TEMPERATURES[t + 1]);
						for (int h = 0; h < HUMIDITIES.length - 1; h++) {
							Climate.Parameter humidity = Climate.Parameter.span(HUMIDITIES[h], HUMIDITIES[h + 1]);
							addSurfaceBiome(consumer, temperature, humidity, continentalness, erosion, weirdness, 0.0F, pick(c, e, w, t, h));
						}
					}
				}
			}
		}
		addSurfaceBiome(consumer, Climate.Parameter.span(-0.45F, 1.0F), Climate.Parameter.span(-1.0F, 1.0F), Climate.Parameter.span(-0.19F, 0.03F),
				Climate.Parameter.span(0.45F, 1.0F), Climate.Parameter.span(-0.05F, 0.05F), 0.0F, Biomes.RIVER);
		addSurfaceBiome(consumer, Climate.Parameter.span(0.2F, 1.0F), Climate.Parameter.span(0.3F, 1.0F), Climate.Parameter.span(-0.11F, 0.3F),
				Climate.Parameter.span(0.55F, 1.0F), Climate.Parameter.span(-1.0F, 1.0F), 0.0F, Biomes.SWAMP);
		addSurfaceBiome(consumer, Climate.Parameter.span(0.55F, 1.0F), Climate.Parameter.span(0.3F, 1.0F), Climate.Parameter.span(-0.11F, 0.3F),
				Climate.Parameter.span(0.55F, 1.0F), Climate.Parameter.span(-1.0F, 1.0F), 0.0F, Biomes.MANGROVE_SWAMP);
	}

	private ResourceKey<Biome> pick(int continentalness, int erosion, int weirdness, int temperature, int humidity) {
		if (continentalness == 0 && erosion >= 2) {
			return temperature == 0 ? Biomes.SNOWY_PLAINS : Biomes.BEACH;
		}
		if (continentalness == 2 && erosion <= 1) {
			return plateauBiomes[temperature][humidity];
		}
		ResourceKey<Biome> variant = middleBiomesVariant[temperature][humidity];
		return weirdness == 1 && variant != null ? variant : middleBiomes[temperature][humidity];
	}

	private void addSurfaceBiome(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> consumer, Climate.Parameter temperature, Climate.Parameter humidity,
			Climate.Parameter continentalness, Climate.Parameter erosion, Climate.Parameter weirdness, float offset, ResourceKey<Biome> biome) {
		// Depth is always the point 0 here and no underground biomes are added, while Minecraft's
		// builder also places dripstone caves, lush caves and deep dark at depths below the
		// surface.
		consumer.accept(Pair.of(Climate.parameters(temperature, humidity, continentalness, erosion, Climate.Parameter.point(0.0F), weirdness, offset), biome));
	}
}
