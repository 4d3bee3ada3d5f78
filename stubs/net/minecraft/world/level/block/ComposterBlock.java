// Stand-in for Minecraft's ComposterBlock: compostable items may raise its level; at 7 it ripens to 8 and gives bone meal.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike Minecraft's composter, this one is no container to hoppers, so items go in and bone meal
 * comes out only through a player's use.
 */
public class ComposterBlock extends Block {
	public static final int READY = 8;
	public static final int MAX_LEVEL = 7;
	public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_COMPOSTER;
	public static final Map<ItemLike, Float> COMPOSTABLES = new HashMap<>();

	public ComposterBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(LEVEL, 0));
	}

	/**
	 * Only eight items are registered here, far fewer than Minecraft's list, so any other item is
	 * not compostable.
	 */
	public static void bootStrap() {
		COMPOSTABLES.put(Items.WHEAT_SEEDS, 0.3F);
		COMPOSTABLES.put(Items.BEETROOT_SEEDS, 0.3F);
		COMPOSTABLES.put(Items.OAK_LEAVES, 0.3F);
		COMPOSTABLES.put(Items.SWEET_BERRIES, 0.3F);
		COMPOSTABLES.put(Items.WHEAT, 0.65F);
		COMPOSTABLES.put(Items.CARROT, 0.65F);
		COMPOSTABLES.put(Items.POTATO, 0.65F);
		COMPOSTABLES.put(Items.BEETROOT, 0.65F);
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		int composterLevel = state.getValue(LEVEL);
		if (composterLevel < READY && COMPOSTABLES.containsKey(stack.getItem())) {
			if (composterLevel < MAX_LEVEL && !level.isClientSide()) {
				BlockState raised = insertItem(player, state, (ServerLevel) level, stack, pos);
				level.playSound(null, pos, raised != state ? SoundEvents.COMPOSTER_FILL_SUCCESS : SoundEvents.COMPOSTER_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
				stack.consume(1, player);
			}
			return InteractionResult.SUCCESS;
		}
		return super.useItemOn(stack, state, level, pos, player, hand, hit);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (state.getValue(LEVEL) == READY) {
			popResource(level, pos, new ItemStack(Items.BONE_MEAL));
			level.setBlock(pos, state.setValue(LEVEL, 0), UPDATE_ALL);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	/** Rolls the item's chance; on success the level rises by one (and from 7 a tick later ripens). Returns the new state. */
	public static BlockState insertItem(Entity user, BlockState state, ServerLevel level, ItemStack stack, BlockPos pos) {
		int composterLevel = state.getValue(LEVEL);
		float chance = COMPOSTABLES.getOrDefault(stack.getItem(), 0.0F);
		if ((composterLevel != 0 || chance <= 0.0F) && level.getRandom().nextDouble() >= chance) {
			return state;
		}
		BlockState raised = state.setValue(LEVEL, composterLevel + 1);
		level.setBlock(pos, raised, UPDATE_ALL);
		level.levelEvent(1500, pos, 1);
		if (composterLevel + 1 == MAX_LEVEL) {
			level.scheduleTick(pos, state.getBlock(), 20);
		}
		return raised;
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		if (state.getValue(LEVEL) == MAX_LEVEL) {
			level.setBlock(pos, state.setValue(LEVEL, READY), UPDATE_ALL);
		}
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(LEVEL);
	}
}
