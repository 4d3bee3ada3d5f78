// Stand-in for Minecraft's RandomSwimmingGoal: while in water, now and then swims to a random spot in water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomSwimmingGoal extends RandomStrollGoal {
	public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
		super(mob, speed, interval);
	}

	@Override
	public boolean canUse() {
		return mob.isInWater() && super.canUse();
	}

	/** A random spot in water up to 10 blocks away horizontally and 7 vertically (ten tries). */
	@Override
	protected Vec3 getPosition() {
		for (int attempt = 0; attempt < 10; attempt++) {
			Vec3 pos = super.getPosition();
			if (mob.level().getFluidState(BlockPos.containing(pos.x, pos.y, pos.z)).is(FluidTags.WATER)) {
				return pos;
			}
		}
		return null;
	}
}
