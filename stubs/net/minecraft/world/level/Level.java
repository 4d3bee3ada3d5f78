// Stand-in for Minecraft's Level: holds block states, block entities and entities, and runs block updates.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor, SignalGetter {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));
	private static final int MAX_UPDATE_DEPTH = 512;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	/** The sounds played here, in order (the stand-in's record of what a listener would hear). */
	public final List<SoundEvent> playedSounds = new ArrayList<>();
	public final List<Integer> levelEvents = new ArrayList<>();
	protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private final List<FluidTick> fluidTicks = new ArrayList<>();
	private final ResourceKey<Level> dimension;
	private final boolean clientSide;
	/** The older public field form of isClientSide(). */
	public final boolean isClientSide;
	/**
	 * Seeded with 0, so every level draws the same sequence, whereas Minecraft gives each level an
	 * unseeded random.
	 */
	public final RandomSource random = RandomSource.create(0L);
	private final WorldBorder worldBorder = new WorldBorder();
	protected long gameTime;
	protected long dayTime;
	private int updateDepth;
	protected final net.minecraft.world.level.saveddata.WeatherData weather = new net.minecraft.world.level.saveddata.WeatherData();
	private final LevelProperties levelData = new LevelProperties();
	private net.minecraft.world.level.dimension.LevelStem stem;
	private net.minecraft.world.level.biome.Climate.Sampler climate;
	private net.minecraft.world.damagesource.DamageSources damageSources;
	/** Particles asked for here (client-side effects; the stand-in counts them). */
	public int addedParticles;

	protected Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.clientSide = clientSide;
		this.isClientSide = clientSide;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	@Override
	public boolean isClientSide() {
		return clientSide;
	}

	public RandomSource getRandom() {
		return random;
	}

	public long getGameTime() {
		return gameTime;
	}

	public long getDayTime() {
		return dayTime;
	}

	public void setDayTime(long time) {
		dayTime = time;
	}

	public WorldBorder getWorldBorder() {
		return worldBorder;
	}

	public MinecraftServer getServer() {
		return null;
	}

	/** The lowest block y of the dimension's type (the overworld's -64 to 319 for dimensions without data). */
	public int getMinY() {
		return dimensionType().minY();
	}

	public int getMaxY() {
		return dimensionType().minY() + dimensionType().height() - 1;
	}

	public boolean isOutsideBuildHeight(BlockPos pos) {
		return pos.getY() < getMinY() || pos.getY() > getMaxY();
	}

	/**
	 * Every position reports a loaded chunk here, unlike Minecraft, which answers false where the
	 * chunk is not loaded.
	 */
	@Override
	public boolean hasChunkAt(BlockPos pos) {
		return true;
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntity.setLevel(this);
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity removed = blockEntities.remove(pos);
		if (removed != null) {
			removed.setRemoved();
		}
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		return setBlock(pos, state, Block.UPDATE_ALL);
	}

	/** Sets the state, keeps the block entity in step, then lets the six neighbours reshape to it. */
	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (isOutsideBuildHeight(pos)) {
			return false;
		}
		pos = pos.immutable();
		BlockState old = getBlockState(pos);
		if (old == state) {
			return false;
		}
		if (state.isAir()) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, state);
		}
		BlockEntity existing = blockEntities.get(pos);
		if (!isClientSide() && old.getBlock() != state.getBlock()) {
			old.onRemove(this, pos, state, false);
		}
		if (existing != null && old.getBlock() != state.getBlock()) {
			if (!isClientSide()) {
				existing.preRemoveSideEffects(pos, old);
			}
			removeBlockEntity(pos);
			existing = null;
		}
		if (state.getBlock() instanceof EntityBlock entityBlock) {
			if (existing == null) {
				BlockEntity created = entityBlock.newBlockEntity(pos, state);
				if (created != null && !created.getType().isValid(state)) {
					throw new IllegalStateException("Invalid block entity " + net.minecraft.core.registries.BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(created.getType()) + " state at " + pos + ", got " + state);
				}
				if (created != null) {
					setBlockEntity(created);
				}
			} else {
				existing.setBlockState(state);
			}
		}
		if (updateDepth < MAX_UPDATE_DEPTH) {
			updateDepth++;
			try {
				if (!isClientSide() && old.getBlock() != state.getBlock()) {
					state.onPlace(this, pos, old, false);
				}
				// Neighbour updates run on the client side too in this stub, whereas Minecraft
				// sends them only on the server side.
				if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
					for (Direction direction : Direction.values()) {
						BlockPos neighborPos = pos.relative(direction);
						getBlockState(neighborPos).neighborChanged(this, neighborPos, state.getBlock(), pos, false);
					}
				}
				if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0) {
					for (Direction direction : Direction.values()) {
						BlockPos neighborPos = pos.relative(direction);
						BlockState neighbor = getBlockState(neighborPos);
						BlockState reshaped = neighbor.updateShape(this, this, neighborPos, direction.getOpposite(), pos, state, random);
						if (reshaped != neighbor) {
							if (reshaped.isAir() && !neighbor.isAir()) {
								destroyBlock(neighborPos, (flags & Block.UPDATE_SUPPRESS_DROPS) == 0);
							} else {
								setBlock(neighborPos, reshaped, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS));
							}
						}
					}
				}
			} finally {
				updateDepth--;
			}
		}
		return true;
	}

	/** The form with an update depth limit; the stand-in's own depth guard applies. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags, int maxUpdateDepth) {
		return setBlock(pos, state, flags);
	}

	/**
	 * Always leaves air and ignores movedByPiston, whereas Minecraft leaves the block's fluid
	 * behind, so a waterlogged block turns into water.
	 */
	public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
		return destroyBlock(pos, dropBlock, null);
	}

	public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
		BlockState state = getBlockState(pos);
		if (state.isAir()) {
			return false;
		}
		// Passes 0 as the event data, whereas Minecraft passes the broken state's id so clients
		// can show that block's break effects.
		levelEvent(2001, pos, 0);
		if (dropBlock) {
			Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY);
		}
		// Air replaces the block even if it held fluid, whereas Minecraft puts the fluid's own
		// block there.
		boolean removed = setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		if (removed) {
			gameEvent(GameEvent.BLOCK_DESTROY, pos, GameEvent.Context.of(breaker, state));
		}
		return removed;
	}

	public boolean isEmptyBlock(BlockPos pos) {
		return getBlockState(pos).isAir();
	}

	/**
	 * Block ticks are not deduplicated, so each call queues another and a block can tick twice at
	 * once, whereas Minecraft keeps one pending tick per position and block.
	 */
	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay));
	}

	/** A fluid tick, run when due if that fluid is still at pos; one already pending there for the fluid is kept instead. */
	@Override
	public void scheduleTick(BlockPos pos, net.minecraft.world.level.material.Fluid fluid, int delay) {
		if (fluidTicks.stream().noneMatch(tick -> tick.pos().equals(pos) && tick.fluid() == fluid)) {
			fluidTicks.add(new FluidTick(pos.immutable(), fluid, gameTime + delay));
		}
	}

	public void blockEvent(BlockPos pos, Block block, int id, int param) {
		BlockState state = getBlockState(pos);
		if (state.is(block)) {
			state.triggerEvent(this, pos, id, param);
		}
	}

	public boolean addFreshEntity(Entity entity) {
		entity.setLevel(this);
		entities.add(entity);
		return true;
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public List<Entity> getAllEntities() {
		return new ArrayList<>(entities);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, entity -> true);
	}

	public List<Entity> getEntities(Entity except, AABB box) {
		return getEntitiesOfClass(Entity.class, box, entity -> entity != except);
	}

	public Entity getEntity(int id) {
		return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
	}

	public List<? extends Player> players() {
		return getEntitiesOfClass(Player.class, new AABB(-3.0E7, -1.0E4, -3.0E7, 3.0E7, 1.0E4, 3.0E7));
	}

	/** Spawn protection and the world border; other places are open to every player. */
	public boolean mayInteract(Entity entity, BlockPos pos) {
		// Only the world border is checked here, whereas Minecraft's server level also applies
		// spawn protection.
		return worldBorder.isWithinBounds(pos);
	}

	/**
	 * Each playSound form records only the sound and drops position, volume, pitch and the
	 * excluded entity, whereas Minecraft sends the sound to nearby players.
	 */
	public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playedSounds.add(sound);
	}

	public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playedSounds.add(sound);
	}

	public void playSound(Entity except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
		playedSounds.add(sound.value());
	}

	public void playSound(Entity except, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playedSounds.add(sound);
	}

	/** Client-side effects (particles, sounds of an event id); the stand-in keeps the event ids raised, in order. */
	public void levelEvent(int type, BlockPos pos, int data) {
		levelEvent((Entity) null, type, pos, data);
	}

	public void levelEvent(Entity source, int type, BlockPos pos, int data) {
		levelEvents.add(type);
	}

	/** The form blocks call with the acting player (Level.levelEvent(Player, int, BlockPos, int), which mixins name). */
	public void levelEvent(net.minecraft.world.entity.player.Player player, int type, BlockPos pos, int data) {
		levelEvent((Entity) player, type, pos, data);
	}

	/** Vibrations for sculk sensors and wardens; none listen in the stand-in. */
	public void gameEvent(Entity source, Holder<GameEvent> event, BlockPos pos) {
	}

	public void gameEvent(Entity source, Holder<GameEvent> event, Vec3 pos) {
	}

	public void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) {
	}

	public void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) {
	}

	/** Runs due block ticks, then due fluid ticks, then random ticks (3 in 4096 blocks a tick, as the game's default speed). */
	protected void tickBlocks() {
		// Block entity tickers run before scheduled and random ticks here, whereas Minecraft ticks
		// block entities after them, later in the tick.
		tickBlockEntities();
		List<ScheduledTick> due = new ArrayList<>();
		scheduledTicks.removeIf(tick -> tick.time() <= gameTime && due.add(tick));
		for (ScheduledTick tick : due) {
			BlockState state = getBlockState(tick.pos());
			if (state.is(tick.block()) && this instanceof net.minecraft.server.level.ServerLevel serverLevel) {
				state.tick(serverLevel, tick.pos(), random);
			}
		}
		List<FluidTick> dueFluids = new ArrayList<>();
		fluidTicks.removeIf(tick -> tick.time() <= gameTime && dueFluids.add(tick));
		for (FluidTick tick : dueFluids) {
			BlockState state = getBlockState(tick.pos());
			if (state.getFluidState().is(tick.fluid()) && this instanceof net.minecraft.server.level.ServerLevel serverLevel) {
				state.getFluidState().tick(serverLevel, tick.pos(), state);
			}
		}
		if (this instanceof net.minecraft.server.level.ServerLevel serverLevel) {
			for (Map.Entry<BlockPos, BlockState> entry : new ArrayList<>(blocks.entrySet())) {
				if (entry.getValue().isRandomlyTicking() && random.nextInt(4096) < 3 && getBlockState(entry.getKey()) == entry.getValue()) {
					entry.getValue().randomTick(serverLevel, entry.getKey(), random);
				}
				if (random.nextInt(4096) < 3 && isRainingAt(entry.getKey().above()) && getBlockState(entry.getKey()) == entry.getValue()) {
					entry.getValue().getBlock().handlePrecipitation(entry.getValue(), this, entry.getKey(), net.minecraft.world.level.biome.Biome.Precipitation.RAIN);
				}
			}
		}
	}

	/** Runs each block entity's ticker (its block's EntityBlock.getTicker), as the game does once a tick. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected void tickBlockEntities() {
		for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
			if (blockEntity.isRemoved() || blockEntities.get(blockEntity.getBlockPos()) != blockEntity) continue;
			BlockState state = getBlockState(blockEntity.getBlockPos());
			if (state.getBlock() instanceof EntityBlock entityBlock) {
				net.minecraft.world.level.block.entity.BlockEntityTicker ticker = entityBlock.getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType) blockEntity.getType());
				if (ticker != null) {
					ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
				}
			}
		}
	}

	public net.minecraft.core.RegistryAccess registryAccess() {
		return net.minecraft.core.RegistryAccess.SERVER;
	}

	/** The dimension as data defines it (type and generator); a dimension without data gets the overworld's. */
	public net.minecraft.world.level.dimension.LevelStem levelStem() {
		if (stem == null) {
			net.minecraft.core.Registry<net.minecraft.world.level.dimension.LevelStem> stems = registryAccess().lookupOrThrow(Registries.LEVEL_STEM);
			stem = stems.getOptional(dimension.identifier()).orElseGet(() -> stems.getValue(net.minecraft.world.level.dimension.LevelStem.OVERWORLD));
		}
		return stem;
	}

	public net.minecraft.world.level.dimension.DimensionType dimensionType() {
		if (dimensionType == null) {
			dimensionType = levelStem().type().value();
		}
		return dimensionType;
	}

	private net.minecraft.world.level.dimension.DimensionType dimensionType;

	public long getSeed() {
		return 0L;
	}

	public Holder<net.minecraft.world.level.biome.Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
		if (climate == null) {
			climate = new net.minecraft.world.level.biome.Climate.Sampler(getSeed() ^ dimension.identifier().hashCode());
		}
		return levelStem().generator().getBiomeSource().getNoiseBiome(quartX, quartY, quartZ, climate);
	}

	public Holder<net.minecraft.world.level.biome.Biome> getBiome(BlockPos pos) {
		return getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2);
	}

	public int getSeaLevel() {
		return levelStem().generator().getSeaLevel();
	}

	/** The y just above the highest block in the column that the heightmap type counts (minY if none). */
	public int getHeight(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) {
		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(x, getMaxY(), z);
		for (int y = getMaxY(); y >= getMinY(); y--) {
			cursor.set(x, y, z);
			if (type.isOpaque().test(getBlockState(cursor))) {
				return y + 1;
			}
		}
		return getMinY();
	}

	public BlockPos getHeightmapPos(net.minecraft.world.level.levelgen.Heightmap.Types type, BlockPos pos) {
		return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
	}

	/** Open to the sky: nothing but air (or non-blocking plants) above. */
	public boolean canSeeSky(BlockPos pos) {
		return dimensionType().hasSkyLight() && pos.getY() >= getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
	}

	/** Sky light: 15 under open sky, less one per block of cover; block light: the brightest emitter within 15 blocks, less its distance. */
	public int getBrightness(LightLayer layer, BlockPos pos) {
		if (layer == LightLayer.SKY) {
			if (!dimensionType().hasSkyLight()) {
				return 0;
			}
			int top = getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
			return pos.getY() >= top ? 15 : Math.max(0, 15 - (top - pos.getY()));
		}
		// Block light passes through every block here and falls off by distance alone, whereas in
		// Minecraft opaque blocks stop it and it spreads around them.
		int best = getBlockState(pos).getLightEmission();
		for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
			int emission = entry.getValue().getLightEmission();
			if (emission > best) {
				BlockPos at = entry.getKey();
				int distance = Math.abs(at.getX() - pos.getX()) + Math.abs(at.getY() - pos.getY()) + Math.abs(at.getZ() - pos.getZ());
				best = Math.max(best, emission - distance);
			}
		}
		return best;
	}

	public int getRawBrightness(BlockPos pos, int skyDarken) {
		return Math.max(getBrightness(LightLayer.SKY, pos) - skyDarken, getBrightness(LightLayer.BLOCK, pos));
	}

	public int getMaxLocalRawBrightness(BlockPos pos) {
		return getRawBrightness(pos, getSkyDarken());
	}

	/** How far daylight is dimmed (0 at noon, 11 at night), lowered further by rain and thunder. */
	public int getSkyDarken() {
		double angle = ((dayTime % 24000L) / 24000.0 - 0.25) * 2.0 * Math.PI;
		double light = Math.max(0.0, Math.min(1.0, Math.cos(angle) * 2.0 + 0.5));
		light *= 1.0 - (isRaining() ? 5.0 / 16.0 : 0.0);
		light *= 1.0 - (isThundering() ? 5.0 / 16.0 : 0.0);
		return (int) ((1.0 - light) * 11.0);
	}

	public boolean isDarkOutside() {
		return getSkyDarken() >= 4;
	}

	public long getOverworldClockTime() {
		MinecraftServer server = getServer();
		return server != null && server.overworld() != null ? server.overworld().getDayTime() : dayTime;
	}

	public boolean canHaveWeather() {
		return dimensionType().hasSkyLight() && !dimensionType().hasCeiling();
	}

	public boolean isRaining() {
		return canHaveWeather() && weather.isRaining();
	}

	public boolean isThundering() {
		return isRaining() && weather.isThundering();
	}

	/**
	 * Rain and thunder levels jump straight between 0 and 1 and partialTick is ignored, whereas
	 * Minecraft fades them in and out over several ticks.
	 */
	public float getRainLevel(float partialTick) {
		return isRaining() ? 1.0F : 0.0F;
	}

	public float getThunderLevel(float partialTick) {
		return isThundering() ? 1.0F : 0.0F;
	}

	/** Rain falls here: raining, open sky, and a biome warm enough for rain (not snow). */
	public boolean isRainingAt(BlockPos pos) {
		return isRaining() && canSeeSky(pos) && getBiome(pos).value().getPrecipitationAt(pos, getSeaLevel()) == net.minecraft.world.level.biome.Biome.Precipitation.RAIN;
	}

	public net.minecraft.world.level.storage.LevelData getLevelData() {
		return levelData;
	}

	/**
	 * Any position within build height counts as loaded, whereas Minecraft also needs the chunk
	 * there to be loaded.
	 */
	public boolean isLoaded(BlockPos pos) {
		return !isOutsideBuildHeight(pos);
	}

	public net.minecraft.world.item.crafting.RecipeManager getRecipeManager() {
		return net.minecraft.world.item.crafting.RecipeManager.instance();
	}

	public net.minecraft.world.damagesource.DamageSources damageSources() {
		if (damageSources == null) {
			damageSources = new net.minecraft.world.damagesource.DamageSources();
		}
		return damageSources;
	}

	/** Tells the six neighbours that the block at pos changed. */
	public void updateNeighborsAt(BlockPos pos, Block block) {
		for (Direction direction : Direction.values()) {
			BlockPos neighborPos = pos.relative(direction);
			getBlockState(neighborPos).neighborChanged(this, neighborPos, block, pos, false);
		}
	}

	/** Comparator-style update: the four horizontal neighbours, and the block behind a solid neighbour. */
	public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
		// Every horizontal neighbour and every block behind a solid neighbour is told here,
		// whereas Minecraft tells only comparators in those places.
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			BlockPos neighborPos = pos.relative(direction);
			BlockState neighbor = getBlockState(neighborPos);
			neighbor.neighborChanged(this, neighborPos, block, pos, false);
			if (neighbor.isRedstoneConductor(this, neighborPos)) {
				BlockPos behind = neighborPos.relative(direction);
				getBlockState(behind).neighborChanged(this, behind, block, pos, false);
			}
		}
	}

	/** Sends the changed block to clients; the stand-in has none. */
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	/** An entity event (hearts, smoke …) shown by clients; handled at once on the entity, as a client would. */
	public void broadcastEntityEvent(Entity entity, byte event) {
		entity.handleEntityEvent(event);
	}

	public void addParticle(net.minecraft.core.particles.ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		addedParticles++;
	}

	public void addParticle(net.minecraft.core.particles.ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
		addedParticles++;
	}

	/** Walks the ray block by block and stops at the first block (or, as the context allows, fluid) it enters. */
	public net.minecraft.world.phys.BlockHitResult clip(ClipContext context) {
		Vec3 from = context.getFrom();
		Vec3 to = context.getTo();
		Vec3 delta = to.subtract(from);
		double length = delta.length();
		// Sampling eight points per block length can skip a block the ray only clips at a corner,
		// and any block that stops it counts as a full cube; Minecraft steps through each crossed
		// block exactly and tests its shape.
		int steps = Math.max(1, (int) Math.ceil(length * 8.0));
		BlockPos last = null;
		for (int i = 0; i <= steps; i++) {
			Vec3 point = from.add(delta.scale((double) i / steps));
			BlockPos pos = BlockPos.containing(point);
			if (pos.equals(last)) {
				continue;
			}
			BlockState state = getBlockState(pos);
			if (context.hitsBlock(state) || context.fluid().canPick(state.getFluidState())) {
				Direction face = last == null ? Direction.UP : faceBetween(pos, last);
				return new net.minecraft.world.phys.BlockHitResult(point, face, pos, false);
			}
			last = pos;
		}
		Vec3 dir = length == 0 ? new Vec3(0, 1, 0) : delta;
		return net.minecraft.world.phys.BlockHitResult.miss(to, Direction.getApproximateNearest(dir.x, dir.y, dir.z), BlockPos.containing(to));
	}

	private static Direction faceBetween(BlockPos hit, BlockPos from) {
		for (Direction direction : Direction.values()) {
			if (hit.relative(direction).equals(from)) {
				return direction;
			}
		}
		int dx = from.getX() - hit.getX();
		int dy = from.getY() - hit.getY();
		int dz = from.getZ() - hit.getZ();
		return Direction.getApproximateNearest(dx, dy, dz);
	}

	@Override
	public boolean isUnobstructed(BlockState state, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		// Every entity not removed blocks placement here, dropped items included, whereas
		// Minecraft counts only entities that block building.
		net.minecraft.world.phys.shapes.VoxelShape shape = state.getCollisionShape(this, pos, context);
		if (shape.isEmpty()) {
			return true;
		}
		for (AABB box : shape.toAabbs()) {
			AABB placed = box.move(pos.getX(), pos.getY(), pos.getZ());
			for (Entity entity : entities) {
				if (!entity.isRemoved() && entity.getBoundingBox().intersects(placed)) {
					return false;
				}
			}
		}
		return true;
	}

	/** Maps are shared by the whole server: they are kept by the overworld (or by this level without a server). */
	public net.minecraft.world.level.saveddata.maps.MapItemSavedData getMapData(net.minecraft.world.level.saveddata.maps.MapId id) {
		return mapStore().maps.get(id);
	}

	public void setMapData(net.minecraft.world.level.saveddata.maps.MapId id, net.minecraft.world.level.saveddata.maps.MapItemSavedData data) {
		mapStore().maps.put(id, data);
	}

	/**
	 * The next id is the number of stored maps here, whereas Minecraft keeps a counter that only
	 * rises.
	 */
	public net.minecraft.world.level.saveddata.maps.MapId getFreeMapId() {
		return new net.minecraft.world.level.saveddata.maps.MapId(mapStore().maps.size());
	}

	private final Map<net.minecraft.world.level.saveddata.maps.MapId, net.minecraft.world.level.saveddata.maps.MapItemSavedData> maps = new HashMap<>();

	private Level mapStore() {
		MinecraftServer server = getServer();
		return server != null && server.overworld() != null ? server.overworld() : this;
	}

	/** The level's saved properties: time, weather (the level's WeatherData) and the world spawn. */
	private final class LevelProperties implements net.minecraft.world.level.storage.ServerLevelData {
		private net.minecraft.world.level.storage.LevelData.RespawnData respawn = new net.minecraft.world.level.storage.LevelData.RespawnData(
				net.minecraft.core.GlobalPos.of(OVERWORLD, new BlockPos(0, 64, 0)), 0.0F, 0.0F);

		@Override
		public int getClearWeatherTime() {
			return weather.getClearWeatherTime();
		}

		@Override
		public void setClearWeatherTime(int time) {
			weather.setClearWeatherTime(time);
		}

		@Override
		public int getRainTime() {
			return weather.getRainTime();
		}

		@Override
		public void setRainTime(int time) {
			weather.setRainTime(time);
		}

		@Override
		public int getThunderTime() {
			return weather.getThunderTime();
		}

		@Override
		public void setThunderTime(int time) {
			weather.setThunderTime(time);
		}

		@Override
		public boolean isRaining() {
			return weather.isRaining();
		}

		@Override
		public void setRaining(boolean raining) {
			weather.setRaining(raining);
		}

		@Override
		public boolean isThundering() {
			return weather.isThundering();
		}

		@Override
		public void setThundering(boolean thundering) {
			weather.setThundering(thundering);
		}

		@Override
		public long getGameTime() {
			return gameTime;
		}

		@Override
		public long getDayTime() {
			return dayTime;
		}

		@Override
		public void setDayTime(long time) {
			dayTime = time;
		}

		@Override
		public net.minecraft.world.level.storage.LevelData.RespawnData getRespawnData() {
			return respawn;
		}

		@Override
		public void setSpawn(net.minecraft.world.level.storage.LevelData.RespawnData data) {
			respawn = data;
		}
	}

	public net.minecraft.world.level.storage.LevelData.RespawnData getRespawnData() {
		return levelData.getRespawnData();
	}

	public BlockPos getSharedSpawnPos() {
		return levelData.getRespawnData().pos();
	}

	public record ScheduledTick(BlockPos pos, Block block, long time) {
	}

	private record FluidTick(BlockPos pos, net.minecraft.world.level.material.Fluid fluid, long time) {
	}
}
