// Stand-in for Minecraft's ArmorStand: holds a pose and whether its arms show.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.Rotations;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
	/**
	 * The pose and the arms setting sit in plain fields here, while Minecraft keeps both in the
	 * entity's synced data.
	 */
	private ArmorStandPose pose = ArmorStandPose.DEFAULT;
	private boolean showArms;

	public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
		super(type, level);
	}

	public ArmorStandPose getArmorStandPose() {
		return pose;
	}

	public void setArmorStandPose(ArmorStandPose pose) {
		this.pose = pose;
	}

	public boolean showArms() {
		return showArms;
	}

	public void setShowArms(boolean showArms) {
		this.showArms = showArms;
	}

	public record ArmorStandPose(Rotations head, Rotations body, Rotations leftArm, Rotations rightArm, Rotations leftLeg, Rotations rightLeg) {
		public static final ArmorStandPose DEFAULT = new ArmorStandPose(new Rotations(0, 0, 0), new Rotations(0, 0, 0),
				new Rotations(-10, 0, -10), new Rotations(-15, 0, 10), new Rotations(-1, 0, -1), new Rotations(1, 0, 1));
	}
}
