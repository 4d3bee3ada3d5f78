/*
 * Shift-using shears on a sheep that can be sheared also shears nearby sheep: up to 16 within 4
 * blocks, the clicked one first, then by distance. Every sheep is checked for readiness and
 * permission again before it is sheared. Each shearing costs the shears one durability point, and
 * the batch stops if they break. The client gets SUCCESS at once, and only the server shears.
 */
package net.callarel.industrialsteel;

import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.gameevent.GameEvent;

public final class BatchShearingQoL implements ModInitializer {
	/**
	 * The clicked sheep's bounding box grows by this many blocks on each side to form the search
	 * box.
	 */
	private static final double RADIUS = 4.0D;
	private static final int MAX_SHEEP = 16;

	@Override
	public void onInitialize() {
		UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
			ItemStack shears = player.getItemInHand(hand);
			if (hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown() || player.isSpectator() || !player.getAbilities().mayBuild
					|| !shears.is(Items.SHEARS) || !(entity instanceof Sheep origin) || !origin.readyForShearing()) {
				return InteractionResult.PASS;
			}
			if (!level.mayInteract(player, origin.blockPosition())) {
				return InteractionResult.FAIL;
			}
			if (!(level instanceof ServerLevel serverLevel)) {
				return InteractionResult.SUCCESS;
			}

			List<Sheep> flock = serverLevel.getEntitiesOfClass(
					Sheep.class,
					origin.getBoundingBox().inflate(RADIUS),
					Sheep::readyForShearing
			);
			// The clicked sheep gets key -1, below any squared distance, so it is always sheared
			// first.
			flock.sort(Comparator.comparingDouble(other -> other == origin ? -1.0D : other.distanceToSqr(origin)));

			int sheared = 0;
			for (Sheep sheep : flock) {
				// shears.isEmpty becomes true once hurtAndBreak has broken the shears.
				if (sheared >= MAX_SHEEP || shears.isEmpty()) {
					break;
				}
				if (!sheep.readyForShearing() || !serverLevel.mayInteract(player, sheep.blockPosition())) {
					continue;
				}
				sheep.shear(serverLevel, SoundSource.PLAYERS, shears);
				sheep.gameEvent(GameEvent.SHEAR, player);
				shears.hurtAndBreak(1, player, hand);
				sheared++;
			}

			// PASS when no sheep was sheared, so the normal entity use still runs.
			return sheared > 0 ? InteractionResult.SUCCESS_SERVER : InteractionResult.PASS;
		});
	}
}
