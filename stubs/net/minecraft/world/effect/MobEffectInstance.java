// Stand-in for Minecraft's MobEffectInstance: an effect with its remaining duration, amplifier and display flags.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
	public static final int INFINITE_DURATION = -1;
	private final Holder<MobEffect> effect;
	private int duration;
	private int amplifier;
	private boolean ambient;
	private boolean visible;
	private boolean showIcon;

	public MobEffectInstance(Holder<MobEffect> effect) {
		this(effect, 0, 0);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration) {
		this(effect, duration, 0);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
		this(effect, duration, amplifier, false, true);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this(effect, duration, amplifier, ambient, visible, visible);
	}

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = Math.max(0, Math.min(255, amplifier));
		this.ambient = ambient;
		this.visible = visible;
		this.showIcon = showIcon;
	}

	public MobEffectInstance(MobEffectInstance other) {
		this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
	}

	public Holder<MobEffect> getEffect() {
		return effect;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	public boolean isAmbient() {
		return ambient;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean showIcon() {
		return showIcon;
	}

	public boolean isInfiniteDuration() {
		return duration == INFINITE_DURATION;
	}

	public boolean endsWithin(int ticks) {
		return !isInfiniteDuration() && duration <= ticks;
	}

	public boolean is(Holder<MobEffect> other) {
		return effect.value() == other.value();
	}

	/** Merges a newer instance of the same effect: a higher amplifier or a longer duration wins. */
	public boolean update(MobEffectInstance other) {
		boolean changed = false;
		// Takes the stronger effect outright and drops the weaker one, whereas Minecraft's
		// MobEffectInstance keeps a weaker but longer instance hidden and resumes it when the
		// stronger runs out.
		if (other.amplifier > amplifier) {
			amplifier = other.amplifier;
			duration = other.duration;
			changed = true;
		} else if (other.amplifier == amplifier && !isInfiniteDuration() && (other.isInfiniteDuration() || other.duration > duration)) {
			duration = other.duration;
			changed = true;
		}
		if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
			ambient = other.ambient;
			visible = other.visible;
			showIcon = other.showIcon;
			changed = true;
		}
		return changed;
	}

	/** One tick: applies the effect when due and counts down; false once it has run out. */
	public boolean tick(LivingEntity entity) {
		if (duration == 0) {
			return false;
		}
		if (entity.level() instanceof ServerLevel level && effect.value().shouldApplyEffectTickThisTick(duration, amplifier)
				&& !effect.value().applyEffectTick(level, entity, amplifier)) {
			return false;
		}
		if (!isInfiniteDuration()) {
			duration--;
		}
		return duration != 0;
	}

	public String getDescriptionId() {
		return effect.value().getDescriptionId();
	}

	@Override
	public String toString() {
		// Always prints the "x" multiplier and no flags, whereas Minecraft leaves out "x 1" at
		// amplifier 0 and notes hidden particles or icon.
		return getDescriptionId() + " x " + (amplifier + 1) + ", Duration: " + duration;
	}
}
