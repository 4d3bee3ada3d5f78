/*
 * Sneaking with an empty hand removes books, and sneaking with a bookshelf-tag book places them.
 * Either action hits the same slot across a 3x3 wall of chiseled bookshelves of one type facing
 * one way. The click's position inside the center block is replayed on each neighbour, so every
 * shelf gets the same slot. The center goes first, and neighbours are tried only if the center
 * changed. When placing, the loop ends once the hand holds no more books.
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class BatchChiseledBookshelfQoL implements ModInitializer {
    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack held = player.getItemInHand(hand);
            boolean removing = held.isEmpty();
            // Either hand may trigger this, and any non-empty item outside the book tag leaves the
            // click to vanilla.
            if (!player.isShiftKeyDown() || (!removing && !held.is(ItemTags.BOOKSHELF_BOOKS))
                    || !(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.PASS;
            }

            BlockPos center = hitResult.getBlockPos();
            BlockState centerState = serverLevel.getBlockState(center);
            // PASS rather than FAIL when the player may not use the center, so vanilla still
            // decides.
            if (!(centerState.getBlock() instanceof ChiseledBookShelfBlock)
                    || !player.mayUseItemAt(center, hitResult.getDirection(), held)) {
                return InteractionResult.PASS;
            }

            Block shelfType = centerState.getBlock();
            Direction facing = centerState.getValue(ChiseledBookShelfBlock.FACING);
            // Offset of the hit from the block's lower corner; a hit at (10.3, 64.7, 5.0) on block
            // (10, 64, 5) gives (0.3, 0.7, 0.0).
            Vec3 localClick = hitResult.getLocation().subtract(center.getX(), center.getY(), center.getZ());
            if (!interact(player, serverLevel, hand, hitResult.getDirection(), center,
                    shelfType, facing, localClick, removing)) {
                return InteractionResult.PASS;
            }

            // The grid lies in the shelf's front plane: vertical moves up or down, lateral moves
            // sideways along the front.
            for (int vertical = -1; vertical <= 1; vertical++) {
                for (int lateral = -1; lateral <= 1; lateral++) {
                    if (vertical == 0 && lateral == 0) {
                        continue;
                    }
                    // Placing stops once the hand has no more books; removing goes on through all
                    // eight neighbours.
                    if (!removing && !player.getItemInHand(hand).is(ItemTags.BOOKSHELF_BOOKS)) {
                        return InteractionResult.SUCCESS_SERVER;
                    }

                    // A shelf facing along X has its front in the Y-Z plane, so lateral steps
                    // along Z; otherwise they step along X.
                    BlockPos target = facing.getAxis() == Direction.Axis.X
                            ? center.offset(0, vertical, lateral)
                            : center.offset(lateral, vertical, 0);
                    interact(player, serverLevel, hand, hitResult.getDirection(), target,
                            shelfType, facing, localClick, removing);
                }
            }

            return InteractionResult.SUCCESS_SERVER;
        });
    }

    private static boolean interact(Player player, ServerLevel level, InteractionHand hand, Direction clickedFace,
                                    BlockPos target, Block shelfType, Direction facing, Vec3 localClick,
                                    boolean removing) {
        ItemStack held = player.getItemInHand(hand);
        BlockState before = level.getBlockState(target);
        // The neighbour must be the same block and face the same way, so that the replayed click
        // lands on its front.
        if (before.getBlock() != shelfType || before.getValue(ChiseledBookShelfBlock.FACING) != facing
                || (!removing && !held.is(ItemTags.BOOKSHELF_BOOKS))
                || !player.mayUseItemAt(target, clickedFace, held)) {
            return false;
        }

        // The same in-block offset is added to the target's corner, so the click picks the same
        // slot as on the center.
        Vec3 click = new Vec3(target.getX() + localClick.x, target.getY() + localClick.y,
                target.getZ() + localClick.z);
        BlockHitResult targetHit = new BlockHitResult(click, clickedFace, target, false);
        if (removing) {
            before.useWithoutItem(level, player, targetHit);
        } else {
            before.useItemOn(held, level, player, hand, targetHit);
        }
        // Block states are shared instances, so a different reference means a slot's contents
        // changed.
        return level.getBlockState(target) != before;
    }
}
