// Stand-in for Minecraft's ServerLevel: a level the server ticks (time, weather, block ticks, entities), with its dimension's biomes, structures and generator.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.saveddata.WeatherData;

public class ServerLevel extends Level implements WorldGenLevel {
	private final MinecraftServer server;
	private final long seed;
	private ChunkMap chunkMap;
	/** Structures placed by hand (or by code) at a position, in addition to those the structure sets place. */
	private final List<Pair<BlockPos, Holder<Structure>>> placedStructures = new ArrayList<>();
	private final Set<BlockPos> knownStructures = new HashSet<>();
	/** How many particles were sent to clients. */
	public int sentParticles;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		this(server, dimension, 0L);
	}

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
		super(dimension, false);
		this.server = server;
		this.seed = seed;
	}

	/** Adds a level for every dimension data defines (data/<ns>/dimension/*.json) that the server does not have yet. */
	public static void addDataDimensions(MinecraftServer server, Map<ResourceKey<Level>, ServerLevel> levels) {
		for (ResourceKey<LevelStem> stem : net.minecraft.core.RegistryAccess.SERVER.lookupOrThrow(Registries.LEVEL_STEM).registryKeySet()) {
			ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, stem.identifier());
			if (!levels.containsKey(key)) {
				levels.put(key, new ServerLevel(server, key));
			}
		}
	}

	@Override
	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public long getSeed() {
		return seed;
	}

	@Override
	public ServerLevel getLevel() {
		return this;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ServerPlayer> players() {
		return (List<ServerPlayer>) super.players();
	}

	public ChunkGenerator getGenerator() {
		return levelStem().generator();
	}

	/** The chunk map, made on first use with the generator's structure placement state. */
	public ChunkMap getChunkMap() {
		if (chunkMap == null) {
			chunkMap = new ChunkMap(this, getGenerator().createState(seed));
		}
		return chunkMap;
	}

	public ServerChunkCache getChunkSource() {
		return new ServerChunkCache(this);
	}

	public WeatherData getWeatherData() {
		return weather;
	}

	public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
		weather.setClearWeatherTime(clearTime);
		weather.setRainTime(weatherTime);
		weather.setThunderTime(weatherTime);
		weather.setRaining(raining);
		weather.setThundering(thundering);
	}

	/** One game tick: time, weather, block ticks, then every entity. */
	public void tick() {
		gameTime++;
		dayTime++;
		if (canHaveWeather()) {
			weather.tick(getRandom());
		}
		tickBlocks();
		for (Entity entity : getAllEntities()) {
			if (!entity.isRemoved()) {
				entity.tick();
			}
		}
	}

	/** Particles are drawn by clients; returns how many would be sent. */
	public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// A count of 0 sends one particle whose offsets are its motion (a note's colour).
		sentParticles += Math.max(count, 1);
		return count;
	}

	public int sendParticles(ParticleOptions particle, boolean overrideLimiter, boolean alwaysShow, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return sendParticles(particle, x, y, z, count, dx, dy, dz, speed);
	}

	/** Particles sent to one player only. */
	public boolean sendParticles(ServerPlayer player, ParticleOptions particle, boolean overrideLimiter, boolean alwaysShow, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		sentParticles += count;
		return true;
	}

	/** Decorates the chunk at chunkX/chunkZ with its biome's placed features. */
	public void decorateChunk(int chunkX, int chunkZ) {
		getGenerator().applyBiomeDecoration(this, chunkX, chunkZ);
	}

	/** The nearest position (sampled every horizontalStep/verticalStep blocks within radius) whose biome matches. */
	public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(Predicate<Holder<Biome>> filter, BlockPos origin, int radius, int horizontalStep, int verticalStep) {
		int steps = Math.floorDiv(radius, horizontalStep);
		for (int ring = 0; ring <= steps; ring++) {
			for (int dx = -ring; dx <= ring; dx++) {
				boolean edgeX = Math.abs(dx) == ring;
				for (int dz = -ring; dz <= ring; dz++) {
					if (!edgeX && Math.abs(dz) != ring) {
						continue;
					}
					int x = origin.getX() + dx * horizontalStep;
					int z = origin.getZ() + dz * horizontalStep;
					Holder<Biome> previous = null;
					for (int y = getMinY(); y <= getMaxY(); y += Math.max(1, verticalStep)) {
						Holder<Biome> biome = getNoiseBiome(x >> 2, y >> 2, z >> 2);
						if (biome != previous && filter.test(biome)) {
							return Pair.of(new BlockPos(x, y, z), biome);
						}
						previous = biome;
					}
				}
			}
		}
		return null;
	}

	/** Records a structure at pos (as a generated structure start would). */
	public void addStructure(Holder<Structure> structure, BlockPos pos) {
		placedStructures.add(Pair.of(pos.immutable(), structure));
	}

	/**
	 * The nearest start of a structure in the tag within radius chunks: placed ones, and those the dimension's structure sets
	 * put in their spread grid (one per region of `spacing` chunks, at a seeded spot). With skipKnown, a start already
	 * returned once is passed over.
	 */
	public BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos origin, int radius, boolean skipKnown) {
		net.minecraft.core.Registry<Structure> structures = registryAccess().lookupOrThrow(Registries.STRUCTURE);
		Set<Structure> wanted = new HashSet<>();
		structures.getOrThrow(tag).forEach(holder -> wanted.add(holder.value()));
		if (wanted.isEmpty()) {
			return null;
		}
		int limit = radius * 16;
		BlockPos best = null;
		double bestDistance = Double.MAX_VALUE;
		List<BlockPos> candidates = new ArrayList<>();
		for (Pair<BlockPos, Holder<Structure>> placed : placedStructures) {
			if (wanted.contains(placed.getSecond().value())) {
				candidates.add(placed.getFirst());
			}
		}
		for (Holder<StructureSet> set : getChunkMap().generatorState().possibleStructureSets()) {
			if (set.value().structures().stream().noneMatch(s -> wanted.contains(s.value()))) {
				continue;
			}
			int spacing = Math.max(1, set.value().spacing());
			int separation = Math.min(spacing - 1, Math.max(0, set.value().separation()));
			int originRegionX = Math.floorDiv(origin.getX() >> 4, spacing);
			int originRegionZ = Math.floorDiv(origin.getZ() >> 4, spacing);
			int regions = radius / spacing + 1;
			List<Structure> members = set.value().structures().stream().map(Holder::value).filter(wanted::contains).toList();
			for (int rx = originRegionX - regions; rx <= originRegionX + regions; rx++) {
				for (int rz = originRegionZ - regions; rz <= originRegionZ + regions; rz++) {
					java.util.Random random = new java.util.Random(rx * 341873128712L + rz * 132897987541L + seed + set.value().salt());
					int range = Math.max(1, spacing - separation);
					int chunkX = rx * spacing + random.nextInt(range);
					int chunkZ = rz * spacing + random.nextInt(range);
					BlockPos start = new BlockPos((chunkX << 4) + 8, getSeaLevel(), (chunkZ << 4) + 8);
					Holder<Biome> biome = getBiome(start);
					if (members.stream().anyMatch(structure -> structure.canStartIn(biome))) {
						candidates.add(start);
					}
				}
			}
		}
		for (BlockPos candidate : candidates) {
			if (skipKnown && knownStructures.contains(candidate)) {
				continue;
			}
			double dx = candidate.getX() - origin.getX();
			double dz = candidate.getZ() - origin.getZ();
			if (Math.abs(dx) > limit || Math.abs(dz) > limit) {
				continue;
			}
			double distance = dx * dx + dz * dz;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = candidate;
			}
		}
		if (best != null && skipKnown) {
			knownStructures.add(best);
		}
		return best;
	}
}
