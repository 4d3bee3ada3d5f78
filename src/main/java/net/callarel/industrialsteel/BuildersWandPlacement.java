/*
 * Static helpers for the builder's wand: a loaded-area test for a position, the full placement
 * test for one target cell, and a lookup of the stack that pays for a placement.
 */
package net.callarel.industrialsteel;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;

final class BuildersWandPlacement {
    private BuildersWandPlacement() {
    }

    /**
     * Requires the position to be within build height, inside the world border and in a loaded
     * chunk. Each of its six neighbours must be either above or below build height or loaded too.
     */
    static boolean isAccessible(LevelReader level, BlockPos pos) {
        if (level.isOutsideBuildHeight(pos)
                || !level.getWorldBorder().isWithinBounds(pos)
                || !level.hasChunkAt(pos)) {
            return false;
        }

        for (Direction side : Direction.values()) {
            BlockPos neighbor = pos.relative(side);
            if (!level.isOutsideBuildHeight(neighbor) && !level.hasChunkAt(neighbor)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Short-circuit order: the area check comes first, then the caller's permission test, then
     * replaceability, survival at the target, and finally entity obstruction for the source state.
     */
    static boolean canPlace(LevelReader level, BlockState source, BlockPos target, CollisionContext collision, BooleanSupplier permitted) {
        return isAccessible(level, target)
                && permitted.getAsBoolean()
                && level.getBlockState(target).canBeReplaced()
                && source.canSurvive(level, target)
                && level.isUnobstructed(source, target, collision);
    }

    /**
     * The offhand is checked first, then inventory slots 0 to 35. The caller shrinks the returned
     * stack by one per placement, and EMPTY means nothing matches.
     */
    static ItemStack findSupply(Container inventory, ItemStack offhand, net.minecraft.world.level.block.Block sourceBlock) {
        if (matches(offhand, sourceBlock)) {
            return offhand;
        }
        // Only the hotbar and main inventory slots are searched.
        for (int slot = 0, end = Math.min(36, inventory.getContainerSize()); slot < end; slot++) {
            ItemStack candidate = inventory.getItem(slot);
            if (matches(candidate, sourceBlock)) {
                return candidate;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * A stack matches when it is a BlockItem for exactly the given block.
     */
    private static boolean matches(ItemStack stack, net.minecraft.world.level.block.Block block) {
        return !stack.isEmpty()
                && stack.getItem() instanceof BlockItem blockItem
                && blockItem.getBlock() == block;
    }
}
