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

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));
	private static final int MAX_UPDATE_DEPTH = 512;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	/** The sounds played here, in order (the stand-in's record of what a listener would hear). */
	public final List<SoundEvent> playedSounds = new ArrayList<>();
	protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private final ResourceKey<Level> dimension;
	private final boolean clientSide;
	private final RandomSource random = RandomSource.create(0L);
	private final WorldBorder worldBorder = new WorldBorder();
	protected long gameTime;
	protected long dayTime;
	private int updateDepth;

	protected Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.clientSide = clientSide;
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

	public int getMinY() {
		return -64;
	}

	public int getMaxY() {
		return 319;
	}

	public boolean isOutsideBuildHeight(BlockPos pos) {
		return pos.getY() < getMinY() || pos.getY() > getMaxY();
	}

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
		if (existing != null && old.getBlock() != state.getBlock()) {
			removeBlockEntity(pos);
			existing = null;
		}
		if (state.getBlock() instanceof EntityBlock entityBlock) {
			if (existing == null) {
				BlockEntity created = entityBlock.newBlockEntity(pos, state);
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
		levelEvent(2001, pos, 0);
		if (dropBlock) {
			Block.dropResources(state, this, pos, getBlockEntity(pos), breaker, ItemStack.EMPTY);
		}
		boolean removed = setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		if (removed) {
			gameEvent(GameEvent.BLOCK_DESTROY, pos, GameEvent.Context.of(breaker, state));
		}
		return removed;
	}

	public boolean isEmptyBlock(BlockPos pos) {
		return getBlockState(pos).isAir();
	}

	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay));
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
		return worldBorder.isWithinBounds(pos);
	}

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

	/** Client-side effects (particles, sounds of an event id); nothing to keep here. */
	public void levelEvent(int type, BlockPos pos, int data) {
	}

	public void levelEvent(Entity source, int type, BlockPos pos, int data) {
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

	/** Runs due block ticks, then random ticks (3 in 4096 blocks a tick, as the game's default speed). */
	protected void tickBlocks() {
		List<ScheduledTick> due = new ArrayList<>();
		scheduledTicks.removeIf(tick -> tick.time() <= gameTime && due.add(tick));
		for (ScheduledTick tick : due) {
			BlockState state = getBlockState(tick.pos());
			if (state.is(tick.block()) && this instanceof net.minecraft.server.level.ServerLevel serverLevel) {
				state.tick(serverLevel, tick.pos(), random);
			}
		}
		if (this instanceof net.minecraft.server.level.ServerLevel serverLevel) {
			for (Map.Entry<BlockPos, BlockState> entry : new ArrayList<>(blocks.entrySet())) {
				if (entry.getValue().isRandomlyTicking() && random.nextInt(4096) < 3 && getBlockState(entry.getKey()) == entry.getValue()) {
					entry.getValue().randomTick(serverLevel, entry.getKey(), random);
				}
			}
		}
	}

	public record ScheduledTick(BlockPos pos, Block block, long time) {
	}
}
