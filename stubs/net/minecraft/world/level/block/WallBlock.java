// Stand-in for Minecraft's WallBlock: a wall post that joins walls, bars, panes and solid faces on each side.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class WallBlock extends Block implements SimpleWaterloggedBlock {
	public static final BooleanProperty UP = BlockStateProperties.UP;
	public static final EnumProperty<WallSide> EAST = BlockStateProperties.EAST_WALL;
	public static final EnumProperty<WallSide> NORTH = BlockStateProperties.NORTH_WALL;
	public static final EnumProperty<WallSide> SOUTH = BlockStateProperties.SOUTH_WALL;
	public static final EnumProperty<WallSide> WEST = BlockStateProperties.WEST_WALL;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	private static final Map<Direction, EnumProperty<WallSide>> SIDES = Map.of(Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH, Direction.WEST, WEST);

	public WallBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(UP, true).setValue(NORTH, WallSide.NONE).setValue(EAST, WallSide.NONE).setValue(SOUTH, WallSide.NONE).setValue(WEST, WallSide.NONE).setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(UP, NORTH, EAST, WEST, SOUTH, WATERLOGGED);
	}

	private boolean connectsTo(BlockState neighbor, boolean sturdy, Direction side) {
		return neighbor.is(BlockTags.WALLS) || neighbor.getBlock() instanceof IronBarsBlock || neighbor.getBlock() instanceof FenceGateBlock && neighbor.getValue(FenceGateBlock.FACING).getAxis() != side.getAxis() || sturdy;
	}

	private BlockState connect(BlockState state, LevelReader level, BlockPos pos) {
		boolean any = false;
		for (Map.Entry<Direction, EnumProperty<WallSide>> side : SIDES.entrySet()) {
			BlockPos neighborPos = pos.relative(side.getKey());
			BlockState neighbor = level.getBlockState(neighborPos);
			boolean joined = connectsTo(neighbor, neighbor.isFaceSturdy(level, neighborPos, side.getKey().getOpposite()), side.getKey());
			// Sides here are only NONE or LOW; Minecraft also makes a side TALL when the block
			// above covers it.
			state = state.setValue(side.getValue(), joined ? WallSide.LOW : WallSide.NONE);
			any |= joined;
		}
		boolean straight = state.getValue(NORTH) != WallSide.NONE && state.getValue(SOUTH) != WallSide.NONE && state.getValue(EAST) == WallSide.NONE && state.getValue(WEST) == WallSide.NONE
				|| state.getValue(EAST) != WallSide.NONE && state.getValue(WEST) != WallSide.NONE && state.getValue(NORTH) == WallSide.NONE && state.getValue(SOUTH) == WallSide.NONE;
		// Any non-air block above raises the post here; Minecraft raises it only for some blocks
		// above, such as another wall's post or a torch, so there a straight wall under a full
		// block gets tall sides and no post.
		return state.setValue(UP, !any || !straight || !level.getBlockState(pos.above()).isAir());
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return connect(defaultBlockState(), context.getLevel(), context.getClickedPos())
				.setValue(WATERLOGGED, context.getLevel().getFluidState(context.getClickedPos()).getType() == Fluids.WATER);
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		if (state.getValue(WATERLOGGED)) {
			ticks.scheduleTick(pos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
		}
		return direction == Direction.DOWN ? state : connect(state, level, pos);
	}

	@Override
	protected FluidState getFluidState(BlockState state) {
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
	}
}
