// Stand-in for Minecraft's Entity: a thing in a level with a position, motion, a box, tags and an id; it lands on blocks, is acted on by the blocks it is inside, and can be teleported.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds an entity's position, rotation, motion, flags, tags, riders and fire and freeze counters
 * as plain fields. The box is rebuilt from the type's size on each call. tick, the fluid checks
 * and applyMovement read blocks straight from the level when they run.
 */
public abstract class Entity {
	private static int nextId = 1;
	private final int id = nextId++;
	private UUID uuid = UUID.randomUUID();
	private final EntityType<?> type;
	/** The level the entity is in (a public field in older generations, beside level()). */
	public Level level;
	public final RandomSource random = RandomSource.create();
	private double x;
	private double y;
	private double z;
	private float yRot;
	private float xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private boolean removed;
	private boolean shiftKeyDown;
	private Component customName;
	public int tickCount;
	private final Set<String> tags = new LinkedHashSet<>();
	private final List<Entity> passengers = new ArrayList<>();
	private Entity vehicle;
	private boolean noGravity;
	private boolean silent;
	private boolean invulnerable;
	private boolean glowingTag;
	private boolean customNameVisible;
	private boolean onGround;
	private int portalCooldown;
	private int remainingFireTicks;
	private int ticksFrozen;
	public boolean horizontalCollision;
	public boolean verticalCollision;
	public boolean hurtMarked;
	public double fallDistance;
	public int invulnerableTime;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public UUID getUUID() {
		return uuid;
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void setPos(Vec3 pos) {
		setPos(pos.x, pos.y, pos.z);
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	/** The horizontal direction the entity faces. */
	public Direction getDirection() {
		return Direction.fromYRot(yRot);
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 motion) {
		deltaMovement = motion;
	}

	public void setDeltaMovement(double dx, double dy, double dz) {
		deltaMovement = new Vec3(dx, dy, dz);
	}

	/**
	 * This is always the type's base width. Minecraft sizes the box from the entity's current
	 * dimensions, which change with pose and are smaller for babies, so the box and eye height
	 * here never shrink or scale.
	 */
	public float getBbWidth() {
		return type.getWidth();
	}

	public float getBbHeight() {
		return type.getHeight();
	}

	public AABB getBoundingBox() {
		double half = getBbWidth() / 2.0;
		return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
	}

	public double distanceToSqr(double px, double py, double pz) {
		double dx = x - px, dy = y - py, dz = z - pz;
		return dx * dx + dy * dy + dz * dz;
	}

	public double distanceToSqr(Vec3 pos) {
		return distanceToSqr(pos.x, pos.y, pos.z);
	}

	public double distanceToSqr(Entity other) {
		return distanceToSqr(other.x, other.y, other.z);
	}

	public float distanceTo(Entity other) {
		return (float) Math.sqrt(distanceToSqr(other));
	}

	public boolean isRemoved() {
		return removed;
	}

	public boolean isAlive() {
		return !removed;
	}

	public void discard() {
		removed = true;
		if (level != null) {
			level.removeEntity(this);
		}
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean down) {
		shiftKeyDown = down;
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean hasCustomName() {
		return customName != null;
	}

	public Component getCustomName() {
		return customName;
	}

	public void setCustomName(Component name) {
		customName = name;
	}

	public Component getName() {
		return customName != null ? customName : type.getDescription();
	}

	/** Counts its age, cooldowns and burning down, then lets the blocks it is inside act on it. */
	public void tick() {
		tickCount++;
		horizontalCollision = false;
		if (portalCooldown > 0) {
			portalCooldown--;
		}
		// Burning only counts down here: no fire damage is dealt and water does not put it out,
		// unlike Minecraft's base tick.
		if (remainingFireTicks > 0) {
			remainingFireTicks--;
		}
		checkInsideBlocks();
	}

	/** Calls entityInside on every non-air block the entity's box overlaps (stops if that moves it to another level), then applies the effects they queued. */
	protected void checkInsideBlocks() {
		Level start = level;
		if (start == null || removed) {
			return;
		}
		AABB box = getBoundingBox();
		InsideBlockEffectApplier.StepBasedCollector effects = new InsideBlockEffectApplier.StepBasedCollector();
		int minX = (int) Math.floor(box.minX + 1.0E-5), maxX = (int) Math.floor(box.maxX - 1.0E-5);
		int minY = (int) Math.floor(box.minY + 1.0E-5), maxY = (int) Math.floor(box.maxY - 1.0E-5);
		int minZ = (int) Math.floor(box.minZ + 1.0E-5), maxZ = (int) Math.floor(box.maxZ - 1.0E-5);
		for (int bx = minX; bx <= maxX; bx++) {
			for (int by = minY; by <= maxY; by++) {
				for (int bz = minZ; bz <= maxZ; bz++) {
					BlockPos pos = new BlockPos(bx, by, bz);
					BlockState state = start.getBlockState(pos);
					if (!state.isAir()) {
						state.entityInside(start, pos, this, effects, true);
						if (level != start || removed) {
							return;
						}
					}
				}
			}
		}
		effects.applyAndClear(this);
	}

	public InteractionResult interact(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
		if (stack.isEmpty()) {
			return null;
		}
		ItemEntity item = new ItemEntity(level, x, y, z, stack);
		level.addFreshEntity(item);
		return item;
	}

	public void gameEvent(Holder<GameEvent> event, Entity source) {
		level.gameEvent(source, event, position());
	}

	public void gameEvent(Holder<GameEvent> event) {
		gameEvent(event, this);
	}

	public RandomSource getRandom() {
		return random;
	}

	public MinecraftServer getServer() {
		return level == null ? null : level.getServer();
	}

	public DamageSources damageSources() {
		return level.damageSources();
	}

	public double getX(double scale) {
		return x + getBbWidth() * scale;
	}

	public double getY(double scale) {
		return y + getBbHeight() * scale;
	}

	public double getZ(double scale) {
		return z + getBbWidth() * scale;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public float getEyeHeight() {
		return getBbHeight() * 0.85F;
	}

	public double getEyeY() {
		return y + getEyeHeight();
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, getEyeY(), z);
	}

	/** The unit vector the entity looks along, from its pitch and yaw. */
	public Vec3 getViewVector(float partialTick) {
		// The partialTick argument is ignored, so this is always the rotation at the end of the
		// tick; Minecraft blends from the previous tick's rotation for values below 1.
		return calculateViewVector(getXRot(), getYRot());
	}

	public Vec3 getLookAngle() {
		return getViewVector(1.0F);
	}

	protected final Vec3 calculateViewVector(float xRot, float yRot) {
		double pitch = Math.toRadians(xRot);
		double yaw = Math.toRadians(-yRot);
		double cosPitch = Math.cos(pitch);
		return new Vec3(Math.sin(yaw) * cosPitch, -Math.sin(pitch), Math.cos(yaw) * cosPitch);
	}

	public void copyPosition(Entity other) {
		moveTo(other.x, other.y, other.z, other.yRot, other.xRot);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		setPos(x, y, z);
		setYRot(yRot);
		setXRot(xRot);
	}

	public void snapTo(double x, double y, double z, float yRot, float xRot) {
		moveTo(x, y, z, yRot, xRot);
	}

	public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
		moveTo(x, y, z, yRot, xRot);
	}

	public void teleportTo(double x, double y, double z) {
		setPos(x, y, z);
		fallDistance = 0;
	}

	/** Moves the entity to a spot in that level (moving it across levels when needed); true once there. */
	public boolean teleportTo(ServerLevel destination, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
		if (isRemoved()) {
			return false;
		}
		// The same object is moved into the other level. In Minecraft, a non-player crossing
		// levels is copied into a new entity and the old one is removed.
		if (destination != level) {
			if (level != null) {
				level.removeEntity(this);
			}
			removed = false;
			level = destination;
			destination.addFreshEntity(this);
		}
		double nx = relatives.contains(Relative.X) ? this.x + x : x;
		double ny = relatives.contains(Relative.Y) ? this.y + y : y;
		double nz = relatives.contains(Relative.Z) ? this.z + z : z;
		moveTo(nx, ny, nz, relatives.contains(Relative.Y_ROT) ? this.yRot + yRot : yRot, relatives.contains(Relative.X_ROT) ? this.xRot + xRot : xRot);
		fallDistance = 0;
		return true;
	}

	public void push(double dx, double dy, double dz) {
		setDeltaMovement(deltaMovement.add(dx, dy, dz));
		hurtMarked = true;
	}

	public void push(Vec3 impulse) {
		push(impulse.x, impulse.y, impulse.z);
	}

	public Set<String> entityTags() {
		return tags;
	}

	public Set<String> getTags() {
		return tags;
	}

	public boolean addTag(String tag) {
		return tags.size() < 1024 && tags.add(tag);
	}

	public boolean removeTag(String tag) {
		return tags.remove(tag);
	}

	public boolean isNoGravity() {
		return noGravity;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean hasGlowingTag() {
		return glowingTag;
	}

	public void setGlowingTag(boolean glowing) {
		glowingTag = glowing;
	}

	public boolean isCurrentlyGlowing() {
		return glowingTag;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public Component getDisplayName() {
		return getName();
	}

	public String getScoreboardName() {
		return uuid.toString();
	}

	public boolean onGround() {
		return onGround;
	}

	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public int getPortalCooldown() {
		return portalCooldown;
	}

	public void setPortalCooldown(int cooldown) {
		portalCooldown = cooldown;
	}

	public void setPortalCooldown() {
		portalCooldown = 300;
	}

	public boolean isOnPortalCooldown() {
		return portalCooldown > 0;
	}

	public boolean isOnFire() {
		return remainingFireTicks > 0;
	}

	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	public void setRemainingFireTicks(int ticks) {
		remainingFireTicks = ticks;
	}

	public void igniteForSeconds(float seconds) {
		remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
	}

	public void clearFire() {
		remainingFireTicks = 0;
	}

	public int getTicksFrozen() {
		return ticksFrozen;
	}

	public void setTicksFrozen(int ticks) {
		ticksFrozen = ticks;
	}

	public boolean isFreezing() {
		return ticksFrozen > 0;
	}

	/** Whether the entity's box reaches into water. */
	public boolean isInWater() {
		return getFluidHeight(FluidTags.WATER) > 0;
	}

	public boolean isInLava() {
		return getFluidHeight(FluidTags.LAVA) > 0;
	}

	/** How deep the entity's box is in that fluid: the highest fluid surface over its blocks (amount / 9 of a block) less its bottom. */
	public double getFluidHeight(net.minecraft.tags.TagKey<net.minecraft.world.level.material.Fluid> fluid) {
		if (level == null) {
			return 0;
		}
		AABB box = getBoundingBox();
		double depth = 0;
		for (int bx = (int) Math.floor(box.minX + 1.0E-3); bx <= (int) Math.floor(box.maxX - 1.0E-3); bx++) {
			for (int bz = (int) Math.floor(box.minZ + 1.0E-3); bz <= (int) Math.floor(box.maxZ - 1.0E-3); bz++) {
				for (int by = (int) Math.floor(box.minY + 1.0E-3); by <= (int) Math.floor(box.maxY - 1.0E-3); by++) {
					net.minecraft.world.level.material.FluidState state = level.getFluidState(new BlockPos(bx, by, bz));
					if (state.is(fluid)) {
						depth = Math.max(depth, by + state.getAmount() / 9.0 - box.minY);
					}
				}
			}
		}
		return depth;
	}

	/** Mobs deeper than this in water swim up. */
	public double getFluidJumpThreshold() {
		return getEyeHeight() < 0.4 ? 0.0 : 0.4;
	}

	public boolean isUnderWater() {
		return level != null && level.getFluidState(BlockPos.containing(x, getEyeY(), z)).is(FluidTags.WATER);
	}

	public boolean isInWaterOrRain() {
		// Only water counts here; Minecraft also counts standing in rain and in bubble columns.
		return isInWater();
	}

	public BlockState getBlockStateOn() {
		return level.getBlockState(BlockPos.containing(x, y - 0.2, z));
	}

	public BlockPos getOnPos() {
		return BlockPos.containing(x, y - 0.2, z);
	}

	public void resetFallDistance() {
		fallDistance = 0;
	}

	/** Fall damage for a fall of that distance; an entity that takes none returns false. */
	public boolean causeFallDamage(double fallDistance, float multiplier, DamageSource source) {
		return false;
	}

	public boolean isPassenger() {
		return vehicle != null;
	}

	public boolean isVehicle() {
		return !passengers.isEmpty();
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public List<Entity> getPassengers() {
		return Collections.unmodifiableList(passengers);
	}

	public boolean startRiding(Entity ridden) {
		if (ridden == this || vehicle != null) {
			return false;
		}
		vehicle = ridden;
		ridden.passengers.add(this);
		return true;
	}

	public void stopRiding() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	public void ejectPassengers() {
		for (Entity passenger : new ArrayList<>(passengers)) {
			passenger.stopRiding();
		}
	}

	public boolean isAlliedTo(Entity other) {
		// Always false here; Minecraft compares the two entities' scoreboard teams.
		return false;
	}

	public boolean isPickable() {
		return false;
	}

	public boolean isAttackable() {
		return true;
	}

	/** Plays a sound at the entity for everyone near, unless it is silent. */
	public void playSound(SoundEvent sound, float volume, float pitch) {
		if (!silent && level != null) {
			level.playSound(null, x, y, z, sound, getSoundSource(), volume, pitch);
		}
	}

	public void playSound(SoundEvent sound) {
		playSound(sound, 1.0F, 1.0F);
	}

	protected SoundEvent getSwimSound() {
		return SoundEvents.GENERIC_SWIM;
	}

	protected SoundEvent getSwimSplashSound() {
		return SoundEvents.GENERIC_SPLASH;
	}

	protected SoundEvent getSwimHighSpeedSplashSound() {
		return SoundEvents.GENERIC_SPLASH;
	}

	/** The block's step sound, played as the entity walks over it. */
	protected void playStepSound(BlockPos pos, BlockState state) {
		playSound(state.getSoundType().getStepSound(), state.getSoundType().getVolume() * 0.15F, state.getSoundType().getPitch());
	}

	/** Plays the splash sound as the entity falls into water (the faster, the louder). */
	protected void doWaterSplashEffect() {
		double speed = Math.min(1.0, Math.sqrt(deltaMovement.x * deltaMovement.x * 0.2 + deltaMovement.y * deltaMovement.y + deltaMovement.z * deltaMovement.z * 0.2) * 0.2);
		// Only the sound is played; Minecraft also spawns bubble and splash particles and sends a
		// splash game event.
		playSound(speed < 0.25 ? getSwimSplashSound() : getSwimHighSpeedSplashSound(), (float) speed, 1.0F + (random.nextFloat() - random.nextFloat()) * 0.4F);
	}

	public SoundSource getSoundSource() {
		return SoundSource.NEUTRAL;
	}

	public ItemEntity spawnAtLocation(ServerLevel level, ItemLike item) {
		return spawnAtLocation(level, new ItemStack(item));
	}

	/** Damage from a source; returns whether it was taken. The plain entity takes none. */
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		return false;
	}

	/** The older form of hurtServer, called on either side. */
	public boolean hurt(DamageSource source, float amount) {
		return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
	}

	public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
		// Unlike Minecraft, no damage type bypasses invulnerability here, and fire-immune entities
		// are not treated as immune to fire damage.
		return isRemoved() || invulnerable && !source.isCreativePlayer();
	}

	public void kill(ServerLevel level) {
		remove(RemovalReason.KILLED);
	}

	public void remove(RemovalReason reason) {
		// The reason is ignored and every removal behaves as a discard, so no reason is kept,
		// unlike Minecraft, which records it.
		discard();
	}

	public void handleEntityEvent(byte event) {
	}

	/** Moves by the entity's motion, landing on top of the first non-air, non-fluid block below; falls add to fallDistance. */
	protected void applyMovement() {
		Vec3 motion = deltaMovement;
		double nx = x + motion.x;
		double ny = y + motion.y;
		double nz = z + motion.z;
		boolean landed = false;
		if (motion.y <= 0 && level != null) {
			int top = (int) Math.floor(y - 1.0E-3);
			int bottom = (int) Math.floor(ny - 1.0E-3);
			for (int by = top; by >= bottom && !landed; by--) {
				// Only the block under the new centre is checked, and any non-air block without
				// fluid acts as a full floor; Minecraft's move collides the whole box with block
				// shapes.
				BlockPos below = BlockPos.containing(nx, by, nz);
				BlockState state = level.getBlockState(below);
				if (!state.isAir() && state.getFluidState().isEmpty()) {
					ny = by + 1.0;
					landed = true;
				}
			}
		}
		verticalCollision = landed;
		if ((motion.x != 0 || motion.z != 0) && level != null) {
			BlockState wall = level.getBlockState(BlockPos.containing(nx, ny + 0.01, nz));
			if (!wall.isAir() && wall.getFluidState().isEmpty()) {
				nx = x;
				nz = z;
				horizontalCollision = true;
			}
		}
		setPos(nx, ny, nz);
		if (landed) {
			if (!onGround) {
				checkFallDamage(fallDistance);
			}
			fallDistance = 0;
			level.getBlockState(getOnPos()).getBlock().updateEntityMovementAfterFallOn(level, this);
		} else if (motion.y < 0) {
			fallDistance -= motion.y;
		}
		onGround = landed;
		if (level != null && ny < level.getMinY() - 64) {
			discard();
		}
	}

	protected void checkFallDamage(double distance) {
		if (distance > 0 && level != null) {
			BlockPos on = getOnPos();
			BlockState state = level.getBlockState(on);
			state.getBlock().fallOn(level, state, on, this, distance);
		}
	}

	public enum RemovalReason {
		KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
	}
}
