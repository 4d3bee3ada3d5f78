/*
 * A chest block entity that updates its neighbours whenever its viewer count changes. A trapped
 * chest's redstone signal is computed from that count, so the surrounding blocks must re-read it.
 */
package dev.quavoza.mcv.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A wood-variant trapped chest's 27 slots; its neighbours are told when its number of viewers changes. */
public class MoreTrappedChestBlockEntity extends MoreChestBlockEntity {

    public MoreTrappedChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    protected void signalOpenCount(Level level, BlockPos pos, BlockState state, int previousCount, int newCount) {
        super.signalOpenCount(level, pos, state, previousCount, newCount);
        // Skips the updates when the viewer count has not changed.
        if (previousCount != newCount) {
            level.updateNeighborsAt(pos, state.getBlock());
            // The chest's direct signal goes only downward, so the block beneath must be updated
            // too.
            level.updateNeighborsAt(pos.below(), state.getBlock());
        }
    }
}
