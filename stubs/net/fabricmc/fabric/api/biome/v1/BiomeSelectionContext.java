// Stand-in for Fabric's BiomeSelectionContext: the biome a selector is asked about.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public interface BiomeSelectionContext {
	ResourceKey<Biome> getBiomeKey();

	Biome getBiome();

	Holder<Biome> getBiomeRegistryEntry();

	default boolean hasTag(TagKey<Biome> tag) {
		return getBiomeRegistryEntry().is(tag);
	}
}
