// Stand-in for Minecraft's BreedGoal: an animal in love walks to a partner in love and, after 3 seconds together, they breed.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class BreedGoal extends Goal {
	protected final Animal animal;
	private final Class<? extends Animal> partnerClass;
	protected final Level level;
	protected Animal partner;
	private int loveTime;
	private final double speedModifier;

	public BreedGoal(Animal animal, double speed) {
		this(animal, speed, animal.getClass());
	}

	public BreedGoal(Animal animal, double speed, Class<? extends Animal> partnerClass) {
		this.animal = animal;
		this.level = animal.level();
		this.partnerClass = partnerClass;
		this.speedModifier = speed;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		if (!animal.isInLove()) {
			return false;
		}
		partner = getFreePartner();
		return partner != null;
	}

	@Override
	public boolean canContinueToUse() {
		return partner.isAlive() && partner.isInLove() && loveTime < 60 && !partner.isPanicking();
	}

	@Override
	public void stop() {
		partner = null;
		loveTime = 0;
	}

	@Override
	public void tick() {
		animal.getLookControl().setLookAt(partner, 10.0F, animal.getMaxHeadXRot());
		animal.getNavigation().moveTo(partner, speedModifier);
		loveTime++;
		if (loveTime >= adjustedTickDelay(60) && animal.distanceToSqr(partner) < 9.0) {
			breed();
		}
	}

	private Animal getFreePartner() {
		return animal.level().getEntitiesOfClass(partnerClass, animal.getBoundingBox().inflate(8.0), other -> other != animal && animal.canMate(other))
				.stream().min(Comparator.comparingDouble(animal::distanceToSqr)).orElse(null);
	}

	protected void breed() {
		if (animal.level() instanceof ServerLevel serverLevel) {
			animal.spawnChildFromBreeding(serverLevel, partner);
		}
	}
}
