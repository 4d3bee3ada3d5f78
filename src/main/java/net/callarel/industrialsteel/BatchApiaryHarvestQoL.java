/*
 * Lets a sneaking player holding glass bottles or shears harvest every full beehive or bee nest of
 * the clicked kind in the 3x3 horizontal square around the clicked block. A use-block callback
 * checks the player, the tool and the center hive, then harvests the center by replaying the
 * block's own item interaction. Only if that lowers the center's honey level does it go on to the
 * eight neighbours, each of which harvest re-checks before acting. The loop stops as soon as the
 * hand no longer holds the same kind of tool.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class BatchApiaryHarvestQoL implements ModInitializer {
    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack held = player.getItemInHand(hand);
            boolean bottles = held.getItem() == Items.GLASS_BOTTLE;
            boolean shears = held.getItem() == Items.SHEARS;
            // Anything other than a main-hand, sneaking, non-spectator player with build rights
            // holding one of the two tools on the server side falls through to vanilla with PASS.
            if (hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown() || player.isSpectator()
                    || !player.getAbilities().mayBuild || (!bottles && !shears) || !(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.PASS;
            }

            BlockPos center = hitResult.getBlockPos();
            BlockState centerState = serverLevel.getBlockState(center);
            if (!isFullHive(centerState)) {
                return InteractionResult.PASS;
            }
            // FAIL rather than PASS, so vanilla does not act on a hive the player may not touch
            // either.
            if (!serverLevel.mayInteract(player, center) || !player.mayUseItemAt(center, hitResult.getDirection(), held)) {
                return InteractionResult.FAIL;
            }

            Block hiveType = centerState.getBlock();
            // If the center harvest does not lower its honey level, PASS leaves the click to
            // vanilla.
            if (!harvest(player, serverLevel, hand, hitResult.getDirection(), center, hiveType, bottles)) {
                return InteractionResult.PASS;
            }

            // x and z each run from -1 to 1 at the center's height, giving eight neighbours once
            // the already-harvested center is skipped.
            for (int z = -1; z <= 1; z++) {
                for (int x = -1; x <= 1; x++) {
                    if (x == 0 && z == 0) {
                        continue;
                    }
                    // The hand is read again on every step, so once the last bottle is used or the
                    // shears are gone, the remaining neighbours are left alone.
                    if (!hasMatchingTool(player.getItemInHand(hand), bottles)) {
                        return InteractionResult.SUCCESS_SERVER;
                    }
                    harvest(player, serverLevel, hand, hitResult.getDirection(),
                            center.offset(x, 0, z), hiveType, bottles);
                }
            }
            return InteractionResult.SUCCESS_SERVER;
        });
    }

    /**
     * Returns true only if the target is still the same hive block afterwards and its honey level
     * dropped, for example from 5 to 0.
     */
    private static boolean harvest(Player player, ServerLevel level, InteractionHand hand, Direction direction,
                                   BlockPos target, Block hiveType, boolean bottles) {
        ItemStack held = player.getItemInHand(hand);
        BlockState before = level.getBlockState(target);
        if (before.getBlock() != hiveType || !isFullHive(before) || !hasMatchingTool(held, bottles)
                || !level.mayInteract(player, target) || !player.mayUseItemAt(target, direction, held)) {
            return false;
        }

        // Simulated click at the middle of the target block, using the face of the real click.
        Vec3 click = new Vec3(target.getX() + 0.5, target.getY() + 0.5, target.getZ() + 0.5);
        BlockHitResult targetHit = new BlockHitResult(click, direction, target, false);
        before.useItemOn(held, level, player, hand, targetHit);
        BlockState after = level.getBlockState(target);
        return after.getBlock() == hiveType
                && after.getValue(BeehiveBlock.HONEY_LEVEL) < before.getValue(BeehiveBlock.HONEY_LEVEL);
    }

    private static boolean hasMatchingTool(ItemStack held, boolean bottles) {
        return held.getItem() == (bottles ? Items.GLASS_BOTTLE : Items.SHEARS);
    }

    /**
     * A hive counts as harvestable only at honey level 5 or more, which is the top of vanilla's
     * honey range.
     */
    private static boolean isFullHive(BlockState state) {
        return (state.is(Blocks.BEEHIVE) || state.is(Blocks.BEE_NEST))
                && state.getValue(BeehiveBlock.HONEY_LEVEL) >= 5;
    }
}
