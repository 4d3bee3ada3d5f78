// Stand-in for Minecraft's SitWhenOrderedToGoal: a tame animal told to sit stops and sits (on the ground, not while in water).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
	private final TamableAnimal mob;

	public SitWhenOrderedToGoal(TamableAnimal mob) {
		this.mob = mob;
		setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
	}

	@Override
	public boolean canContinueToUse() {
		return mob.isOrderedToSit();
	}

	@Override
	public boolean canUse() {
		boolean ordered = mob.isOrderedToSit();
		if (!ordered && !mob.isTame()) {
			return false;
		}
		if (mob.isInWater() || !mob.onGround()) {
			return false;
		}
		LivingEntity owner = mob.getOwner();
		if (owner == null || owner.level() != mob.level()) {
			// Minecraft returns true here, so a tame animal whose owner is absent sits even if not
			// ordered to.
			return ordered;
		}
		return (mob.distanceToSqr(owner) >= 144.0 || owner.getLastHurtByMob() == null) && ordered;
	}

	@Override
	public void start() {
		mob.getNavigation().stop();
		mob.setInSittingPose(true);
	}

	@Override
	public void stop() {
		mob.setInSittingPose(false);
	}
}
