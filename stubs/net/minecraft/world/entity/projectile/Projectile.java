// Stand-in for Minecraft's Projectile: a thrown or shot entity with an owner that flies by its motion and hits blocks and entities.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	private EntityReference<Entity> owner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(Entity owner) {
		this.owner = EntityReference.of(owner);
	}

	public Entity getOwner() {
		return owner == null || level() == null ? null : owner.getEntity(level(), Entity.class);
	}

	/** Sets its motion along (x, y, z) at that speed, spread by the inaccuracy. */
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		Vec3 direction = new Vec3(x, y, z).normalize().add(random.nextGaussian() * 0.0075 * inaccuracy,
				random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
		setDeltaMovement(direction);
		double horizontal = Math.sqrt(direction.x * direction.x + direction.z * direction.z);
		setYRot((float) Math.toDegrees(Math.atan2(direction.x, direction.z)));
		setXRot((float) Math.toDegrees(Math.atan2(direction.y, horizontal)));
	}

	/**
	 * The shooter argument is ignored; Minecraft's Projectile adds the shooter's own motion to the
	 * shot.
	 */
	public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
		double x = -Math.sin(Math.toRadians(yRot)) * Math.cos(Math.toRadians(xRot));
		double y = -Math.sin(Math.toRadians(xRot + roll));
		double z = Math.cos(Math.toRadians(yRot)) * Math.cos(Math.toRadians(xRot));
		shoot(x, y, z, velocity, inaccuracy);
	}

	protected double getDefaultGravity() {
		return 0.03;
	}

	/** Flies one step; the first entity or non-air block on the way is hit. */
	@Override
	public void tick() {
		super.tick();
		Vec3 from = position();
		Vec3 motion = getDeltaMovement();
		Vec3 to = from.add(motion);
		for (Entity entity : level().getEntities(this, getBoundingBox().move(motion.x, motion.y, motion.z).inflate(0.3))) {
			// The owner is never hit here; Minecraft's Projectile can hit its owner once it has
			// moved clear of it.
			if (entity != getOwner() && canHitEntity(entity)) {
				onHitEntity(new EntityHitResult(entity));
				return;
			}
		}
		// Only the block at the end point is checked and the face is always UP; Minecraft traces
		// the whole path, so here a fast projectile can pass through a block in its way.
		BlockPos pos = BlockPos.containing(to.x, to.y, to.z);
		BlockState state = level().getBlockState(pos);
		if (!state.isAir()) {
			onHitBlock(new BlockHitResult(to, Direction.UP, pos, false));
			return;
		}
		setPos(to);
		setDeltaMovement(motion.scale(0.99).add(0, isNoGravity() ? 0 : -getDefaultGravity(), 0));
	}

	protected boolean canHitEntity(Entity entity) {
		return entity.isAlive() && !entity.isSpectator() && entity.isPickable();
	}

	protected void onHitEntity(EntityHitResult hit) {
	}

	protected void onHitBlock(BlockHitResult hit) {
		BlockState state = level().getBlockState(hit.getBlockPos());
		state.onProjectileHit(level(), state, hit, this);
	}
}
