// Stand-in for Minecraft's PathfinderMob: a mob that walks to places (and can tell when it is panicking).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class PathfinderMob extends Mob {
	protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
	}

	public float getWalkTargetValue(BlockPos pos, LevelReader level) {
		return 0.0F;
	}

	public float getWalkTargetValue(BlockPos pos) {
		return getWalkTargetValue(pos, level());
	}

	public boolean isPathFinding() {
		return !getNavigation().isDone();
	}

	/** Whether a panic goal of this mob is running. */
	public boolean isPanicking() {
		for (WrappedGoal goal : goalSelector.getAvailableGoals()) {
			if (goal.isRunning() && goal.getGoal() instanceof PanicGoal) {
				return true;
			}
		}
		return false;
	}
}
