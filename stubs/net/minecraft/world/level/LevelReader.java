// Stand-in for Minecraft's LevelReader: a readable level with loaded-chunk checks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
	boolean hasChunkAt(BlockPos pos);

	default boolean isEmptyBlock(BlockPos pos) {
		return getBlockState(pos).isAir();
	}

	boolean isClientSide();

	default int getMinY() {
		return -64;
	}

	default int getMaxY() {
		return 319;
	}

	default boolean isOutsideBuildHeight(BlockPos pos) {
		return pos.getY() < getMinY() || pos.getY() > getMaxY();
	}

	net.minecraft.world.level.border.WorldBorder getWorldBorder();

	/** No entity stands where the state's collision shape would be placed. */
	default boolean isUnobstructed(net.minecraft.world.level.block.state.BlockState state, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		return true;
	}

	default int getSeaLevel() {
		return 63;
	}
}
