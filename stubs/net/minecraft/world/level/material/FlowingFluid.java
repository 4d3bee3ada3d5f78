// Stand-in for Minecraft's FlowingFluid: a fluid with a source form and a flowing form with levels, that flows on its fluid ticks.
package net.minecraft.world.level.material;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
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

	protected abstract boolean canConvertToSource(ServerLevel level);

	protected abstract void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state);

	protected abstract int getSlopeFindDistance(LevelReader level);

	protected abstract int getDropOff(LevelReader level);

	/** A plain source or flowing fluid whose block form is a LiquidBlock with the matching LEVEL. */
	protected BlockState legacyBlock(BlockState block, FluidState state) {
		return block.hasProperty(LiquidBlock.LEVEL) ? block.setValue(LiquidBlock.LEVEL, getLegacyLevel(state)) : block;
	}

	/** A flowing block first takes the level its neighbours give it (or vanishes), then the fluid spreads down, else to the sides. */
	@Override
	protected void tick(ServerLevel level, BlockPos pos, BlockState blockState, FluidState fluidState) {
		if (!fluidState.isSource()) {
			FluidState next = getNewLiquid(level, pos);
			if (next.isEmpty()) {
				level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
				return;
			}
			if (next != fluidState) {
				fluidState = next;
				level.setBlock(pos, next.createLegacyBlock(), Block.UPDATE_ALL);
				level.scheduleTick(pos, next.getType(), getTickDelay(level));
			}
		}
		BlockPos below = pos.below();
		FluidState falling = getNewLiquid(level, below);
		if (canSpreadTo(level, below, Direction.DOWN, falling.getType())) {
			spreadTo(level, below, falling);
		} else if (fluidState.isSource() || !isHole(level, below)) {
			int amount = fluidState.getValue(FALLING) ? 7 : fluidState.getAmount() - getDropOff(level);
			if (amount > 0) {
				getSpread(level, pos).forEach((direction, spread) -> spreadTo(level, pos.relative(direction), spread));
			}
		}
	}

	/** What the fluid at pos becomes from its neighbours: a source between two sources (where it may convert), falling under its own kind, else the highest side amount less the drop-off. */
	private FluidState getNewLiquid(ServerLevel level, BlockPos pos) {
		int highest = 0;
		int sources = 0;
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			FluidState side = level.getFluidState(pos.relative(direction));
			if (side.getType().isSame(this)) {
				sources += side.isSource() ? 1 : 0;
				highest = Math.max(highest, side.getAmount());
			}
		}
		if (sources >= 2 && canConvertToSource(level)) {
			BlockState under = level.getBlockState(pos.below());
			if (under.isSolid() || under.getFluidState().isSource() && under.getFluidState().getType().isSame(this)) {
				return getSource(false);
			}
		}
		if (level.getFluidState(pos.above()).getType().isSame(this)) {
			return getFlowing(8, true);
		}
		int amount = highest - getDropOff(level);
		return amount <= 0 ? Fluids.EMPTY.defaultFluidState() : getFlowing(amount, false);
	}

	/** The sides the fluid takes: those with the shortest way to a drop within the slope-find distance, or every side when none has one. */
	private Map<Direction, FluidState> getSpread(ServerLevel level, BlockPos pos) {
		Map<Direction, FluidState> spread = new EnumMap<>(Direction.class);
		int shortest = 1000;
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			BlockPos side = pos.relative(direction);
			FluidState next = getNewLiquid(level, side);
			if (!canSpreadTo(level, side, direction, next.getType())) {
				continue;
			}
			int distance = isHole(level, side.below()) ? 0 : getSlopeDistance(level, side, 1, direction.getOpposite());
			if (distance < shortest) {
				spread.clear();
			}
			if (distance <= shortest) {
				spread.put(direction, next);
				shortest = distance;
			}
		}
		return spread;
	}

	private int getSlopeDistance(ServerLevel level, BlockPos pos, int depth, Direction from) {
		int shortest = 1000;
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			BlockPos side = pos.relative(direction);
			if (direction == from || !canPassThrough(level, side, getFlowing())) {
				continue;
			}
			if (isHole(level, side.below())) {
				return depth;
			}
			if (depth < getSlopeFindDistance(level)) {
				shortest = Math.min(shortest, getSlopeDistance(level, side, depth + 1, direction.getOpposite()));
			}
		}
		return shortest;
	}

	/** Whether the fluid can fall into pos: its own kind is there, or the place can hold it. */
	private boolean isHole(ServerLevel level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		return state.getFluidState().getType().isSame(this) || canHoldFluid(level, pos, state, getFlowing());
	}

	private boolean canSpreadTo(ServerLevel level, BlockPos pos, Direction direction, Fluid fluid) {
		return canPassThrough(level, pos, fluid) && level.getFluidState(pos).canBeReplacedWith(level, pos, fluid, direction);
	}

	/** Not a source of this fluid, and a place that can hold the fluid. */
	private boolean canPassThrough(ServerLevel level, BlockPos pos, Fluid fluid) {
		BlockState state = level.getBlockState(pos);
		return !(state.getFluidState().isSource() && state.getFluidState().getType().isSame(this)) && canHoldFluid(level, pos, state, fluid);
	}

	private static boolean canHoldFluid(BlockGetter level, BlockPos pos, BlockState state, Fluid fluid) {
		return state.getBlock() instanceof SimpleWaterloggedBlock container ? container.canPlaceLiquid(null, level, pos, state, fluid) : state.canBeReplaced(fluid);
	}

	private void spreadTo(ServerLevel level, BlockPos pos, FluidState fluidState) {
		BlockState state = level.getBlockState(pos);
		if (state.getBlock() instanceof SimpleWaterloggedBlock container) {
			container.placeLiquid(level, pos, state, fluidState);
			return;
		}
		if (!state.isAir()) {
			beforeDestroyingBlock(level, pos, state);
		}
		level.setBlock(pos, fluidState.createLegacyBlock(), Block.UPDATE_ALL);
	}
}
