// Stand-in for Minecraft's AgeableMob: a mob with an age (negative while a baby, positive while it may not breed again) that counts toward 0.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
	public static final int BABY_START_AGE = -24000;
	private int age;
	protected int forcedAge;

	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
		super(type, level);
	}

	public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent);

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	@Override
	public boolean isBaby() {
		return age < 0;
	}

	public void setBaby(boolean baby) {
		age = baby ? BABY_START_AGE : 0;
	}

	public boolean canBreed() {
		return false;
	}

	/** Brings a baby that many seconds closer to adulthood, as feeding does. */
	public void ageUp(int seconds) {
		ageUp(seconds, false);
	}

	public void ageUp(int seconds, boolean forced) {
		int newAge = age + seconds * 20;
		if (age < 0) {
			newAge = Math.min(0, newAge);
		}
		if (forced) {
			forcedAge += newAge - age;
		}
		age = newAge;
	}

	public static int getSpeedUpSecondsWhenFeeding(int ticksUntilAdult) {
		return (int) (ticksUntilAdult / 20 * 0.1F);
	}

	@Override
	public void aiStep() {
		super.aiStep();
		if (isAlive() && level() instanceof ServerLevel) {
			if (age < 0) {
				age++;
			} else if (age > 0) {
				age--;
			}
		}
	}
}
