// Stand-in for Minecraft's FollowOwnerGoal: a tame animal walks after its owner, and jumps to them when far behind.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class FollowOwnerGoal extends Goal {
	private final TamableAnimal tamable;
	private LivingEntity owner;
	private final double speedModifier;
	private int timeToRecalcPath;
	private final float stopDistance;
	private final float startDistance;

	/**
	 * This stub accepts a mob with any navigation, while Minecraft's constructor throws
	 * IllegalArgumentException unless the navigation is ground or flying navigation.
	 */
	public FollowOwnerGoal(TamableAnimal tamable, double speed, float startDistance, float stopDistance) {
		this.tamable = tamable;
		this.speedModifier = speed;
		this.startDistance = startDistance;
		this.stopDistance = stopDistance;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		LivingEntity candidate = tamable.getOwner();
		if (candidate == null || candidate.isSpectator() || tamable.unableToMoveToOwner()
				|| tamable.distanceToSqr(candidate) < startDistance * startDistance) {
			return false;
		}
		owner = candidate;
		return true;
	}

	@Override
	public boolean canContinueToUse() {
		return !tamable.getNavigation().isDone() && !tamable.unableToMoveToOwner()
				&& tamable.distanceToSqr(owner) > stopDistance * stopDistance;
	}

	@Override
	public void start() {
		// Minecraft's start also sets the water pathfinding malus to zero, and its stop restores
		// it; this stub leaves the malus alone.
		timeToRecalcPath = 0;
	}

	@Override
	public void stop() {
		owner = null;
		tamable.getNavigation().stop();
	}

	@Override
	public void tick() {
		boolean teleport = tamable.shouldTryTeleportToOwner();
		if (!teleport) {
			tamable.getLookControl().setLookAt(owner, 10.0F, tamable.getMaxHeadXRot());
		}
		if (--timeToRecalcPath <= 0) {
			timeToRecalcPath = adjustedTickDelay(10);
			if (teleport) {
				tamable.tryToTeleportToOwner();
			} else {
				tamable.getNavigation().moveTo(owner, speedModifier);
			}
		}
	}
}
