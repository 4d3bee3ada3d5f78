// Stand-in for Minecraft's MobEffect: a status effect kind with its category, colour and per-tick action.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;

	protected MobEffect(MobEffectCategory category, int color) {
		this.category = category;
		this.color = color;
	}

	public MobEffectCategory getCategory() {
		return category;
	}

	public boolean isBeneficial() {
		return category == MobEffectCategory.BENEFICIAL;
	}

	public int getColor() {
		return color;
	}

	public String getDescriptionId() {
		Identifier id = BuiltInRegistries.MOB_EFFECT.getKey(this);
		return id == null ? "effect.unregistered" : id.toLanguageKey("effect");
	}

	public Component getDisplayName() {
		return Component.translatable(getDescriptionId());
	}

	/** Whether applyEffectTick runs this tick, for an instance with that many ticks left. */
	public boolean shouldApplyEffectTickThisTick(int remaining, int amplifier) {
		return false;
	}

	/** Does the effect's work for one tick; false ends the effect early. */
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		return true;
	}

	/** Heals 1 every 50 ticks (halved per amplifier level), as Regeneration does. */
	static class Regeneration extends MobEffect {
		Regeneration(MobEffectCategory category, int color) {
			super(category, color);
		}

		@Override
		public boolean shouldApplyEffectTickThisTick(int remaining, int amplifier) {
			int interval = 50 >> amplifier;
			return interval <= 0 || remaining % interval == 0;
		}

		@Override
		public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
			if (entity.getHealth() < entity.getMaxHealth()) {
				entity.heal(1.0F);
			}
			return true;
		}
	}

	/** Takes 1 health every 25 ticks (halved per amplifier level) but never the last point, as Poison does. */
	static class Poison extends MobEffect {
		Poison(MobEffectCategory category, int color) {
			super(category, color);
		}

		@Override
		public boolean shouldApplyEffectTickThisTick(int remaining, int amplifier) {
			int interval = 25 >> amplifier;
			return interval <= 0 || remaining % interval == 0;
		}

		@Override
		public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
			if (entity.getHealth() > 1.0F) {
				entity.hurtServer(level, entity.damageSources().magic(), 1.0F);
			}
			return true;
		}
	}
}
