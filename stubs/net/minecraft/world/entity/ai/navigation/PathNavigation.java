// Stand-in for Minecraft's PathNavigation: walks a mob toward a spot or an entity in a straight line (no path finding), up one-block steps, not into walls or off drops.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
	/** How many ticks a move may take before it counts as stuck and stops. */
	private static final int MAX_TICKS = 400;
	protected final Mob mob;
	protected final Level level;
	private Vec3 target;
	private Entity targetEntity;
	private double speedModifier;
	private int ticks;
	private boolean canFloat;

	public PathNavigation(Mob mob, Level level) {
		this.mob = mob;
		this.level = level;
	}

	public boolean moveTo(double x, double y, double z, double speed) {
		targetEntity = null;
		target = new Vec3(x, y, z);
		speedModifier = speed;
		ticks = 0;
		return true;
	}

	public boolean moveTo(Entity entity, double speed) {
		moveTo(entity.getX(), entity.getY(), entity.getZ(), speed);
		targetEntity = entity;
		return true;
	}

	public void setCanFloat(boolean canFloat) {
		this.canFloat = canFloat;
	}

	public boolean canFloat() {
		return canFloat;
	}

	public void setSpeedModifier(double speed) {
		speedModifier = speed;
	}

	public boolean isDone() {
		return target == null;
	}

	public boolean isInProgress() {
		return target != null;
	}

	public void stop() {
		target = null;
		targetEntity = null;
	}

	public BlockPos getTargetPos() {
		return target == null ? null : BlockPos.containing(target.x, target.y, target.z);
	}

	/** One step of at most speed × the mob's movement speed toward the target; done within half a block. */
	public void tick() {
		if (target == null) {
			return;
		}
		if (targetEntity != null) {
			if (!targetEntity.isAlive()) {
				stop();
				return;
			}
			target = targetEntity.position();
		}
		double dx = target.x - mob.getX();
		double dz = target.z - mob.getZ();
		double distance = Math.sqrt(dx * dx + dz * dz);
		if (distance < 0.5 || ++ticks > MAX_TICKS) {
			stop();
			return;
		}
		double step = Math.min(distance, speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
		mob.setYRot((float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F);
		double nx = mob.getX() + dx / distance * step;
		double nz = mob.getZ() + dz / distance * step;
		double y = mob.getY();
		BlockPos feet = BlockPos.containing(nx, y, nz);
		if (blocks(feet)) {
			// A walking mob climbs a one-block step; a wall (or any block, for a mob without gravity) stops the walk.
			if (mob.isNoGravity() || blocks(feet.above()) || blocks(feet.above(2))) {
				mob.horizontalCollision = true;
				stop();
				return;
			}
			y = feet.getY() + 1.0;
		} else if (!mob.isNoGravity() && !hasGroundBelow(feet)) {
			// Walking mobs do not step off a drop of more than three blocks.
			stop();
			return;
		}
		mob.setPos(nx, y, nz);
	}

	private boolean blocks(BlockPos pos) {
		return !level.getBlockState(pos).isAir() && level.getBlockState(pos).getFluidState().isEmpty();
	}

	private boolean hasGroundBelow(BlockPos feet) {
		for (int depth = 1; depth <= 4; depth++) {
			if (!level.getBlockState(feet.below(depth)).isAir()) {
				return true;
			}
		}
		return false;
	}
}
