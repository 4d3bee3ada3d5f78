// Stand-in for Minecraft's FenceBlock: connects on each side to fences and to solid faces.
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

/**
 * This fence has no WATERLOGGED property, unlike Minecraft's, so it never holds water.
 */
public class FenceBlock extends Block {
	public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
	public static final BooleanProperty EAST = BlockStateProperties.EAST;
	public static final BooleanProperty SOUTH = BlockStateProperties.SOUTH;
	public static final BooleanProperty WEST = BlockStateProperties.WEST;
	public static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = Map.of(Direction.NORTH, NORTH, Direction.EAST, EAST, Direction.SOUTH, SOUTH, Direction.WEST, WEST);

	public FenceBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(NORTH, false).setValue(EAST, false).setValue(SOUTH, false).setValue(WEST, false));
	}

	public boolean connectsTo(BlockState neighbor, boolean sturdy, Direction direction) {
		// Unlike Minecraft, leaves still connect here when their face is sturdy, wooden and nether
		// brick fences join each other, and fence gates get no special case.
		return !neighbor.is(BlockTags.LEAVES) && neighbor.is(BlockTags.FENCES) || sturdy;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockState state = defaultBlockState();
		for (Map.Entry<Direction, BooleanProperty> side : PROPERTY_BY_DIRECTION.entrySet()) {
			BlockPos neighborPos = context.getClickedPos().relative(side.getKey());
			BlockState neighbor = context.getLevel().getBlockState(neighborPos);
			state = state.setValue(side.getValue(), connectsTo(neighbor, neighbor.isFaceSturdy(context.getLevel(), neighborPos, side.getKey().getOpposite()), side.getKey().getOpposite()));
		}
		return state;
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		BooleanProperty side = PROPERTY_BY_DIRECTION.get(direction);
		if (side == null) {
			return state;
		}
		return state.setValue(side, connectsTo(neighborState, neighborState.isFaceSturdy(level, neighborPos, direction.getOpposite()), direction.getOpposite()));
	}

	@Override
	protected net.minecraft.world.phys.shapes.VoxelShape getShape(BlockState state, net.minecraft.world.level.BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) {
		net.minecraft.world.phys.shapes.VoxelShape shape = Block.box(6, 0, 6, 10, 16, 10);
		for (Map.Entry<Direction, BooleanProperty> side : PROPERTY_BY_DIRECTION.entrySet()) {
			if (!state.getValue(side.getValue())) continue;
			shape = net.minecraft.world.phys.shapes.Shapes.or(shape, switch (side.getKey()) {
				case NORTH -> Block.box(6, 0, 0, 10, 16, 6);
				case SOUTH -> Block.box(6, 0, 10, 10, 16, 16);
				case WEST -> Block.box(0, 0, 6, 6, 16, 10);
				default -> Block.box(10, 0, 6, 16, 16, 10);
			});
		}
		return shape;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(NORTH, EAST, SOUTH, WEST);
	}
}
