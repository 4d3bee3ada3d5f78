// Stand-in for Minecraft's PanicGoal: a hurt or burning mob runs to a random spot nearby.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
	protected final PathfinderMob mob;
	protected final double speedModifier;
	protected double posX;
	protected double posY;
	protected double posZ;
	protected boolean isRunning;

	public PanicGoal(PathfinderMob mob, double speed) {
		this.mob = mob;
		this.speedModifier = speed;
		setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		if (!shouldPanic()) {
			return false;
		}
		// This stub takes a raw random offset; Minecraft picks a reachable spot and, when the mob
		// is burning, looks for water first.
		posX = mob.getX() + mob.getRandom().nextInt(11) - 5;
		posY = mob.getY() + mob.getRandom().nextInt(9) - 4;
		posZ = mob.getZ() + mob.getRandom().nextInt(11) - 5;
		return true;
	}

	protected boolean shouldPanic() {
		return mob.getLastHurtByMob() != null && mob.hurtTime > 0 || mob.isOnFire() || mob.isFreezing();
	}

	public boolean isRunning() {
		return isRunning;
	}

	@Override
	public void start() {
		mob.getNavigation().moveTo(posX, posY, posZ, speedModifier);
		isRunning = true;
	}

	@Override
	public void stop() {
		isRunning = false;
	}

	@Override
	public boolean canContinueToUse() {
		return !mob.getNavigation().isDone();
	}
}
