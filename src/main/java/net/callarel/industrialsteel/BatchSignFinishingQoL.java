/*
 * Registers a block-use handler that lets a sneaking, non-spectator player apply a dye, ink sac,
 * glow ink sac or honeycomb held in the main hand to the clicked sign and then to nearby signs of
 * the same block. The server finishes the clicked sign first, then walks a box around it. It stops
 * after 16 successful signs or when the held stack runs out. Each sign is finished by replaying
 * the normal block interaction with a hit moved onto that sign, so the sign's own handling decides
 * the effect and uses up the item.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class BatchSignFinishingQoL implements ModInitializer {
    /**
     * With a radius of 2 on X and Z and 1 on Y, the box is 5×3×5, which is 75 positions including
     * the clicked sign.
     */
    private static final int HORIZONTAL_RADIUS = 2;
    private static final int VERTICAL_RADIUS = 1;
    /**
     * The clicked sign counts toward this cap, so at most 15 neighbours are finished.
     */
    private static final int MAX_SIGNS = 16;

    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack held = player.getItemInHand(hand);
            BlockPos center = hitResult.getBlockPos();

            if (hand != InteractionHand.MAIN_HAND
                    || !player.isShiftKeyDown()
                    || player.isSpectator()
                    || !isFinishingItem(held)
                    || !(level.getBlockEntity(center) instanceof SignBlockEntity)) {
                // PASS leaves the click to the normal handlers, so plain sign use is unaffected.
                return InteractionResult.PASS;
            }

            if (!level.mayInteract(player, center)) {
                return InteractionResult.FAIL;
            }

            // The client reports the click as handled and leaves every world change to the server.
            if (!(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.SUCCESS;
            }

            BlockState centerState = serverLevel.getBlockState(center);
            Block signType = centerState.getBlock();
            // The click point relative to the sign's block corner; e.g. a hit at (10.5, 64.7,
            // -3.2) on block (10, 64, -4) gives (0.5, 0.7, 0.8). The same point is reused on every
            // neighbour.
            Vec3 localClick = hitResult.getLocation().subtract(center.getX(), center.getY(), center.getZ());

            int finished = apply(serverLevel, player, hand, hitResult, center, signType, localClick) ? 1 : 0;
            for (BlockPos cursor : BlockPos.betweenClosed(
                    center.offset(-HORIZONTAL_RADIUS, -VERTICAL_RADIUS, -HORIZONTAL_RADIUS),
                    center.offset(HORIZONTAL_RADIUS, VERTICAL_RADIUS, HORIZONTAL_RADIUS))) {
                // Checked before each position because every successful apply can use up part of
                // the held stack.
                if (finished >= MAX_SIGNS || held.isEmpty()) {
                    break;
                }
                // The clicked sign was handled before the loop, so it is skipped here.
                if (cursor.equals(center)) {
                    continue;
                }
                if (apply(serverLevel, player, hand, hitResult, cursor, signType, localClick)) {
                    finished++;
                }
            }

            return finished > 0 ? InteractionResult.SUCCESS_SERVER : InteractionResult.PASS;
        });
    }

    private static boolean isFinishingItem(ItemStack stack) {
        return stack.getItem() instanceof DyeItem
                || stack.is(Items.INK_SAC)
                || stack.is(Items.GLOW_INK_SAC)
                || stack.is(Items.HONEYCOMB);
    }

    /**
     * Returns true only when the sign accepted the item. The target must be the same Block as the
     * clicked sign, hold a sign block entity and allow interaction. The held stack is read again
     * from the hand on each call.
     */
    private static boolean apply(
            ServerLevel level, Player player, InteractionHand hand, BlockHitResult originalHit, BlockPos target, Block signType, Vec3 localClick) {
        ItemStack held = player.getItemInHand(hand);
        BlockState state = level.getBlockState(target);
        if (held.isEmpty() || state.getBlock() != signType || !(level.getBlockEntity(target) instanceof SignBlockEntity) || !level.mayInteract(player, target)) {
            return false;
        }

        Vec3 click = new Vec3(target.getX() + localClick.x, target.getY() + localClick.y, target.getZ() + localClick.z);
        // A synthetic hit on the target at the same relative point and face as the real click.
        BlockHitResult targetHit = new BlockHitResult(click, originalHit.getDirection(), target, false);
        return state.useItemOn(held, level, player, hand, targetHit).consumesAction();
    }
}
