/*
 * Sneaking and right-clicking an animal with its food in the main hand feeds up to 16 animals of
 * the same type near the clicked one, in order of distance, until the stack runs out.
 */
package net.callarel.industrialsteel;

import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;

public final class BatchAnimalFeedingQoL implements ModInitializer {
	private static final double RADIUS = 4.0;
	private static final int MAX_ANIMALS = 16;

	@Override
	public void onInitialize() {
		UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
			ItemStack food = player.getItemInHand(hand);
			// Spectators and players without the build ability are excluded; any click that fails
			// these checks returns PASS.
			if (hand != InteractionHand.MAIN_HAND
				|| !player.isShiftKeyDown()
				|| player.isSpectator()
				|| !player.getAbilities().mayBuild
				|| !(entity instanceof Animal origin)
				|| !origin.isFood(food)) {
				return InteractionResult.PASS;
			}
			if (!level.mayInteract(player, origin.blockPosition())) {
				return InteractionResult.FAIL;
			}
			if (!(level instanceof ServerLevel serverLevel)) {
				return InteractionResult.SUCCESS;
			}

			// The search box is the clicked animal's bounding box grown by 4 blocks on each side,
			// and it includes the clicked animal itself.
			List<Animal> herd = serverLevel.getEntitiesOfClass(
				Animal.class,
				origin.getBoundingBox().inflate(RADIUS),
				candidate -> candidate.getType() == origin.getType()
			);
			// The clicked animal goes first, then the rest by distance
			herd.sort(Comparator.comparingDouble(candidate -> candidate == origin ? -1.0 : candidate.distanceToSqr(origin)));

			int fed = 0;
			for (Animal animal : herd) {
				// Each animal is fed through its own mobInteract, which may use up food, so the
				// loop stops once the stack is empty. Only results that consume the action count
				// toward the limit of 16.
				if (fed >= MAX_ANIMALS || food.isEmpty()) {
					break;
				}
				if (!animal.isFood(food) || !serverLevel.mayInteract(player, animal.blockPosition())) {
					continue;
				}
				InteractionResult result = animal.mobInteract(player, hand);
				if (result.consumesAction()) {
					fed++;
				}
			}
			// If no animal accepted food, PASS lets other handlers see the click.
			return fed > 0 ? InteractionResult.SUCCESS_SERVER : InteractionResult.PASS;
		});
	}
}
