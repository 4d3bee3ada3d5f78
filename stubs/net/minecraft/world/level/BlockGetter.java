// Stand-in for Minecraft's BlockGetter: read access to block states and block entities.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
	BlockState getBlockState(BlockPos pos);

	BlockEntity getBlockEntity(BlockPos pos);

	default net.minecraft.world.level.material.FluidState getFluidState(BlockPos pos) {
		return getBlockState(pos).getFluidState();
	}

	default int getLightEmission(BlockPos pos) {
		return getBlockState(pos).getLightEmission();
	}

	default int getMaxLightLevel() {
		return 15;
	}

	/** Fabric's FabricBlockView: the render data of the block entity at pos, or null. */
	default Object getBlockEntityRenderData(BlockPos pos) {
		BlockEntity blockEntity = getBlockEntity(pos);
		return blockEntity == null ? null : blockEntity.getRenderData();
	}
}
