// Stand-in for Minecraft's Climate: the six climate parameters, points in that space, and the nearest-point biome lookup.
package net.minecraft.world.level.biome;

import java.util.List;

import com.mojang.datafixers.util.Pair;

public final class Climate {
	private Climate() {
	}

	public static long quantizeCoord(float value) {
		return (long) (value * 10000.0F);
	}

	public static Parameter parameter(float value) {
		return new Parameter(quantizeCoord(value), quantizeCoord(value));
	}

	public static Parameter parameter(float min, float max) {
		return new Parameter(quantizeCoord(min), quantizeCoord(max));
	}

	public static ParameterPoint parameters(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
		return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, quantizeCoord(offset));
	}

	public static TargetPoint target(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness) {
		return new TargetPoint(quantizeCoord(temperature), quantizeCoord(humidity), quantizeCoord(continentalness), quantizeCoord(erosion), quantizeCoord(depth), quantizeCoord(weirdness));
	}

	public record Parameter(long min, long max) {
		public static Parameter point(float value) {
			return parameter(value);
		}

		/**
		 * No min-above-max check here, while Minecraft's span throws IllegalArgumentException when
		 * min is greater than max.
		 */
		public static Parameter span(float min, float max) {
			return parameter(min, max);
		}

		public static Parameter span(Parameter min, Parameter max) {
			return new Parameter(min.min, max.max);
		}

		public long distance(long value) {
			return value < min ? min - value : value > max ? value - max : 0L;
		}
	}

	public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion, Parameter depth, Parameter weirdness, long offset) {
		long fitness(TargetPoint target) {
			return square(temperature.distance(target.temperature)) + square(humidity.distance(target.humidity))
					+ square(continentalness.distance(target.continentalness)) + square(erosion.distance(target.erosion))
					+ square(depth.distance(target.depth)) + square(weirdness.distance(target.weirdness)) + square(offset);
		}

		private static long square(long value) {
			return value * value;
		}
	}

	public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {
	}

	/** Biomes (or anything) placed at points of climate space; a lookup finds the nearest point. */
	public static class ParameterList<T> {
		private final List<Pair<ParameterPoint, T>> values;

		public ParameterList(List<Pair<ParameterPoint, T>> values) {
			if (values.isEmpty()) {
				throw new IllegalArgumentException("Need at least one value");
			}
			this.values = List.copyOf(values);
		}

		public List<Pair<ParameterPoint, T>> values() {
			return values;
		}

		public T findValue(TargetPoint target) {
			T best = null;
			long bestFitness = Long.MAX_VALUE;
			for (Pair<ParameterPoint, T> entry : values) {
				long fitness = entry.getFirst().fitness(target);
				if (fitness < bestFitness) {
					bestFitness = fitness;
					best = entry.getSecond();
				}
			}
			return best;
		}
	}

	/** Smooth climate noise: values in [-1, 1] interpolated between lattice points 512 blocks apart, one field per parameter. */
	public static final class Sampler {
		private final long seed;

		public Sampler(long seed) {
			this.seed = seed;
		}

		public TargetPoint sample(int x, int y, int z) {
			// The y argument is ignored and depth is always 0 in this stub, while Minecraft's
			// Sampler evaluates a depth density function that varies with height.
			return target(field(1, x, z, 1024), field(2, x, z, 1024), field(3, x, z, 768), field(4, x, z, 512), 0.0F, field(5, x, z, 384));
		}

		private float field(int salt, int x, int z, int scale) {
			double fx = (double) x / scale;
			double fz = (double) z / scale;
			int x0 = (int) Math.floor(fx);
			int z0 = (int) Math.floor(fz);
			double tx = smooth(fx - x0);
			double tz = smooth(fz - z0);
			double a = lattice(salt, x0, z0);
			double b = lattice(salt, x0 + 1, z0);
			double c = lattice(salt, x0, z0 + 1);
			double d = lattice(salt, x0 + 1, z0 + 1);
			return (float) (a + (b - a) * tx + (c - a) * tz + (a - b - c + d) * tx * tz);
		}

		private static double smooth(double t) {
			return t * t * (3.0 - 2.0 * t);
		}

		private double lattice(int salt, int x, int z) {
			long h = seed * 6364136223846793005L + salt * 1442695040888963407L + x * 73856093L + z * 19349663L;
			h ^= h >>> 33;
			h *= 0xff51afd7ed558ccdL;
			h ^= h >>> 33;
			h *= 0xc4ceb9fe1a85ec53L;
			h ^= h >>> 33;
			return ((h & 0xFFFFFFL) / (double) 0xFFFFFFL) * 2.0 - 1.0;
		}
	}
}
