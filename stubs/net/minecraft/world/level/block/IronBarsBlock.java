// Stand-in for Minecraft's IronBarsBlock: attaches on each side to bars, panes, walls and solid faces.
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class IronBarsBlock extends Block {
	public static final BooleanProperty NORTH = FenceBlock.NORTH;
	public static final BooleanProperty EAST = FenceBlock.EAST;
	public static final BooleanProperty SOUTH = FenceBlock.SOUTH;
	public static final BooleanProperty WEST = FenceBlock.WEST;

	public IronBarsBlock(Properties properties) {
		super(properties);
		// Minecraft's iron bars also carry a WATERLOGGED property; this stub registers only the
		// four side properties, so its states can never hold water.
		registerDefaultState(stateDefinition.any().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false));
	}

	/**
	 * Here any sturdy face counts for attaching; Minecraft first turns away some blocks (leaves,
	 * barriers and shulker boxes among them) even when their face is sturdy.
	 */
	public final boolean attachsTo(BlockState neighbor, boolean sturdy) {
		return neighbor.getBlock() instanceof IronBarsBlock || neighbor.is(BlockTags.WALLS) || sturdy;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockState state = defaultBlockState();
		for (Map.Entry<Direction, BooleanProperty> side : FenceBlock.PROPERTY_BY_DIRECTION.entrySet()) {
			BlockPos neighborPos = context.getClickedPos().relative(side.getKey());
			BlockState neighbor = context.getLevel().getBlockState(neighborPos);
			state = state.setValue(side.getValue(), attachsTo(neighbor, neighbor.isFaceSturdy(context.getLevel(), neighborPos, side.getKey().getOpposite())));
		}
		return state;
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		BooleanProperty side = FenceBlock.PROPERTY_BY_DIRECTION.get(direction);
		return side == null ? state : state.setValue(side, attachsTo(neighborState, neighborState.isFaceSturdy(level, neighborPos, direction.getOpposite())));
	}

	@Override
	protected net.minecraft.world.phys.shapes.VoxelShape getShape(BlockState state, net.minecraft.world.level.BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		net.minecraft.world.phys.shapes.VoxelShape shape = Block.box(7, 0, 7, 9, 16, 9);
		for (Map.Entry<Direction, BooleanProperty> side : FenceBlock.PROPERTY_BY_DIRECTION.entrySet()) {
			if (!state.getValue(side.getValue())) continue;
			shape = net.minecraft.world.phys.shapes.Shapes.or(shape, switch (side.getKey()) {
				case NORTH -> Block.box(7, 0, 0, 9, 16, 7);
				case SOUTH -> Block.box(7, 0, 9, 9, 16, 16);
				case WEST -> Block.box(0, 0, 7, 7, 16, 9);
				default -> Block.box(9, 0, 7, 16, 16, 9);
			});
		}
		return shape;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(NORTH, EAST, SOUTH, WEST);
	}
}
