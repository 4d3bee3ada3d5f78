/*
 * Shift-using a supported planting item on the top face of a block also plants on the eight
 * surrounding blocks of the same type. Each placement goes through the item's own useOn with a
 * made-up hit on that block, so the normal placement rules decide whether it works. Only the
 * server does the extra planting. The handler returns PASS, so the clicked block is planted by the
 * normal use afterwards.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class BatchPlantingQoL implements ModInitializer {
        private static final int MAX_EXTRA_PLANTS = 8;

        @Override
        public void onInitialize() {
                UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
                        ItemStack plantingStack = player.getItemInHand(hand);
                        if (!player.isShiftKeyDown() || hitResult.getDirection() != Direction.UP || !isSupportedPlantingItem(plantingStack)) {
                                return InteractionResult.PASS;
                        }
                        if (!(level instanceof ServerLevel serverLevel)) {
                                return InteractionResult.PASS;
                        }

                        BlockPos center = hitResult.getBlockPos();
                        BlockState centerGround = serverLevel.getBlockState(center);
                        boolean creative = player.getAbilities().instabuild;
                        // In survival, one item is kept back for the clicked block. A stack of 5
                        // allows 4 extras; a stack of 1 allows none and passes at once.
                        int available = creative ? MAX_EXTRA_PLANTS : Math.min(MAX_EXTRA_PLANTS, Math.max(0, plantingStack.getCount() - 1));
                        if (available == 0) {
                                return InteractionResult.PASS;
                        }

                        int planted = 0;
                        // Walks the 3x3 square row by row along Z, skipping the centre. The break
                        // below ends only the current row, and each later row then breaks at its
                        // first check.
                        for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                                for (int offsetX = -1; offsetX <= 1; offsetX++) {
                                        if (offsetX == 0 && offsetZ == 0) {
                                                continue;
                                        }
                                        // The stack count is read again on every step because each
                                        // successful useOn can use up an item.
                                        if (planted >= available || (!creative && plantingStack.getCount() <= 1)) {
                                                break;
                                        }
                                        BlockPos ground = center.offset(offsetX, 0, offsetZ);
                                        BlockState groundState = serverLevel.getBlockState(ground);
                                        // Neighbours must be the same block as the clicked ground,
                                        // so farmland spreads only to farmland and soul sand only
                                        // to soul sand.
                                        if (!groundState.is(centerGround.getBlock()) || !player.mayUseItemAt(ground, Direction.UP, plantingStack)) {
                                                continue;
                                        }

                                        BlockPos plantPosition = ground.above();
                                        BlockState before = serverLevel.getBlockState(plantPosition);
                                        // The hit aims at the centre of the ground block's top
                                        // face, as a real click would.
                                        BlockHitResult targetHit = new BlockHitResult(
                                                        Vec3.atCenterOf(ground).add(0.0D, 0.5D, 0.0D),
                                                        Direction.UP,
                                                        ground,
                                                        false
                                        );
                                        plantingStack.useOn(new UseOnContext(player, hand, targetHit));
                                        // Planting counts only if the block above the ground
                                        // changed; a refused useOn leaves it as it was.
                                        if (serverLevel.getBlockState(plantPosition) != before) {
                                                planted++;
                                        }
                                }
                        }

                        return InteractionResult.PASS;
                });
        }

        /**
         * Items for which batch planting runs; any other held item makes the handler pass.
         */
        private static boolean isSupportedPlantingItem(ItemStack stack) {
                return stack.is(Items.WHEAT_SEEDS)
                                || stack.is(Items.BEETROOT_SEEDS)
                                || stack.is(Items.PUMPKIN_SEEDS)
                                || stack.is(Items.MELON_SEEDS)
                                || stack.is(Items.CARROT)
                                || stack.is(Items.POTATO)
                                || stack.is(Items.NETHER_WART)
                                || stack.is(Items.TORCHFLOWER_SEEDS)
                                || stack.is(Items.PITCHER_POD)
                                || stack.is(Items.SWEET_BERRIES);
        }
}
