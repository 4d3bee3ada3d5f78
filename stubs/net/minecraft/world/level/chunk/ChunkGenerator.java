// Stand-in for Minecraft's ChunkGenerator: a dimension's biome source, sea level and structure sets; it decorates an area by running each biome's placed features step by step.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class ChunkGenerator {
	private final BiomeSource biomeSource;
	private final int seaLevel;

	public ChunkGenerator(BiomeSource biomeSource, int seaLevel) {
		this.biomeSource = biomeSource;
		this.seaLevel = seaLevel;
	}

	public BiomeSource getBiomeSource() {
		return biomeSource;
	}

	public int getSeaLevel() {
		return seaLevel;
	}

	/** The structure placement state: every structure set in the registry whose structures can start in this generator's biomes. */
	public ChunkGeneratorStructureState createState(long seed) {
		List<Holder<StructureSet>> sets = new ArrayList<>();
		java.util.Set<Holder<Biome>> biomes = biomeSource.possibleBiomes();
		RegistryAccess.SERVER.lookupOrThrow(Registries.STRUCTURE_SET).listElements()
				.filter(set -> set.value().structures().stream().anyMatch(s -> biomes.stream().anyMatch(s.value()::canStartIn)))
				.forEach(sets::add);
		return new ChunkGeneratorStructureState(seed, sets);
	}

	/** Places the features of the biome at the chunk's corner, in generation-step order, for the chunk at chunkX/chunkZ. */
	public void applyBiomeDecoration(WorldGenLevel level, int chunkX, int chunkZ) {
		BlockPos origin = new BlockPos(chunkX << 4, level.getLevel().getMinY(), chunkZ << 4);
		Holder<Biome> biome = level.getLevel().getBiome(origin.offset(8, seaLevel - origin.getY(), 8));
		Registry<PlacedFeature> placed = RegistryAccess.SERVER.lookupOrThrow(Registries.PLACED_FEATURE);
		RandomSource random = RandomSource.create(level.getSeed() ^ (chunkX * 341873128712L + chunkZ * 132897987541L));
		for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
			for (ResourceKey<PlacedFeature> key : biome.value().getFeatures(step)) {
				placed.get(key).ifPresent(feature -> feature.value().place(level, this, random, origin));
			}
		}
	}
}
