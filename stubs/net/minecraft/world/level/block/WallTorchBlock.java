// Stand-in for Minecraft's WallTorchBlock: a torch hung on the side of a block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WallTorchBlock extends TorchBlock {
	public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

	public WallTorchBlock(SimpleParticleType flameParticle, Properties properties) {
		super(flameParticle, properties);
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return switch (state.getValue(FACING)) {
			case SOUTH -> Block.box(5.5, 3, 0, 10.5, 13, 5);
			case WEST -> Block.box(11, 3, 5.5, 16, 13, 10.5);
			case EAST -> Block.box(0, 3, 5.5, 5, 13, 10.5);
			default -> Block.box(5.5, 3, 11, 10.5, 13, 16);
		};
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		Direction facing = state.getValue(FACING);
		BlockPos behind = pos.relative(facing.getOpposite());
		return level.getBlockState(behind).isFaceSturdy(level, behind, facing);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			BlockState state = defaultBlockState().setValue(FACING, direction.getOpposite());
			if (direction.getOpposite() == context.getClickedFace() && state.canSurvive(context.getLevel(), context.getClickedPos())) return state;
		}
		// Falls back to the fixed plane order; Minecraft instead tries the facings in the order of
		// the player's nearest looking directions, so the chosen side can differ.
		for (Direction direction : Direction.Plane.HORIZONTAL) {
			BlockState state = defaultBlockState().setValue(FACING, direction);
			if (state.canSurvive(context.getLevel(), context.getClickedPos())) return state;
		}
		return null;
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		return direction.getOpposite() == state.getValue(FACING) && !canSurvive(state, level, pos) ? Blocks.AIR.defaultBlockState() : state;
	}

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
		Direction opposite = state.getValue(FACING).getOpposite();
		// Adds only the flame; Minecraft also adds a smoke particle at the same spot.
		level.addParticle(flameParticle, pos.getX() + 0.5 + 0.27 * opposite.getStepX(), pos.getY() + 0.92, pos.getZ() + 0.5 + 0.27 * opposite.getStepZ(), 0.0, 0.0, 0.0);
	}

	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
	}
}
