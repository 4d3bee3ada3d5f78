// Stand-in for Minecraft's BiomeSource: which biome lies at a position (in quarter-block "noise" coordinates).
package net.minecraft.world.level.biome;

import java.util.Set;

import net.minecraft.core.Holder;

public abstract class BiomeSource {
	public abstract Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler);

	public abstract Set<Holder<Biome>> possibleBiomes();
}
