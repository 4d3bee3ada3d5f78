// Stand-in for Minecraft's MultiNoiseBiomeSource: picks the biome whose climate point is nearest the sampled climate; presets build the parameter list from the biome registry.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MultiNoiseBiomeSource extends BiomeSource {
	private final Climate.ParameterList<Holder<Biome>> parameters;

	public MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) {
		this.parameters = parameters;
	}

	public static MultiNoiseBiomeSource createFromList(Climate.ParameterList<Holder<Biome>> parameters) {
		return new MultiNoiseBiomeSource(parameters);
	}

	public Climate.ParameterList<Holder<Biome>> parameters() {
		return parameters;
	}

	/** The stand-in's climate does not vary with height, so the last column's answer is kept. */
	private volatile Object[] lastColumn = {null, 0, 0, null};

	@SuppressWarnings("unchecked")
	@Override
	public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
		Object[] last = lastColumn;
		if (last[0] == sampler && (int) last[1] == quartX && (int) last[2] == quartZ) {
			return (Holder<Biome>) last[3];
		}
		Holder<Biome> biome = parameters.findValue(sampler.sample(quartX << 2, quartY << 2, quartZ << 2));
		lastColumn = new Object[] {sampler, quartX, quartZ, biome};
		return biome;
	}

	@Override
	public Set<Holder<Biome>> possibleBiomes() {
		Set<Holder<Biome>> biomes = new LinkedHashSet<>();
		parameters.values().forEach(pair -> biomes.add(pair.getSecond()));
		return biomes;
	}

	/** Resolves biome keys against the registry; keys the registry lacks are left out. */
	static Climate.ParameterList<Holder<Biome>> resolve(Registry<Biome> registry, List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> keyed) {
		List<Pair<Climate.ParameterPoint, Holder<Biome>>> resolved = new ArrayList<>();
		for (Pair<Climate.ParameterPoint, ResourceKey<Biome>> entry : keyed) {
			registry.get(entry.getSecond()).ifPresent(holder -> resolved.add(Pair.of(entry.getFirst(), holder)));
		}
		return new Climate.ParameterList<>(resolved);
	}

	/** A named way to build the parameter list from the biome registry. */
	public static class Preset {
		public static final Preset OVERWORLD = new Preset(Identifier.withDefaultNamespace("overworld"), registry -> {
			List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> keyed = new ArrayList<>();
			new OverworldBiomeBuilder().addBiomes(keyed::add);
			return resolve(registry, keyed);
		});
		/**
		 * Only nether wastes is placed here, so every nether column gets it, while Minecraft's
		 * nether preset also spreads soul sand valley, crimson forest, warped forest and basalt
		 * deltas.
		 */
		public static final Preset NETHER = new Preset(Identifier.withDefaultNamespace("nether"), registry -> resolve(registry,
				List.of(Pair.of(Climate.parameters(Climate.parameter(0.0F), Climate.parameter(0.0F), Climate.parameter(0.0F), Climate.parameter(0.0F), Climate.parameter(0.0F), Climate.parameter(0.0F), 0.0F), Biomes.NETHER_WASTES))));
		private final Identifier name;
		private final Function<Registry<Biome>, Climate.ParameterList<Holder<Biome>>> parameterSource;

		public Preset(Identifier name, Function<Registry<Biome>, Climate.ParameterList<Holder<Biome>>> parameterSource) {
			this.name = name;
			this.parameterSource = parameterSource;
		}

		public Identifier name() {
			return name;
		}

		public MultiNoiseBiomeSource biomeSource(PresetInstance instance, boolean usePresetNoise) {
			return new MultiNoiseBiomeSource(this.parameterSource.apply(instance.biomes()));
		}

		public MultiNoiseBiomeSource biomeSource(Registry<Biome> biomes) {
			return biomeSource(new PresetInstance(this, biomes), true);
		}

		public static Preset byName(Identifier name) {
			return NETHER.name.equals(name) ? NETHER : OVERWORLD;
		}
	}

	public record PresetInstance(Preset preset, Registry<Biome> biomes) {
	}
}
