/*
 * Lets a sneaking, empty-handed player pick every ripe sweet berry bush in the 3x3 square at the
 * clicked bush's height. The callback checks the player and the center bush, then runs each bush's
 * own empty-hand interaction through harvestBush. It counts the bushes whose block state changed.
 * Neighbours are tried even if the center yields nothing, and the click is claimed only when at
 * least one bush changed.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class BatchBerryHarvestQoL implements ModInitializer {
    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack held = player.getItemInHand(hand);
            // The hand must be empty so that the vanilla empty-hand pick is what gets repeated;
            // the empty stack is still passed to the mayUseItemAt checks.
            if (hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown() || !held.isEmpty()
                    || player.isSpectator() || !player.getAbilities().mayBuild
                    || !(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.PASS;
            }

            BlockPos center = hitResult.getBlockPos();
            BlockState centerState = serverLevel.getBlockState(center);
            if (!isRipeBush(centerState)) {
                return InteractionResult.PASS;
            }
            // FAIL stops vanilla from picking a center bush the player may not touch.
            if (!serverLevel.mayInteract(player, center)
                    || !player.mayUseItemAt(center, hitResult.getDirection(), held)) {
                return InteractionResult.FAIL;
            }

            // The center adds 1 or 0 to the count; a failed center does not stop the neighbour
            // loop.
            int harvested = harvestBush(player, serverLevel, held, hitResult, center) ? 1 : 0;
            for (int z = -1; z <= 1; z++) {
                for (int x = -1; x <= 1; x++) {
                    if (x == 0 && z == 0) {
                        continue;
                    }
                    BlockPos target = center.offset(x, 0, z);
                    if (harvestBush(player, serverLevel, held, hitResult, target)) {
                        harvested++;
                    }
                }
            }
            // With no bush changed, PASS hands the click back to vanilla.
            return harvested > 0 ? InteractionResult.SUCCESS_SERVER : InteractionResult.PASS;
        });
    }

    private static boolean harvestBush(Player player, ServerLevel level, ItemStack held, BlockHitResult originalHit,
                                       BlockPos target) {
        BlockState before = level.getBlockState(target);
        if (!isRipeBush(before) || !level.mayInteract(player, target)
                || !player.mayUseItemAt(target, originalHit.getDirection(), held)) {
            return false;
        }

        BlockHitResult targetHit = new BlockHitResult(
                Vec3.atCenterOf(target), originalHit.getDirection(), target, false);
        before.useWithoutItem(level, player, targetHit);
        // Success is any change of state, since a picked bush drops back to a younger age.
        return !level.getBlockState(target).equals(before);
    }

    private static boolean isRipeBush(BlockState state) {
        // AGE above 1 means stages 2 and 3, the ones that bear berries.
        return state.is(Blocks.SWEET_BERRY_BUSH) && state.getValue(SweetBerryBushBlock.AGE) > 1;
    }
}
