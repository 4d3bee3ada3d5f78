// Stand-in for Minecraft's GoalSelector: keeps goals by priority, starts those that can run and whose controls are free, ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class GoalSelector {
	private final List<WrappedGoal> availableGoals = new ArrayList<>();
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
	private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

	public GoalSelector() {
	}

	public void addGoal(int priority, Goal goal) {
		availableGoals.add(new WrappedGoal(priority, goal));
		// The list is re-sorted here, so goals start in priority order; Minecraft keeps goals in
		// insertion order and enforces priority only through canBeReplacedBy.
		availableGoals.sort((a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
	}

	public void removeGoal(Goal goal) {
		for (WrappedGoal wrapped : availableGoals) {
			if (wrapped.getGoal() == goal && wrapped.isRunning()) {
				wrapped.stop();
			}
		}
		availableGoals.removeIf(wrapped -> wrapped.getGoal() == goal);
		lockedFlags.values().removeIf(wrapped -> wrapped.getGoal() == goal);
	}

	public void removeAllGoals(Predicate<Goal> filter) {
		for (WrappedGoal wrapped : new ArrayList<>(availableGoals)) {
			if (filter.test(wrapped.getGoal())) {
				removeGoal(wrapped.getGoal());
			}
		}
	}

	private boolean goalCanBeReplacedForAllFlags(WrappedGoal goal) {
		for (Goal.Flag flag : goal.getFlags()) {
			if (disabledFlags.contains(flag)) {
				return false;
			}
			WrappedGoal holder = lockedFlags.get(flag);
			if (holder != null && holder != goal && !holder.canBeReplacedBy(goal)) {
				return false;
			}
		}
		return true;
	}

	/** Stops goals that may not go on, starts goals that can run, then ticks every running goal. */
	public void tick() {
		for (WrappedGoal goal : availableGoals) {
			if (goal.isRunning() && (!goal.canContinueToUse() || goal.getFlags().stream().anyMatch(disabledFlags::contains))) {
				goal.stop();
			}
		}
		lockedFlags.values().removeIf(goal -> !goal.isRunning());
		for (WrappedGoal goal : availableGoals) {
			if (!goal.isRunning() && goalCanBeReplacedForAllFlags(goal) && goal.canUse()) {
				for (Goal.Flag flag : goal.getFlags()) {
					WrappedGoal previous = lockedFlags.get(flag);
					if (previous != null && previous != goal) {
						previous.stop();
						lockedFlags.values().removeIf(holder -> holder == previous);
					}
					lockedFlags.put(flag, goal);
				}
				goal.start();
			}
		}
		for (WrappedGoal goal : availableGoals) {
			if (goal.isRunning()) {
				goal.tick();
			}
		}
	}

	public List<WrappedGoal> getAvailableGoals() {
		return availableGoals;
	}

	public List<WrappedGoal> getRunningGoals() {
		return availableGoals.stream().filter(WrappedGoal::isRunning).toList();
	}

	public void disableControlFlag(Goal.Flag flag) {
		disabledFlags.add(flag);
	}

	public void enableControlFlag(Goal.Flag flag) {
		disabledFlags.remove(flag);
	}

	public void setControlFlag(Goal.Flag flag, boolean enabled) {
		if (enabled) {
			enableControlFlag(flag);
		} else {
			disableControlFlag(flag);
		}
	}
}
