// Stand-in for Minecraft's HurtByTargetGoal: the mob turns on whoever hurt it, and may call its kind to help.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class HurtByTargetGoal extends TargetGoal {
	private boolean alertSameType;
	private int timestamp = -1;
	private final Class<?>[] toIgnoreDamage;
	private Class<?>[] toIgnoreAlert;

	public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
		super(mob, true);
		this.toIgnoreDamage = toIgnoreDamage;
		setFlags(EnumSet.of(Flag.TARGET));
	}

	@Override
	public boolean canUse() {
		LivingEntity attacker = mob.getLastHurtByMob();
		if (mob.getLastHurtByMobTimestamp() == timestamp || attacker == null || !attacker.isAlive() || attacker.isSpectator()) {
			return false;
		}
		if (attacker instanceof Player player && player.isCreative()) {
			return false;
		}
		for (Class<?> ignored : toIgnoreDamage) {
			if (ignored.isAssignableFrom(attacker.getClass())) {
				return false;
			}
		}
		return true;
	}

	public HurtByTargetGoal setAlertOthers(Class<?>... toIgnoreAlert) {
		alertSameType = true;
		this.toIgnoreAlert = toIgnoreAlert;
		return this;
	}

	@Override
	public void start() {
		mob.setTarget(mob.getLastHurtByMob());
		targetMob = mob.getTarget();
		timestamp = mob.getLastHurtByMobTimestamp();
		if (alertSameType) {
			alertOthers();
		}
	}

	protected void alertOthers() {
		double range = getFollowDistance();
		for (Mob other : mob.level().getEntitiesOfClass(mob.getClass(), mob.getBoundingBox().inflate(range, 10.0, range))) {
			// Minecraft also skips tame mobs whose owner differs from this mob's and skips
			// spectators; this stub alerts them.
			if (other == mob || other.getTarget() != null || mob.getLastHurtByMob() == null || other.isAlliedTo(mob.getLastHurtByMob())) {
				continue;
			}
			boolean ignored = false;
			for (Class<?> type : toIgnoreAlert) {
				ignored |= type == other.getClass();
			}
			if (!ignored) {
				other.setTarget(mob.getLastHurtByMob());
			}
		}
	}
}
