/*
 * Defines a mushroom liquid block that dries out. Only a source block, at LEVEL 0, random-ticks,
 * and on a random tick it is replaced by the supplied residue block.
 */
package net.callarel.industrialsteel;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;

public final class DryingBlendBlock extends MushroomLiquidBlock {
	/**
	 * Looked up each time drying happens, not at construction.
	 */
	private final Supplier<Block> driedResidue;

	public DryingBlendBlock(FlowingFluid fluid, Supplier<Block> driedResidue,
			BlockBehaviour.Properties properties) {
		super(fluid, properties);
		this.driedResidue = driedResidue;
	}

	@Override
	protected boolean isRandomlyTicking(BlockState state) {
		// Flowing states never receive random ticks, so they cannot dry.
		return state.getValue(LiquidBlock.LEVEL) == 0;
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Scheduled ticks keep the parent's fluid behaviour unchanged.
		super.tick(state, level, pos, random);
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Level is checked again so that only a source block dries.
		if (state.getValue(LiquidBlock.LEVEL) == 0) dry(level, pos);
	}

	private void dry(ServerLevel level, BlockPos pos) {
		level.setBlockAndUpdate(pos, driedResidue.get().defaultBlockState());
	}
}
