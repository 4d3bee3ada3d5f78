/*
 * Lets a player harvest a ripe crop, cocoa pod or nether wart by using it with an empty main hand,
 * and replants it at age zero in the same click. The block-use callback first filters out other
 * hands, held items, sneaking, spectators and players who may not build, then asks replantedState
 * for the reset state. On the server the harvest runs through HarvestReplantHelper and a
 * crop-break sound plays, while both sides return SUCCESS so the click is consumed.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class VanillaQoLInteractions implements ModInitializer {
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            // Only the main-hand call with an empty main hand is handled; sneaking or holding
            // anything passes the click on to normal block use.
            if (hand != InteractionHand.MAIN_HAND
                    || !player.getMainHandItem().isEmpty()
                    || player.isShiftKeyDown()
                    || player.isSpectator()
                    || !player.getAbilities().mayBuild) {
                return InteractionResult.PASS;
            }

            BlockPos position = hitResult.getBlockPos();
            BlockState state = level.getBlockState(position);
            BlockState replanted = replantedState(state);
            // A null state means the block is not a ripe crop of a handled kind, so vanilla use
            // goes ahead untouched.
            if (replanted == null) {
                return InteractionResult.PASS;
            }
            if (!player.mayUseItemAt(position, hitResult.getDirection(), ItemStack.EMPTY)) {
                // FAIL rather than PASS ends the interaction at a position the player may not
                // edit, instead of letting other handlers act on it.
                return InteractionResult.FAIL;
            }
            if (!level.isClientSide()) {
                if (!HarvestReplantHelper.harvest(player, level, position, state, replanted, ItemStack.EMPTY)) {
                    // If the helper declines the harvest, the normal interaction goes ahead and no
                    // sound is played.
                    return InteractionResult.PASS;
                }
                level.playSound(null, position, SoundEvents.CROP_BREAK, SoundSource.BLOCKS, 0.65F, 1.05F);
            }
            return InteractionResult.SUCCESS;
        });
    }

    private static BlockState replantedState(BlockState state) {
        // A CropBlock at its own max age maps to its age-0 state, while cocoa is ripe at AGE 2 and
        // nether wart at AGE 3.
        if (state.getBlock() instanceof CropBlock crop && crop.isMaxAge(state)) {
            return crop.getStateForAge(0);
        }
        if (state.getBlock() instanceof CocoaBlock && state.getValue(CocoaBlock.AGE) == 2) {
            // setValue on the current state keeps the pod's other properties, such as its facing,
            // and only resets the age.
            return state.setValue(CocoaBlock.AGE, 0);
        }
        if (state.getBlock() instanceof NetherWartBlock && state.getValue(NetherWartBlock.AGE) == 3) {
            return state.setValue(NetherWartBlock.AGE, 0);
        }
        return null;
    }
}
