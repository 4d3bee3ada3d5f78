// Stand-in for Minecraft's FollowParentGoal: a baby walks after the nearest adult of its kind.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
	private final Animal animal;
	private Animal parent;
	private final double speedModifier;
	private int timeToRecalcPath;

	public FollowParentGoal(Animal animal, double speed) {
		this.animal = animal;
		this.speedModifier = speed;
	}

	@Override
	public boolean canUse() {
		if (animal.getAge() >= 0) {
			return false;
		}
		Animal nearest = animal.level().getEntitiesOfClass(animal.getClass(), animal.getBoundingBox().inflate(8.0, 4.0, 8.0), other -> other.getAge() >= 0)
				.stream().min(Comparator.comparingDouble(animal::distanceToSqr)).orElse(null);
		if (nearest == null || animal.distanceToSqr(nearest) < 9.0) {
			return false;
		}
		parent = nearest;
		return true;
	}

	@Override
	public boolean canContinueToUse() {
		if (animal.getAge() >= 0 || !parent.isAlive()) {
			return false;
		}
		double distance = animal.distanceToSqr(parent);
		return distance >= 9.0 && distance <= 256.0;
	}

	@Override
	public void start() {
		timeToRecalcPath = 0;
	}

	@Override
	public void stop() {
		parent = null;
	}

	@Override
	public void tick() {
		if (--timeToRecalcPath <= 0) {
			timeToRecalcPath = adjustedTickDelay(10);
			animal.getNavigation().moveTo(parent, speedModifier);
		}
	}
}
