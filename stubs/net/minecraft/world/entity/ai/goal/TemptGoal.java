// Stand-in for Minecraft's TemptGoal: the mob follows the nearest player holding an item it likes.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TemptGoal extends Goal {
	protected final Mob mob;
	private final double speedModifier;
	protected Player player;
	private int calmDown;
	private boolean isRunning;
	private final Predicate<ItemStack> items;
	private final boolean canScare;
	private final double stopDistance;

	public TemptGoal(PathfinderMob mob, double speed, Predicate<ItemStack> items, boolean canScare) {
		this(mob, speed, items, canScare, 2.5);
	}

	public TemptGoal(Mob mob, double speed, Predicate<ItemStack> items, boolean canScare, double stopDistance) {
		this.mob = mob;
		this.speedModifier = speed;
		this.items = items;
		this.canScare = canScare;
		this.stopDistance = stopDistance;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		if (calmDown > 0) {
			calmDown--;
			return false;
		}
		double range = mob.getAttributes().hasAttribute(Attributes.TEMPT_RANGE) ? mob.getAttributeValue(Attributes.TEMPT_RANGE) : 10.0;
		player = mob.level().players().stream()
				.filter(candidate -> !candidate.isSpectator() && candidate.isAlive() && shouldFollow(candidate) && mob.distanceToSqr(candidate) <= range * range)
				.min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
		return player != null;
	}

	private boolean shouldFollow(Player candidate) {
		return items.test(candidate.getMainHandItem()) || items.test(candidate.getOffhandItem());
	}

	@Override
	public boolean canContinueToUse() {
		// canScare is ignored here; in Minecraft, with canScare set, the goal ends when a nearby
		// player moves or turns sharply.
		return canUse();
	}

	@Override
	public void start() {
		isRunning = true;
	}

	@Override
	public void stop() {
		player = null;
		mob.getNavigation().stop();
		calmDown = reducedTickDelay(100);
		isRunning = false;
	}

	@Override
	public void tick() {
		mob.getLookControl().setLookAt(player, mob.getMaxHeadYRot() + 20, mob.getMaxHeadXRot());
		if (mob.distanceToSqr(player) < stopDistance * stopDistance) {
			mob.getNavigation().stop();
		} else {
			mob.getNavigation().moveTo(player, speedModifier);
		}
	}

	public boolean isRunning() {
		return isRunning;
	}
}
