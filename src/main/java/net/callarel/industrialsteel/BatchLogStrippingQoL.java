/*
 * Shift-using an axe on a log also strips the same-block logs in the column above and below,
 * scanning outward from the clicked log. The scan runs only on the server. Each extra log is
 * stripped through the axe item's own useOn with a made-up hit, so the normal stripping behaviour
 * and axe wear apply. The handler always returns PASS, so the clicked log itself is then handled
 * by the normal axe use.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class BatchLogStrippingQoL implements ModInitializer {
	/**
	 * Upper bound on extra logs per click, counted across both directions.
	 */
	private static final int MAX_EXTRA_LOGS = 16;

	@Override
	public void onInitialize() {
		UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
			ItemStack axe = player.getItemInHand(hand);
			if (!player.isShiftKeyDown() || !axe.is(ItemTags.AXES) || !(level instanceof ServerLevel serverLevel)) {
				return InteractionResult.PASS;
			}

			BlockPos center = hitResult.getBlockPos();
			BlockState centerState = serverLevel.getBlockState(center);
			if (!centerState.is(BlockTags.LOGS)) {
				return InteractionResult.PASS;
			}

			boolean creative = player.getAbilities().instabuild;
			// Leaves one durability point spare. For example, max 250 and damage 240 give 9, and
			// an undamageable axe gets the full 16.
			int remainingDurability = axe.isDamageableItem() ? axe.getMaxDamage() - axe.getDamageValue() - 1 : MAX_EXTRA_LOGS;
			// Creative ignores durability; at limit 0 the scan is skipped and the axe acts as
			// normal.
			int limit = creative ? MAX_EXTRA_LOGS : Math.min(MAX_EXTRA_LOGS, Math.max(0, remainingDurability));
			if (limit == 0) {
				return InteractionResult.PASS;
			}

			int stripped = 0;
			boolean searchUp = true;
			boolean searchDown = true;

			// At each distance it tries up, then down. A direction stops at the first block that
			// differs from the clicked one, including an already stripped log, since that is a
			// different block.
			for (int distance = 1; distance <= MAX_EXTRA_LOGS && stripped < limit && (searchUp || searchDown); distance++) {
				if (searchUp) {
					BlockPos target = center.above(distance);
					BlockState targetState = serverLevel.getBlockState(target);
					if (!targetState.is(centerState.getBlock())) {
						searchUp = false;
					} else if (tryVanillaAxeUse(player, serverLevel, hand, hitResult, axe, target, targetState)) {
						stripped++;
					}
				}

				// The limit is checked again because the upward step may have used the last
				// allowance.
				if (searchDown && stripped < limit) {
					BlockPos target = center.below(distance);
					BlockState targetState = serverLevel.getBlockState(target);
					if (!targetState.is(centerState.getBlock())) {
						searchDown = false;
					} else if (tryVanillaAxeUse(player, serverLevel, hand, hitResult, axe, target, targetState)) {
						stripped++;
					}
				}
			}

			if (stripped > 0) {
				player.awardStat(Stats.ITEM_USED.get(axe.getItem()), stripped);
			}
			// PASS even after stripping, so the clicked log still goes through the normal axe use.
			return InteractionResult.PASS;
		});
	}

	private static boolean tryVanillaAxeUse(
			Player player,
			ServerLevel level,
			InteractionHand hand,
			BlockHitResult originalHit,
			ItemStack axe,
			BlockPos target,
			BlockState before
	) {
		if (!player.mayUseItemAt(target, originalHit.getDirection(), axe)) {
			return false;
		}

		BlockHitResult targetHit = new BlockHitResult(
				Vec3.atCenterOf(target),
				originalHit.getDirection(),
				target,
				false
		);
		axe.getItem().useOn(new UseOnContext(player, hand, targetHit));
		// A use counts only if the block state at the target changed.
		return level.getBlockState(target) != before;
	}
}
