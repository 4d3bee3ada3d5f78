// Stand-in for Minecraft's ExperienceOrb: a ball of experience points lying in the level, taken by a near player.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
	private int value;
	private int age;

	public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
		super(type, level);
	}

	public ExperienceOrb(Level level, double x, double y, double z, int value) {
		this(EntityType.EXPERIENCE_ORB, level);
		setPos(x, y, z);
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getAge() {
		return age;
	}

	/** Gives its points to a player touching it. */
	public void playerTouch(Player player) {
		if (!isRemoved()) {
			player.giveExperiencePoints(value);
			discard();
		}
	}

	/** Falls and slides by its motion, is taken by a player it touches, and disappears after five minutes. */
	@Override
	public void tick() {
		super.tick();
		if (++age >= 6000) {
			discard();
			return;
		}
		if (!isNoGravity() && !onGround()) {
			setDeltaMovement(getDeltaMovement().add(0.0, -0.03, 0.0));
		}
		applyMovement();
		double friction = onGround() ? 0.6 * 0.98 : 0.98;
		setDeltaMovement(getDeltaMovement().multiply(friction, 0.98, friction));
		if (level() != null) {
			for (Player player : level().players()) {
				if (!player.isSpectator() && player.getBoundingBox().inflate(0.5).intersects(getBoundingBox())) {
					playerTouch(player);
					return;
				}
			}
		}
	}
}
