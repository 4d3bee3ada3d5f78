// Stand-in for Minecraft's ConversionType: how a mob's state is carried to the mob it turns into.
package net.minecraft.world.entity;

import net.minecraft.world.effect.MobEffectInstance;

public enum ConversionType {
	/** The old mob is replaced: position, looks, name, flags, tags, age, effects and (if asked) equipment carry over. */
	SINGLE(true),
	/** The old mob dies and leaves new ones: only the name, flags and tags carry over. */
	SPLIT_ON_DEATH(false);

	private final boolean discardAfterConversion;

	ConversionType(boolean discardAfterConversion) {
		this.discardAfterConversion = discardAfterConversion;
	}

	public boolean shouldDiscardAfterConversion() {
		return discardAfterConversion;
	}

	public void convert(Mob from, Mob to, ConversionParams params) {
		to.moveTo(from.getX(), from.getY(), from.getZ(), from.getYRot(), from.getXRot());
		if (from.hasCustomName()) {
			to.setCustomName(from.getCustomName());
			to.setCustomNameVisible(from.isCustomNameVisible());
		}
		to.setNoAi(from.isNoAi());
		to.setSilent(from.isSilent());
		to.setInvulnerable(from.isInvulnerable());
		to.setNoGravity(from.isNoGravity());
		if (from.isPersistenceRequired()) {
			to.setPersistenceRequired();
		}
		from.entityTags().forEach(to::addTag);
		if (this == SINGLE) {
			to.setYHeadRot(from.getYHeadRot());
			to.setDeltaMovement(from.getDeltaMovement());
			to.setRemainingFireTicks(from.getRemainingFireTicks());
			if (from instanceof AgeableMob oldAgeable && to instanceof AgeableMob newAgeable) {
				newAgeable.setAge(oldAgeable.getAge());
			}
			for (MobEffectInstance effect : from.getActiveEffects()) {
				to.addEffect(new MobEffectInstance(effect));
			}
			if (params.keepEquipment()) {
				for (EquipmentSlot slot : EquipmentSlot.values()) {
					to.setItemSlot(slot, from.getItemBySlot(slot).copy());
				}
			}
		}
	}
}
