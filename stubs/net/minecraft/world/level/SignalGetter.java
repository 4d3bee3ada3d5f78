// Stand-in for Minecraft's SignalGetter: reads redstone power at a position from the block states around it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public interface SignalGetter extends BlockGetter {
	Direction[] DIRECTIONS = Direction.values();

	/** Strong power that the block at pos receives through its face toward direction's opposite. */
	default int getDirectSignal(BlockPos pos, Direction direction) {
		return getBlockState(pos).getDirectSignal(this, pos, direction);
	}

	/** The strongest strong power the block at pos receives from its six neighbours. */
	default int getDirectSignalTo(BlockPos pos) {
		int best = 0;
		for (Direction direction : DIRECTIONS) {
			best = Math.max(best, getDirectSignal(pos.relative(direction), direction));
			if (best >= 15) {
				return best;
			}
		}
		return best;
	}

	/** Power the block at pos gives toward direction: a conductor passes on the strong power it receives. */
	default int getSignal(BlockPos pos, Direction direction) {
		BlockState state = getBlockState(pos);
		int own = state.getSignal(this, pos, direction);
		return state.isRedstoneConductor(this, pos) ? Math.max(own, getDirectSignalTo(pos)) : own;
	}

	default boolean hasSignal(BlockPos pos, Direction direction) {
		return getSignal(pos, direction) > 0;
	}

	default boolean hasNeighborSignal(BlockPos pos) {
		for (Direction direction : DIRECTIONS) {
			if (hasSignal(pos.relative(direction), direction)) {
				return true;
			}
		}
		return false;
	}

	default int getBestNeighborSignal(BlockPos pos) {
		int best = 0;
		for (Direction direction : DIRECTIONS) {
			best = Math.max(best, getSignal(pos.relative(direction), direction));
			if (best >= 15) {
				return best;
			}
		}
		return best;
	}
}
