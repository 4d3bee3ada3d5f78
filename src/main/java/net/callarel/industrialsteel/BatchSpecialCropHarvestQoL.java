/*
 * Registers a server-side handler that, on a sneaking right-click with an empty main hand,
 * harvests and replants a fully grown nether wart or cocoa pod and then up to eight mature
 * neighbours of the same block. For nether wart the neighbours are the 3×3 ring at the same
 * height. For cocoa they are the 3×3 grid in the plane through the pod across its facing axis.
 * Each harvest hands drops and the age-0 replacement to HarvestReplantHelper and then plays a
 * break sound. The click reports success only when at least one crop was harvested.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class BatchSpecialCropHarvestQoL implements ModInitializer {
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack held = player.getItemInHand(hand);
            // On the client the level is not a ServerLevel, so this returns PASS there and all
            // work happens on the server.
            if (hand != InteractionHand.MAIN_HAND
                    || !player.isShiftKeyDown()
                    || !held.isEmpty()
                    || player.isSpectator()
                    || !player.getAbilities().mayBuild
                    || !(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.PASS;
            }

            BlockPos center = hitResult.getBlockPos();
            BlockState centerState = serverLevel.getBlockState(center);
            // The permission check passes the empty held stack, since the hand must be empty to
            // get here.
            if (!isMature(centerState) || !player.mayUseItemAt(center, hitResult.getDirection(), held)) {
                return InteractionResult.PASS;
            }

            // Neighbours must match this block, so a cocoa click never harvests nether wart and
            // the reverse.
            Block cropType = centerState.getBlock();
            int harvested = harvest(player, serverLevel, held, hitResult.getDirection(), center, cropType) ? 1 : 0;
            if (centerState.is(Blocks.COCOA)) {
                Direction facing = centerState.getValue(HorizontalDirectionalBlock.FACING);
                for (int vertical = -1; vertical <= 1; vertical++) {
                    for (int lateral = -1; lateral <= 1; lateral++) {
                        if (vertical == 0 && lateral == 0) {
                            continue;
                        }
                        // The grid spans the two axes other than the facing axis. For example,
                        // facing along X gives offsets in Y and Z, which places the 8 cells in the
                        // plane through the clicked pod.
                        BlockPos target = facing.getAxis() == Direction.Axis.X
                                ? center.offset(0, vertical, lateral)
                                : center.offset(lateral, vertical, 0);
                        if (harvest(player, serverLevel, held, hitResult.getDirection(), target, cropType)) {
                            harvested++;
                        }
                    }
                }
            } else {
                // Nether wart neighbours: the 8 cells around the centre on the same Y level.
                for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
                    for (int offsetX = -1; offsetX <= 1; offsetX++) {
                        if (offsetX == 0 && offsetZ == 0) {
                            continue;
                        }
                        if (harvest(player, serverLevel, held, hitResult.getDirection(), center.offset(offsetX, 0, offsetZ), cropType)) {
                            harvested++;
                        }
                    }
                }
            }

            return harvested > 0 ? InteractionResult.SUCCESS_SERVER : InteractionResult.PASS;
        });
    }

    /**
     * Returns false without side effects unless the target is the same mature crop and the player
     * may use it. Otherwise it delegates the harvest with an empty tool stack and reports the
     * helper's result.
     */
    private static boolean harvest(Player player, ServerLevel level, ItemStack held, Direction direction, BlockPos target, Block cropType) {
        BlockState state = level.getBlockState(target);
        if (state.getBlock() != cropType || !isMature(state) || !player.mayUseItemAt(target, direction, held)) {
            return false;
        }

        // Only cocoa or nether wart reach this line, because isMature accepts no other block, so
        // the else branch always uses the nether wart AGE.
        BlockState replanted = state.is(Blocks.COCOA)
                ? state.setValue(CocoaBlock.AGE, 0)
                : state.setValue(NetherWartBlock.AGE, 0);
        if (!HarvestReplantHelper.harvest(player, level, target, state, replanted, ItemStack.EMPTY)) {
            return false;
        }

        // A null player plays the sound to everyone nearby, the harvesting player included.
        level.playSound(null, target, state.getSoundType().getBreakSound(), SoundSource.BLOCKS, 0.45F, 1.2F);
        return true;
    }

    /**
     * Nether wart is mature at AGE 3 and cocoa at AGE 2; any other block is never mature.
     */
    private static boolean isMature(BlockState state) {
        return state.is(Blocks.NETHER_WART)
                ? state.getValue(NetherWartBlock.AGE) == 3
                : state.is(Blocks.COCOA) && state.getValue(CocoaBlock.AGE) == 2;
    }
}
