// Stand-in for Minecraft's BeehiveBlock: fills with honey; a full hive gives honeycomb to shears or honey to a bottle.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class BeehiveBlock extends Block {
	public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;
	public static final IntegerProperty HONEY_LEVEL = BlockStateProperties.LEVEL_HONEY;
	public static final int MAX_HONEY_LEVELS = 5;

	public BeehiveBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(HONEY_LEVEL, 0).setValue(FACING, Direction.NORTH));
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if (state.getValue(HONEY_LEVEL) < MAX_HONEY_LEVELS) {
			return super.useItemOn(stack, state, level, pos, player, hand, hit);
		}
		if (stack.is(Items.SHEARS)) {
			level.playSound(player, player.getX(), player.getY(), player.getZ(), SoundEvents.BEEHIVE_SHEAR, SoundSource.BLOCKS, 1.0F, 1.0F);
			popResource(level, pos, new ItemStack(Items.HONEYCOMB, 3));
			stack.hurtAndBreak(1, player, hand);
		} else if (stack.is(Items.GLASS_BOTTLE)) {
			stack.consume(1, player);
			level.playSound(player, player.getX(), player.getY(), player.getZ(), SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
			ItemStack honey = new ItemStack(Items.HONEY_BOTTLE);
			if (!player.getInventory().add(honey)) {
				player.drop(honey, false);
			}
		} else {
			return super.useItemOn(stack, state, level, pos, player, hand, hit);
		}
		// The honey level is reset with no bee handling here, while Minecraft's hive, unless a
		// campfire smokes it from below, also releases its bees and angers them.
		level.setBlock(pos, state.setValue(HONEY_LEVEL, 0), UPDATE_ALL);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(HONEY_LEVEL, FACING);
	}
}
