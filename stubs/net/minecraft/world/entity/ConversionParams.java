// Stand-in for Minecraft's ConversionParams: how a mob conversion is done, and the hook run on the new mob.
package net.minecraft.world.entity;

public record ConversionParams(ConversionType type, boolean keepEquipment, boolean preserveCanPickUpLoot) {
	public static ConversionParams single(Mob mob, boolean keepEquipment, boolean preserveCanPickUpLoot) {
		return new ConversionParams(ConversionType.SINGLE, keepEquipment, preserveCanPickUpLoot);
	}

	@FunctionalInterface
	public interface AfterConversion<T extends Mob> {
		void finalizeConversion(T mob);
	}
}
