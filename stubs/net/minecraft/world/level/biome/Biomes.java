// Stand-in for Minecraft's Biomes: the keys of the vanilla biomes (each is in the biome registry, from data or from its default climate).
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
	/** Every key below with its default temperature, downfall and precipitation. */
	public static final List<Default> DEFAULTS = new ArrayList<>();
	/**
	 * Unlike the game's Biomes, which declares only keys, each register call here also records a
	 * default climate in DEFAULTS, in declaration order; many vanilla biomes, such as ice_spikes
	 * or deep_ocean, get no key here.
	 */
	public static final ResourceKey<Biome> THE_VOID = register("the_void", 0.5F, 0.5F, false);
	public static final ResourceKey<Biome> PLAINS = register("plains", 0.8F, 0.4F, true);
	public static final ResourceKey<Biome> SUNFLOWER_PLAINS = register("sunflower_plains", 0.8F, 0.4F, true);
	public static final ResourceKey<Biome> SNOWY_PLAINS = register("snowy_plains", 0.0F, 0.5F, true);
	public static final ResourceKey<Biome> DESERT = register("desert", 2.0F, 0.0F, false);
	public static final ResourceKey<Biome> SWAMP = register("swamp", 0.8F, 0.9F, true);
	public static final ResourceKey<Biome> MANGROVE_SWAMP = register("mangrove_swamp", 0.8F, 0.9F, true);
	public static final ResourceKey<Biome> FOREST = register("forest", 0.7F, 0.8F, true);
	public static final ResourceKey<Biome> FLOWER_FOREST = register("flower_forest", 0.7F, 0.8F, true);
	public static final ResourceKey<Biome> BIRCH_FOREST = register("birch_forest", 0.6F, 0.6F, true);
	public static final ResourceKey<Biome> DARK_FOREST = register("dark_forest", 0.7F, 0.8F, true);
	public static final ResourceKey<Biome> OLD_GROWTH_BIRCH_FOREST = register("old_growth_birch_forest", 0.6F, 0.6F, true);
	public static final ResourceKey<Biome> TAIGA = register("taiga", 0.25F, 0.8F, true);
	public static final ResourceKey<Biome> SNOWY_TAIGA = register("snowy_taiga", -0.5F, 0.4F, true);
	public static final ResourceKey<Biome> SAVANNA = register("savanna", 2.0F, 0.0F, false);
	public static final ResourceKey<Biome> SAVANNA_PLATEAU = register("savanna_plateau", 2.0F, 0.0F, false);
	public static final ResourceKey<Biome> WINDSWEPT_HILLS = register("windswept_hills", 0.2F, 0.3F, true);
	public static final ResourceKey<Biome> WINDSWEPT_FOREST = register("windswept_forest", 0.2F, 0.3F, true);
	public static final ResourceKey<Biome> JUNGLE = register("jungle", 0.95F, 0.9F, true);
	public static final ResourceKey<Biome> SPARSE_JUNGLE = register("sparse_jungle", 0.95F, 0.8F, true);
	public static final ResourceKey<Biome> BAMBOO_JUNGLE = register("bamboo_jungle", 0.95F, 0.9F, true);
	public static final ResourceKey<Biome> BADLANDS = register("badlands", 2.0F, 0.0F, false);
	public static final ResourceKey<Biome> WOODED_BADLANDS = register("wooded_badlands", 2.0F, 0.0F, false);
	public static final ResourceKey<Biome> MEADOW = register("meadow", 0.5F, 0.8F, true);
	public static final ResourceKey<Biome> CHERRY_GROVE = register("cherry_grove", 0.5F, 0.8F, true);
	public static final ResourceKey<Biome> GROVE = register("grove", -0.2F, 0.8F, true);
	public static final ResourceKey<Biome> SNOWY_SLOPES = register("snowy_slopes", -0.3F, 0.9F, true);
	public static final ResourceKey<Biome> STONY_PEAKS = register("stony_peaks", 1.0F, 0.3F, true);
	public static final ResourceKey<Biome> RIVER = register("river", 0.5F, 0.5F, true);
	public static final ResourceKey<Biome> BEACH = register("beach", 0.8F, 0.4F, true);
	public static final ResourceKey<Biome> OCEAN = register("ocean", 0.5F, 0.5F, true);
	public static final ResourceKey<Biome> MUSHROOM_FIELDS = register("mushroom_fields", 0.9F, 1.0F, true);
	public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", 2.0F, 0.0F, false);
	public static final ResourceKey<Biome> THE_END = register("the_end", 0.5F, 0.5F, false);
	public static final ResourceKey<Biome> END_HIGHLANDS = register("end_highlands", 0.5F, 0.5F, false);
	public static final ResourceKey<Biome> END_MIDLANDS = register("end_midlands", 0.5F, 0.5F, false);
	public static final ResourceKey<Biome> SMALL_END_ISLANDS = register("small_end_islands", 0.5F, 0.5F, false);
	public static final ResourceKey<Biome> END_BARRENS = register("end_barrens", 0.5F, 0.5F, false);

	private Biomes() {
	}

	private static ResourceKey<Biome> register(String name, float temperature, float downfall, boolean precipitation) {
		ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
		DEFAULTS.add(new Default(key, temperature, downfall, precipitation));
		return key;
	}

	public record Default(ResourceKey<Biome> key, float temperature, float downfall, boolean precipitation) {
		public Biome create() {
			return new Biome(temperature, downfall, precipitation);
		}
	}
}
