// Stand-in for Fabric's BiomeModifications: adds placed features and mob spawns to the biomes a selector chooses (now, and to biomes loaded later).
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
	private static final List<Modification> MODIFICATIONS = new ArrayList<>();

	private BiomeModifications() {
	}

	public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
		add(selector, biome -> biome.addFeature(step, feature));
	}

	public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type, int weight, int minGroupSize, int maxGroupSize) {
		add(selector, biome -> biome.addSpawn(new Biome.SpawnEntry(category, type, weight, minGroupSize, maxGroupSize)));
	}

	private static synchronized void add(Predicate<BiomeSelectionContext> selector, Consumer<Biome> change) {
		Modification modification = new Modification(selector, change);
		// Changes apply at once to every biome already in the server registry, and then through
		// apply. Fabric instead runs modifications when a server loads its biome registry.
		net.minecraft.core.Registry<Biome> loaded = RegistryAccess.SERVER.lookupOrThrow(Registries.BIOME);
		MODIFICATIONS.add(modification);
		loaded.listElements().forEach(modification::applyTo);
	}

	/** Applies every modification made so far to a newly loaded biome. */
	public static synchronized void apply(Holder.Reference<Biome> biome) {
		MODIFICATIONS.forEach(modification -> modification.applyTo(biome));
	}

	private record Modification(Predicate<BiomeSelectionContext> selector, Consumer<Biome> change) {
		void applyTo(Holder.Reference<Biome> biome) {
			BiomeSelectionContext context = new BiomeSelectionContext() {
				@Override
				public ResourceKey<Biome> getBiomeKey() {
					return biome.key();
				}

				@Override
				public Biome getBiome() {
					return biome.value();
				}

				@Override
				public Holder<Biome> getBiomeRegistryEntry() {
					return biome;
				}
			};
			if (selector.test(context)) {
				change.accept(biome.value());
			}
		}
	}
}
