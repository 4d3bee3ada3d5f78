// Stand-in for Minecraft's RandomStrollGoal: now and then the mob walks to a random spot up to 10 blocks away.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
	protected final PathfinderMob mob;
	protected double wantedX;
	protected double wantedY;
	protected double wantedZ;
	protected final double speedModifier;
	protected int interval;
	private final boolean checkNoActionTime;

	public RandomStrollGoal(PathfinderMob mob, double speed) {
		this(mob, speed, 120);
	}

	public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
		this(mob, speed, interval, true);
	}

	public RandomStrollGoal(PathfinderMob mob, double speed, int interval, boolean checkNoActionTime) {
		this.mob = mob;
		this.speedModifier = speed;
		this.interval = interval;
		this.checkNoActionTime = checkNoActionTime;
		setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		// checkNoActionTime is ignored here; Minecraft refuses to stroll when that flag is set and
		// the mob's no-action time is at least 100.
		if (mob.isVehicle() || mob.getRandom().nextInt(reducedTickDelay(interval)) != 0) {
			return false;
		}
		Vec3 pos = getPosition();
		if (pos == null) {
			return false;
		}
		wantedX = pos.x;
		wantedY = pos.y;
		wantedZ = pos.z;
		return true;
	}

	/** A random spot up to 10 blocks away horizontally and 7 vertically. */
	protected Vec3 getPosition() {
		// The spot is not checked for reachability, unlike Minecraft's random position search.
		return new Vec3(mob.getX() + mob.getRandom().nextInt(21) - 10, mob.getY() + mob.getRandom().nextInt(15) - 7, mob.getZ() + mob.getRandom().nextInt(21) - 10);
	}

	@Override
	public boolean canContinueToUse() {
		return !mob.getNavigation().isDone() && !mob.isVehicle();
	}

	@Override
	public void start() {
		mob.getNavigation().moveTo(wantedX, wantedY, wantedZ, speedModifier);
	}

	@Override
	public void stop() {
		mob.getNavigation().stop();
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}
}
