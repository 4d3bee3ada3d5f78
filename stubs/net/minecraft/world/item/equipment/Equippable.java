// Stand-in for Minecraft's Equippable: which slot an item is worn in, with its sounds, asset and who may wear it.
package net.minecraft.world.item.equipment;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;

public record Equippable(EquipmentSlot slot, Holder<SoundEvent> equipSound, Optional<ResourceKey<EquipmentAsset>> assetId,
		Optional<HolderSet<EntityType<?>>> allowedEntities, boolean dispensable, boolean swappable, boolean damageOnHurt,
		boolean equipOnInteract, boolean canBeSheared, Holder<SoundEvent> shearingSound) {
	public static Builder builder(EquipmentSlot slot) {
		return new Builder(slot);
	}

	public boolean canBeEquippedBy(Holder<EntityType<?>> type) {
		return allowedEntities.isEmpty() || allowedEntities.get().contains(type);
	}

	public static final class Builder {
		private final EquipmentSlot slot;
		/**
		 * The equip sound stays null unless setEquipSound is called, whereas Minecraft's builder
		 * starts from the generic armour equip sound.
		 */
		private Holder<SoundEvent> equipSound;
		private Optional<ResourceKey<EquipmentAsset>> assetId = Optional.empty();
		private Optional<HolderSet<EntityType<?>>> allowedEntities = Optional.empty();
		private boolean dispensable = true;
		private boolean swappable = true;
		private boolean damageOnHurt = true;
		private boolean equipOnInteract;
		private boolean canBeSheared;
		private Holder<SoundEvent> shearingSound;

		private Builder(EquipmentSlot slot) {
			this.slot = slot;
		}

		public Builder setEquipSound(Holder<SoundEvent> sound) {
			equipSound = sound;
			return this;
		}

		public Builder setAsset(ResourceKey<EquipmentAsset> asset) {
			assetId = Optional.of(asset);
			return this;
		}

		public Builder setAllowedEntities(HolderSet<EntityType<?>> entities) {
			allowedEntities = Optional.of(entities);
			return this;
		}

		public Builder setDispensable(boolean value) {
			dispensable = value;
			return this;
		}

		public Builder setSwappable(boolean value) {
			swappable = value;
			return this;
		}

		public Builder setDamageOnHurt(boolean value) {
			damageOnHurt = value;
			return this;
		}

		public Builder setEquipOnInteract(boolean value) {
			equipOnInteract = value;
			return this;
		}

		public Builder setCanBeSheared(boolean value) {
			canBeSheared = value;
			return this;
		}

		public Builder setShearingSound(Holder<SoundEvent> sound) {
			shearingSound = sound;
			return this;
		}

		public Equippable build() {
			return new Equippable(slot, equipSound, assetId, allowedEntities, dispensable, swappable, damageOnHurt, equipOnInteract, canBeSheared, shearingSound);
		}
	}
}
