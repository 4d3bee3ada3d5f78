/*
 * Lets an extending piston fuse two of the mod's single slabs: the block directly in front of the
 * piston and the one beyond it. merge first tries horizontal slabs, matching a bottom half with a
 * top half, then vertical slabs that face opposite ways. If they combine, the near slab becomes
 * air and the far position takes a double slab, or a mixed slab when the materials differ.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;

/**
 * Decides whether an extending piston push should fuse two single slabs before they collide.
 */
public final class PistonSlabMerge {
    private PistonSlabMerge() {
    }

    /**
     * Attempts to merge the slab immediately adjacent to the piston with a compatible slab one
     * further away in the push direction. Returns {@code true} when the world was changed.
     */
    public static boolean mergeBeforeMove(Level level, BlockPos pistonPos, Direction pushDirection, boolean extending) {
        // Retracting pistons never merge.
        if (!extending) {
            return false;
        }
        BlockPos sourcePos = pistonPos.relative(pushDirection);
        BlockPos targetPos = sourcePos.relative(pushDirection);
        BlockState source = level.getBlockState(sourcePos);
        BlockState target = level.getBlockState(targetPos);
        BlockState merged = merge(source, target);
        if (merged == null) {
            return false;
        }
        // The emptied cell skips neighbour updates, so neighbours only react to the full update on
        // the merged block.
        int quietUpdate = Block.UPDATE_KNOWN_SHAPE | Block.UPDATE_CLIENTS;
        level.setBlock(sourcePos, Blocks.AIR.defaultBlockState(), quietUpdate);
        level.setBlock(targetPos, merged, Block.UPDATE_ALL);
        return true;
    }

    static BlockState merge(BlockState source, BlockState target) {
        // Both indexes are null for blocks that are not the mod's horizontal slabs.
        Integer sourceHorizontal = IndustrialSteelMod.horizontalSlabIndex(source.getBlock());
        Integer targetHorizontal = IndustrialSteelMod.horizontalSlabIndex(target.getBlock());
        if (sourceHorizontal != null && targetHorizontal != null
                && source.getBlock() instanceof SlabBlock && target.getBlock() instanceof SlabBlock) {
            SlabType sourceType = source.getValue(SlabBlock.TYPE);
            SlabType targetType = target.getValue(SlabBlock.TYPE);
            // Two bottoms or two tops cannot share a block, and a double slab has no free half.
            if (sourceType == SlabType.DOUBLE || targetType == SlabType.DOUBLE || sourceType == targetType) {
                return null;
            }
            if (source.getBlock() == target.getBlock()) {
                // Identical slabs become a plain double, and waterlogging is dropped since a full
                // block holds no water.
                return target.setValue(SlabBlock.TYPE, SlabType.DOUBLE).setValue(SlabBlock.WATERLOGGED, false);
            }
            // The target stays primary; e.g. a bottom target with index 2 and a top source with
            // index 5 give PRIMARY 2, SECONDARY 5, PRIMARY_BOTTOM true.
            return IndustrialSteelMod.MIXED_SLAB.defaultBlockState()
                    .setValue(MixedSlabBlock.PRIMARY, targetHorizontal)
                    .setValue(MixedSlabBlock.SECONDARY, sourceHorizontal)
                    .setValue(MixedSlabBlock.PRIMARY_BOTTOM, targetType == SlabType.BOTTOM);
        }
        Integer sourceVertical = IndustrialSteelMod.verticalSlabIndex(source.getBlock());
        Integer targetVertical = IndustrialSteelMod.verticalSlabIndex(target.getBlock());
        // DOUBLE is read only after both indexes are non-null, so only blocks with a vertical
        // index must carry that property.
        if (sourceVertical == null || targetVertical == null
                || source.getValue(VerticalSlabBlock.DOUBLE) || target.getValue(VerticalSlabBlock.DOUBLE)) {
            return null;
        }
        Direction sourceFacing = source.getValue(VerticalSlabBlock.FACING);
        Direction targetFacing = target.getValue(VerticalSlabBlock.FACING);
        // Halves must face each other's opposite, e.g. source NORTH and target SOUTH.
        if (sourceFacing.getOpposite() != targetFacing) {
            return null;
        }
        if (source.getBlock() == target.getBlock()) {
            return target.setValue(VerticalSlabBlock.DOUBLE, true)
                    .setValue(VerticalSlabBlock.WATERLOGGED, false);
        }
        // The mixed vertical slab keeps the target's facing as its primary side.
        return IndustrialSteelMod.MIXED_VERTICAL_SLAB.defaultBlockState()
                .setValue(MixedVerticalSlabBlock.PRIMARY, targetVertical)
                .setValue(MixedVerticalSlabBlock.SECONDARY, sourceVertical)
                .setValue(MixedVerticalSlabBlock.PRIMARY_FACING, targetFacing);
    }
}
