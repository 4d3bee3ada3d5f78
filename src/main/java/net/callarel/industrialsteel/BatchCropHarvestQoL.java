/*
 * Lets a sneaking player with an empty main hand harvest a mature crop and the mature crops of the
 * same block in the eight horizontally adjacent positions with one click, on the server only. The
 * use-block callback checks the player and the clicked crop, then calls harvestCrop for the center
 * and each neighbor. harvestCrop rechecks each position and hands the work to
 * HarvestReplantHelper.harvest, passing the crop's age-0 state. replantItem limits the feature to
 * five crop blocks.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class BatchCropHarvestQoL implements ModInitializer {
    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack held = player.getItemInHand(hand);
            // Any failed condition returns PASS so the click falls through to normal handling; the
            // instanceof also binds serverLevel, which confines the batch to the server side.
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

            // The clicked block itself must qualify, or no neighbor is touched even when the
            // neighbors are mature.
            if (!(centerState.getBlock() instanceof CropBlock crop)
                    || crop.isMaxAge(centerState) == false
                    || replantItem(centerState) == null
                    || player.mayUseItemAt(center, hitResult.getDirection(), held) == false) {
                return InteractionResult.PASS;
            }

            // Neighbors must be this exact block, so clicking wheat never harvests adjacent
            // carrots.
            Block cropType = centerState.getBlock();
            int harvested = harvestCrop(player, serverLevel, held, hitResult.getDirection(), center, cropType)
                    ? 1
                    : 0;

            // Walks the 3x3 ring at the same height in z-then-x order, skipping the center already
            // handled; a neighbor that fails any check is simply skipped.
            for (int dz = -1; dz <= 1; dz++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }

                    BlockPos target = center.offset(dx, 0, dz);
                    if (harvestCrop(player, serverLevel, held, hitResult.getDirection(), target, cropType)) {
                        harvested++;
                    }
                }
            }

            // The click is consumed when at least one crop was harvested, even if only a neighbor
            // succeeded.
            return harvested > 0 ? InteractionResult.SUCCESS_SERVER : InteractionResult.PASS;
        });
    }

    private static boolean harvestCrop(Player player, ServerLevel level, ItemStack held,
                                       Direction direction, BlockPos target, Block cropType) {
        BlockState state = level.getBlockState(target);
        // Repeats the callback's checks for every position because each neighbor can differ in
        // block, age or build permission.
        if (state.getBlock() != cropType
                || !(cropType instanceof CropBlock crop)
                || crop.isMaxAge(state) == false
                || player.mayUseItemAt(target, direction, held) == false) {
            return false;
        }

        Item seed = replantItem(state);
        if (seed == null) {
            return false;
        }

        if (!HarvestReplantHelper.harvest(player, level, target, state, crop.getStateForAge(0), ItemStack.EMPTY)) {
            return false;
        }

        // Plays the crop's own break sound only after the helper reports success.
        level.playSound(null, target, state.getSoundType().getBreakSound(), SoundSource.BLOCKS, 0.45F, 1.25F);
        return true;
    }

    /**
     * Maps a crop state to its replant item; for any other block it returns null, which both
     * callers treat as not harvestable.
     */
    private static Item replantItem(BlockState state) {
        if (state.is(Blocks.WHEAT)) {
            return Items.WHEAT_SEEDS;
        }

        if (state.is(Blocks.CARROTS)) {
            return Items.CARROT;
        }

        if (state.is(Blocks.POTATOES)) {
            return Items.POTATO;
        }

        if (state.is(Blocks.BEETROOTS)) {
            return Items.BEETROOT_SEEDS;
        }

        if (state.is(Blocks.TORCHFLOWER_CROP)) {
            return Items.TORCHFLOWER_SEEDS;
        }

        return null;
    }

}
