// Stand-in for Minecraft's PistonBaseBlock: a piston that pushes up to twelve blocks (sticky ones pull one back) on redstone.
package net.minecraft.world.level.block.piston;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.PushReaction;

/**
 * Unlike Minecraft, blocks move at once inside the placement or neighbour update, with no block
 * event, moving-piston block entities or piston head. Extending leaves air in front of the piston,
 * and slime or honey never drags neighbours along.
 */
public class PistonBaseBlock extends Block {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
	public static final BooleanProperty EXTENDED = BlockStateProperties.EXTENDED;
	public static final int MAX_PUSH_DEPTH = 12;
	private final boolean isSticky;

	public PistonBaseBlock(boolean sticky, Properties properties) {
		super(properties);
		this.isSticky = sticky;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(EXTENDED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, EXTENDED);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState().setValue(FACING, context.getNearestLookingDirection().getOpposite());
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		if (!level.isClientSide()) checkIfExtend(level, pos, state);
	}

	@Override
	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
		if (!level.isClientSide()) checkIfExtend(level, pos, state);
	}

	/**
	 * Only the six sides are checked; Minecraft also counts signals around the block above the
	 * piston.
	 */
	private boolean getNeighborSignal(Level level, BlockPos pos, Direction facing) {
		for (Direction direction : Direction.values()) {
			if (direction != facing && level.hasSignal(pos.relative(direction), direction)) return true;
		}
		return false;
	}

	private void checkIfExtend(Level level, BlockPos pos, BlockState state) {
		Direction facing = state.getValue(FACING);
		boolean powered = getNeighborSignal(level, pos, facing);
		if (powered && !state.getValue(EXTENDED)) {
			if (moveBlocks(level, pos, facing, true)) {
				level.setBlock(pos, state.setValue(EXTENDED, true), UPDATE_ALL);
				level.playSound(null, pos, SoundEvents.PISTON_EXTEND, SoundSource.BLOCKS, 0.5F, 0.7F);
			}
		} else if (!powered && state.getValue(EXTENDED)) {
			level.setBlock(pos, state.setValue(EXTENDED, false), UPDATE_ALL);
			if (isSticky) moveBlocks(level, pos, facing, false);
			level.playSound(null, pos, SoundEvents.PISTON_CONTRACT, SoundSource.BLOCKS, 0.5F, 0.6F);
		}
	}

	/** Whether the block may be moved by a piston (and whether it is destroyed instead). */
	public static boolean isPushable(BlockState state, Level level, BlockPos pos, Direction direction, boolean allowDestroy, Direction pistonFacing) {
		// Minecraft also refuses crying obsidian, respawn anchors and reinforced deepslate, and
		// checks the world border and the move direction at the height limits; this stub does none
		// of that.
		if (level.isOutsideBuildHeight(pos) || state.is(Blocks.OBSIDIAN) || state.is(Blocks.BEDROCK) || state.getDestroySpeed(level, pos) < 0) {
			return false;
		}
		if (state.getBlock() instanceof PistonBaseBlock) {
			return !state.getValue(EXTENDED);
		}
		return switch (state.getPistonPushReaction()) {
			case BLOCK -> false;
			case DESTROY -> allowDestroy;
			case PUSH_ONLY -> direction == pistonFacing;
			default -> !state.hasBlockEntity();
		};
	}

	/** Moves the line of blocks in front of the piston one step (pushing) or pulls the one beyond the head back (sticky). */
	private boolean moveBlocks(Level level, BlockPos pos, Direction facing, boolean extending) {
		Direction moveDirection = extending ? facing : facing.getOpposite();
		if (!extending) {
			BlockPos from = pos.relative(facing, 2);
			BlockState pulled = level.getBlockState(from);
			if (!pulled.isAir() && isPushable(pulled, level, from, moveDirection, false, facing) && pulled.getPistonPushReaction() != PushReaction.DESTROY) {
				level.setBlock(from, Blocks.AIR.defaultBlockState(), UPDATE_ALL);
				level.setBlock(pos.relative(facing), pulled, UPDATE_ALL);
			}
			return true;
		}
		List<BlockPos> line = new ArrayList<>();
		BlockPos cursor = pos.relative(facing);
		while (true) {
			BlockState state = level.getBlockState(cursor);
			if (state.isAir() || state.canBeReplaced() || state.getPistonPushReaction() == PushReaction.DESTROY && isPushable(state, level, cursor, facing, true, facing)) {
				if (!state.isAir()) {
					level.destroyBlock(cursor, true);
				}
				break;
			}
			if (!isPushable(state, level, cursor, facing, false, facing) || line.size() >= MAX_PUSH_DEPTH) {
				return false;
			}
			line.add(cursor);
			cursor = cursor.relative(facing);
		}
		for (int i = line.size() - 1; i >= 0; i--) {
			BlockPos at = line.get(i);
			level.setBlock(at.relative(facing), level.getBlockState(at), UPDATE_ALL);
		}
		if (!line.isEmpty()) {
			level.setBlock(line.get(0), Blocks.AIR.defaultBlockState(), UPDATE_ALL);
		}
		return true;
	}
}
