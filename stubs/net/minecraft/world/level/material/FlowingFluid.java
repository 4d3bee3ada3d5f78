// Stand-in for Minecraft's FlowingFluid: a fluid with a source form and a flowing form with levels.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class FlowingFluid extends Fluid {
	public static final BooleanProperty FALLING = BlockStateProperties.FALLING;
	public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_FLOWING;

	public abstract Fluid getFlowing();

	public abstract Fluid getSource();

	public FluidState getFlowing(int level, boolean falling) {
		return getFlowing().defaultFluidState().setValue(LEVEL, level).setValue(FALLING, falling);
	}

	public FluidState getSource(boolean falling) {
		return getSource().defaultFluidState().setValue(FALLING, falling);
	}

	@Override
	protected void createFluidStateDefinition(net.minecraft.world.level.block.state.StateDefinition.Builder<Fluid, FluidState> builder) {
		builder.add(FALLING);
	}

	@Override
	public boolean isSame(Fluid fluid) {
		return fluid == getSource() || fluid == getFlowing();
	}

	/** The block level a fluid state shows as: 0 for a source, 8 minus the amount, plus 8 when falling. */
	protected static int getLegacyLevel(FluidState state) {
		return state.isSource() ? 0 : 8 - Math.min(state.getAmount(), 8) + (state.hasProperty(FALLING) && state.getValue(FALLING) ? 8 : 0);
	}

	/** The fluid state a liquid block's LEVEL value stands for. */
	public FluidState fluidStateForLevel(int level) {
		if (level == 0) return getSource(false);
		if (level >= 8) return getFlowing(8, true);
		return getFlowing(8 - level, false);
	}

	protected boolean canConvertToSource(ServerLevel level) {
		return false;
	}

	protected void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state) {
	}

	protected int getSlopeFindDistance(LevelReader level) {
		return 4;
	}

	protected int getDropOff(LevelReader level) {
		return 1;
	}

	@Override
	protected boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
		return direction == Direction.DOWN && !isSame(fluid);
	}

	/** A plain source or flowing fluid whose block form is a LiquidBlock with the matching LEVEL. */
	protected BlockState legacyBlock(BlockState block, FluidState state) {
		return block.hasProperty(LiquidBlock.LEVEL) ? block.setValue(LiquidBlock.LEVEL, getLegacyLevel(state)) : block;
	}
}
