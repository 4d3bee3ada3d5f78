/*
 * Registers a server-side handler that, on a sneaking right-click on a composter with any
 * non-empty hand, feeds the held item in repeatedly, up to 64 times per click. It stops when the
 * stack is empty, an attempt changes nothing, the composter stops consuming the action, or the
 * block is no longer a composter.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class BulkCompostingQoL implements ModInitializer {
    private static final int MAX_INSERTIONS = 64;

    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack held = player.getItemInHand(hand);
            BlockPos pos = hitResult.getBlockPos();
            if (!player.isShiftKeyDown()
                    || held.isEmpty()
                    || !(level instanceof ServerLevel serverLevel)
                    || !serverLevel.getBlockState(pos).is(Blocks.COMPOSTER)
                    || !player.mayUseItemAt(pos, hitResult.getDirection(), held)) {
                return InteractionResult.PASS;
            }

            int accepted = 0;
            // State and count are read again each attempt because every insertion can change the
            // composter level and the stack.
            for (int attempt = 0; attempt < MAX_INSERTIONS && !held.isEmpty(); attempt++) {
                BlockState beforeState = serverLevel.getBlockState(pos);
                int beforeCount = held.getCount();
                InteractionResult result = beforeState.useItemOn(held, serverLevel, player, hand, hitResult);
                BlockState afterState = serverLevel.getBlockState(pos);
                // Identity comparison is enough because block states are shared instances. An
                // attempt counts if either the stored level changed or the item count dropped.
                boolean changed = afterState != beforeState || held.getCount() != beforeCount;
                if (!changed) {
                    break;
                }
                accepted++;
                // An accepted insertion that does not consume the action, or that turns the block
                // into something other than a composter, ends the batch.
                if (!result.consumesAction() || !afterState.is(Blocks.COMPOSTER)) {
                    break;
                }
            }
            return accepted > 0 ? InteractionResult.SUCCESS_SERVER : InteractionResult.PASS;
        });
    }
}
