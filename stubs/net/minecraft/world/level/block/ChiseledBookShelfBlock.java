// Stand-in for Minecraft's ChiseledBookShelfBlock: six slots (two rows of three) on its front face, chosen by where it is clicked.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ChiseledBookShelfBlock extends Block implements EntityBlock {
	public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
	public static final List<BooleanProperty> SLOT_OCCUPIED_PROPERTIES = List.of(BlockStateProperties.SLOT_0_OCCUPIED, BlockStateProperties.SLOT_1_OCCUPIED,
			BlockStateProperties.SLOT_2_OCCUPIED, BlockStateProperties.SLOT_3_OCCUPIED, BlockStateProperties.SLOT_4_OCCUPIED, BlockStateProperties.SLOT_5_OCCUPIED);

	public ChiseledBookShelfBlock(Properties properties) {
		super(properties);
		BlockState state = stateDefinition.any().setValue(FACING, Direction.NORTH);
		for (BooleanProperty slot : SLOT_OCCUPIED_PROPERTIES) {
			state = state.setValue(slot, false);
		}
		registerDefaultState(state);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ChiseledBookShelfBlockEntity(pos, state);
	}

	/** The slot under the click on the front face, or -1 for any other face. */
	private static int hitSlot(BlockHitResult hit, BlockState state) {
		Direction facing = state.getValue(FACING);
		if (hit.getDirection() != facing) {
			return -1;
		}
		Vec3 local = hit.getLocation().subtract(hit.getBlockPos().getX(), hit.getBlockPos().getY(), hit.getBlockPos().getZ());
		double across = switch (facing) {
			case NORTH -> 1.0 - local.x;
			case SOUTH -> local.x;
			case WEST -> local.z;
			default -> 1.0 - local.z;
		};
		// Splits the face into equal thirds. Minecraft's column bounds are uneven.
		int column = Math.min(2, (int) (across * 3));
		int row = local.y >= 0.5 ? 0 : 1;
		return row * 3 + column;
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if (!(level.getBlockEntity(pos) instanceof ChiseledBookShelfBlockEntity shelf) || !stack.is(ItemTags.BOOKSHELF_BOOKS)) {
			return InteractionResult.TRY_WITH_EMPTY_HAND;
		}
		int slot = hitSlot(hit, state);
		if (slot < 0 || state.getValue(SLOT_OCCUPIED_PROPERTIES.get(slot))) {
			return InteractionResult.PASS;
		}
		// Runs on client and server alike and always plays the plain sound. Minecraft changes the
		// shelf only server-side, uses an enchanted-book sound variant, records the item-use stat
		// and emits a block-change game event.
		shelf.setItem(slot, stack.copyWithCount(1));
		stack.consume(1, player);
		level.setBlock(pos, state.setValue(SLOT_OCCUPIED_PROPERTIES.get(slot), true), UPDATE_ALL);
		level.playSound(null, pos, SoundEvents.CHISELED_BOOKSHELF_INSERT, SoundSource.BLOCKS, 1.0F, 1.0F);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!(level.getBlockEntity(pos) instanceof ChiseledBookShelfBlockEntity shelf)) {
			return InteractionResult.PASS;
		}
		int slot = hitSlot(hit, state);
		if (slot < 0 || !state.getValue(SLOT_OCCUPIED_PROPERTIES.get(slot))) {
			return InteractionResult.CONSUME;
		}
		// Runs on both sides here too, with the plain pickup sound even for enchanted books and no
		// game event, unlike Minecraft.
		ItemStack book = shelf.removeItem(slot);
		if (!player.getInventory().add(book)) {
			player.drop(book, false);
		}
		level.setBlock(pos, state.setValue(SLOT_OCCUPIED_PROPERTIES.get(slot), false), UPDATE_ALL);
		level.playSound(null, pos, SoundEvents.CHISELED_BOOKSHELF_PICKUP, SoundSource.BLOCKS, 1.0F, 1.0F);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
		SLOT_OCCUPIED_PROPERTIES.forEach(builder::add);
	}
}
