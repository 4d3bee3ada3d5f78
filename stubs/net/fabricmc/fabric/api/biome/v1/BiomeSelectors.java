// Stand-in for Fabric's BiomeSelectors: common predicates choosing the biomes a modification applies to.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class BiomeSelectors {
	private static final Set<ResourceKey<Biome>> END = Set.of(Biomes.THE_END, Biomes.END_HIGHLANDS, Biomes.END_MIDLANDS, Biomes.SMALL_END_ISLANDS, Biomes.END_BARRENS);
	private static final Set<ResourceKey<Biome>> NETHER = Set.of(Biomes.NETHER_WASTES);

	private BiomeSelectors() {
	}

	public static Predicate<BiomeSelectionContext> all() {
		return context -> true;
	}

	public static Predicate<BiomeSelectionContext> foundInTheEnd() {
		return context -> END.contains(context.getBiomeKey()) || context.hasTag(tag("is_end"));
	}

	public static Predicate<BiomeSelectionContext> foundInTheNether() {
		return context -> NETHER.contains(context.getBiomeKey()) || context.hasTag(tag("is_nether"));
	}

	public static Predicate<BiomeSelectionContext> foundInOverworld() {
		// Any biome outside the fixed End and Nether key sets counts as Overworld, except the
		// void. NETHER lists only nether_wastes, so a biome like crimson_forest passes here.
		// Fabric asks whether the biome can generate in the Overworld.
		return context -> !END.contains(context.getBiomeKey()) && !NETHER.contains(context.getBiomeKey()) && !context.getBiomeKey().equals(Biomes.THE_VOID);
	}

	@SafeVarargs
	public static Predicate<BiomeSelectionContext> includeByKey(ResourceKey<Biome>... keys) {
		return includeByKey(List.of(keys));
	}

	public static Predicate<BiomeSelectionContext> includeByKey(Collection<ResourceKey<Biome>> keys) {
		Set<ResourceKey<Biome>> set = Set.copyOf(keys);
		return context -> set.contains(context.getBiomeKey());
	}

	@SafeVarargs
	public static Predicate<BiomeSelectionContext> excludeByKey(ResourceKey<Biome>... keys) {
		return includeByKey(keys).negate();
	}

	public static Predicate<BiomeSelectionContext> tag(TagKey<Biome> tag) {
		return context -> context.hasTag(tag);
	}

	private static TagKey<Biome> tag(String path) {
		return TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace(path));
	}
}
