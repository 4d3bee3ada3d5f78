/*
 * Spreads a sneaking hoe or shovel use on the clicked block to the same block type in the eight
 * horizontally adjacent positions, on the server only. applyTool handles the center first, and the
 * neighbors get the same treatment only if the center changes. Each position replays the held
 * item's normal useOn with a synthetic hit, so conversion and durability follow the item's own
 * rules.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class BatchGroundToolQoL implements ModInitializer {
    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack held = player.getItemInHand(hand);
            if (!player.isShiftKeyDown()
                    || (!held.is(ItemTags.HOES) && !held.is(ItemTags.SHOVELS))
                    || !(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.PASS;
            }

            BlockPos center = hitResult.getBlockPos();
            var groundType = serverLevel.getBlockState(center).getBlock();
            // If the center does not change, the callback passes and the normal use runs instead.
            if (!applyTool(player, serverLevel, hand, held, hitResult.getDirection(), center, groundType)) {
                return InteractionResult.PASS;
            }

            // The !held.isEmpty() conditions end the sweep if the tool breaks partway through the
            // batch.
            for (int dz = -1; dz <= 1 && !held.isEmpty(); dz++) {
                for (int dx = -1; dx <= 1 && !held.isEmpty(); dx++) {
                    if (dx != 0 || dz != 0) {
                        applyTool(player, serverLevel, hand, held, hitResult.getDirection(),
                                center.offset(dx, 0, dz), groundType);
                    }
                }
            }

            // Returned after a successful center, however many neighbors changed.
            return InteractionResult.SUCCESS_SERVER;
        });
    }

    private static boolean applyTool(Player player, ServerLevel level, InteractionHand hand,
                                                ItemStack held, Direction direction,
                                                BlockPos target, Block groundType) {
        BlockState before = level.getBlockState(target);
        if (before.getBlock() != groundType
                || !player.mayUseItemAt(target, direction, held)
                || held.isEmpty()) {
            return false;
        }

        // The synthetic click sits at the center of the target's top face and reuses the original
        // face direction.
        Vec3 click = new Vec3(target.getX() + 0.5, target.getY() + 1.0, target.getZ() + 0.5);
        BlockHitResult targetHit = new BlockHitResult(click, direction, target, false);
        held.useOn(new UseOnContext(player, hand, targetHit));
        // Success is judged by whether the target's block state differs afterwards, not by the
        // result of useOn.
        return level.getBlockState(target) != before;
    }
}
