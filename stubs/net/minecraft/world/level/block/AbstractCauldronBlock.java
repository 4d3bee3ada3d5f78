// Stand-in for Minecraft's AbstractCauldronBlock: a cauldron whose item uses go through its interaction dispatcher.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike Minecraft's AbstractCauldronBlock, lacks the hollow shape and dripstone filling; only
 * item use and the comparator flag are here.
 */
public abstract class AbstractCauldronBlock extends Block {
	protected final CauldronInteraction.Dispatcher interactions;

	protected AbstractCauldronBlock(Properties properties, CauldronInteraction.Dispatcher interactions) {
		super(properties);
		this.interactions = interactions;
	}

	public abstract boolean isFull(BlockState state);

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return interactions.get(stack.getItem()).interact(state, level, pos, player, hand, stack);
	}

	@Override
	protected boolean hasAnalogOutputSignal(BlockState state) {
		return true;
	}
}
