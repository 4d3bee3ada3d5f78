/*
 * Lets a player cycle an armor stand through eight fixed poses by sneaking and right-clicking it
 * with a stick in the main hand. A UseEntityCallback filters the click and checks permissions. On
 * the server it then finds which preset the stand already matches, advances to the next one, shows
 * the arms and applies the pose. It also plays a sound whose pitch rises with the index and sends
 * the pose name as an overlay message.
 */
package net.callarel.industrialsteel;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.core.Rotations;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.Items;

public final class ArmorStandPoseQoL implements ModInitializer {
	/**
	 * List order defines the cycle; each preset gives head, body, left arm, right arm, left leg
	 * and right leg rotations in degrees.
	 */
	private static final List<PosePreset> PRESETS = List.of(
		preset("Default",
			r(0f, 0f, 0f), r(0f, 0f, 0f),
			r(-10f, 0f, -10f), r(-15f, 0f, 10f),
			r(-1f, 0f, -1f), r(1f, 0f, 1f)),
		preset("Guard",
			r(4f, 0f, 0f), r(0f, 0f, 0f),
			r(-28f, 0f, -18f), r(-28f, 0f, 18f),
			r(2f, 0f, -2f), r(-2f, 0f, 2f)),
		preset("Salute",
			r(-8f, 0f, 0f), r(0f, 0f, 0f),
			r(8f, 0f, -8f), r(-118f, -8f, 8f),
			r(-2f, 0f, -2f), r(2f, 0f, 2f)),
		preset("Point",
			r(-4f, -22f, 0f), r(0f, -8f, 0f),
			r(10f, 0f, -12f), r(-88f, -68f, 4f),
			r(-4f, 0f, -4f), r(4f, 0f, 4f)),
		preset("Hero",
			r(-10f, 0f, 0f), r(0f, 0f, 0f),
			r(-42f, -8f, -32f), r(-42f, 8f, 32f),
			r(-8f, 0f, -6f), r(8f, 0f, 6f)),
		preset("Thinking",
			r(18f, -18f, 4f), r(0f, -7f, 0f),
			r(-18f, 0f, -16f), r(-74f, -18f, 12f),
			r(-4f, 0f, -3f), r(4f, 0f, 3f)),
		preset("Walking",
			r(1f, 5f, 0f), r(0f, 4f, 0f),
			r(28f, 0f, -5f), r(-28f, 0f, 5f),
			r(-25f, 0f, -2f), r(25f, 0f, 2f)),
		preset("Victory",
			r(-12f, 0f, 0f), r(0f, 0f, 0f),
			r(-145f, 0f, -18f), r(-145f, 0f, 18f),
			r(-5f, 0f, -4f), r(5f, 0f, 4f)));

	@Override
	public void onInitialize() {
		UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
			// Any other hand, item or entity, or a player who is not sneaking, returns PASS so
			// normal interaction proceeds.
			if (hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown() || !player.getItemInHand(hand).is(Items.STICK) || !(entity instanceof ArmorStand stand)) {
				return InteractionResult.PASS;
			}
			if (!level.mayInteract(player, stand.blockPosition()) || !player.mayUseItemAt(stand.blockPosition(), Direction.UP, player.getItemInHand(hand))) {
				return InteractionResult.FAIL;
			}
			// The client only reports success; the pose change, sound and message happen on the
			// server.
			if (level.isClientSide()) {
				return InteractionResult.SUCCESS;
			}

			int current = findCurrentPose(stand.getArmorStandPose());
			// A stand matching no preset gives -1, so it starts at Default (index 0); after
			// Victory, (7 + 1) % 8 wraps back to 0.
			int next = (current + 1) % PRESETS.size();
			PosePreset preset = PRESETS.get(next);
			stand.setShowArms(true);
			stand.setArmorStandPose(preset.pose());
			// Pitch is 1.15 plus 0.025 per index, e.g. 1.325 for Victory at index 7.
			level.playSound(null, stand.blockPosition(), SoundEvents.ARMOR_STAND_PLACE, SoundSource.PLAYERS, 0.45F, 1.15F + next * 0.025F);
			player.sendOverlayMessage(Component.literal("Armor stand pose: " + preset.name() + " [" + (next + 1) + "/" + PRESETS.size() + "]").withStyle(ChatFormatting.AQUA));
			return InteractionResult.SUCCESS_SERVER;
		});
	}

	/**
	 * All six rotations must be exactly equal; a pose that differs from a preset by any amount
	 * returns -1.
	 */
	private static int findCurrentPose(ArmorStand.ArmorStandPose pose) {
		for (int index = 0; index < PRESETS.size(); index++) {
			if (PRESETS.get(index).pose().equals(pose)) {
				return index;
			}
		}
		return -1;
	}

	private static PosePreset preset(String name, Rotations head, Rotations body, Rotations leftArm, Rotations rightArm, Rotations leftLeg, Rotations rightLeg) {
		return new PosePreset(name, new ArmorStand.ArmorStandPose(head, body, leftArm, rightArm, leftLeg, rightLeg));
	}

	private static Rotations r(float x, float y, float z) {
		return new Rotations(x, y, z);
	}

	private record PosePreset(String name, ArmorStand.ArmorStandPose pose) {
	}
}
