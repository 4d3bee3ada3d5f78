// Stand-in for Minecraft's ChestBlock: a chest that joins a neighbouring chest into a double chest.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

public class ChestBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {
	public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
	public static final EnumProperty<ChestType> TYPE = BlockStateProperties.CHEST_TYPE;
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

	public ChestBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(TYPE, ChestType.SINGLE).setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, TYPE, WATERLOGGED);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ChestBlockEntity(pos, state);
	}

	/** The direction from a chest half to its other half. */
	public static Direction getConnectedDirection(BlockState state) {
		Direction facing = state.getValue(FACING);
		return state.getValue(TYPE) == ChestType.LEFT ? facing.getClockWise() : facing.getCounterClockWise();
	}

	public static BlockPos getConnectedBlockPos(BlockPos pos, BlockState state) {
		return pos.relative(getConnectedDirection(state));
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		Direction facing = context.getHorizontalDirection().getOpposite();
		BlockState state = defaultBlockState().setValue(FACING, facing);
		// Sneaking always gives a single chest here, where Minecraft joins the chest on the
		// clicked side. The partner is rewritten here directly rather than through its own shape
		// update, and WATERLOGGED is never set from a fluid.
		if (!context.isSecondaryUseActive()) {
			for (ChestType type : new ChestType[] {ChestType.LEFT, ChestType.RIGHT}) {
				BlockState candidate = state.setValue(TYPE, type);
				BlockState other = context.getLevel().getBlockState(getConnectedBlockPos(context.getClickedPos(), candidate));
				if (other.is(this) && other.getValue(TYPE) == ChestType.SINGLE && other.getValue(FACING) == facing) {
					context.getLevel().setBlock(getConnectedBlockPos(context.getClickedPos(), candidate), other.setValue(TYPE, type == ChestType.LEFT ? ChestType.RIGHT : ChestType.LEFT), UPDATE_ALL);
					return candidate;
				}
			}
		}
		return state;
	}

	/** The chest's container: both halves together for a double chest. */
	public static Container getContainer(ChestBlock chest, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
		// ignoreBlocked has no effect here. Minecraft returns null for a chest with a solid block
		// or a sitting cat above unless ignoreBlocked is set.
		if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity own)) {
			return null;
		}
		if (state.getValue(TYPE) == ChestType.SINGLE) {
			return own;
		}
		BlockPos otherPos = getConnectedBlockPos(pos, state);
		BlockState otherState = level.getBlockState(otherPos);
		if (otherState.is(chest) && otherState.getValue(TYPE) != ChestType.SINGLE && level.getBlockEntity(otherPos) instanceof ChestBlockEntity other) {
			return state.getValue(TYPE) == ChestType.RIGHT ? new DoubleContainer(own, other) : new DoubleContainer(other, own);
		}
		return own;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!level.isClientSide()) {
			// Minecraft also records the open-chest statistic and angers nearby piglins when
			// opening.
			net.minecraft.world.MenuProvider provider = getMenuProvider(state, level, pos);
			if (provider != null) player.openMenu(provider);
		}
		return InteractionResult.SUCCESS;
	}

	/** The two halves of a double chest seen as one container, first half's slots first. */
	private record DoubleContainer(Container first, Container second) implements Container {
		private Container part(int slot) {
			return slot < first.getContainerSize() ? first : second;
		}

		private int index(int slot) {
			return slot < first.getContainerSize() ? slot : slot - first.getContainerSize();
		}

		public int getContainerSize() {
			return first.getContainerSize() + second.getContainerSize();
		}

		public boolean isEmpty() {
			return first.isEmpty() && second.isEmpty();
		}

		public net.minecraft.world.item.ItemStack getItem(int slot) {
			return part(slot).getItem(index(slot));
		}

		public net.minecraft.world.item.ItemStack removeItem(int slot, int count) {
			return part(slot).removeItem(index(slot), count);
		}

		public net.minecraft.world.item.ItemStack removeItemNoUpdate(int slot) {
			return part(slot).removeItemNoUpdate(index(slot));
		}

		public void setItem(int slot, net.minecraft.world.item.ItemStack stack) {
			part(slot).setItem(index(slot), stack);
		}

		public void setChanged() {
			first.setChanged();
			second.setChanged();
		}

		public boolean stillValid(Player player) {
			return first.stillValid(player) && second.stillValid(player);
		}

		public void startOpen(Player player) {
			first.startOpen(player);
			second.startOpen(player);
		}

		public void stopOpen(Player player) {
			first.stopOpen(player);
			second.stopOpen(player);
		}

		public void clearContent() {
			first.clearContent();
			second.clearContent();
		}
	}
}
