// Stand-in for Minecraft's standing sign: dye, glow ink, ink and honeycomb change its front text.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class StandingSignBlock extends Block implements EntityBlock {
	public StandingSignBlock(Properties properties) {
		super(properties);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new SignBlockEntity(pos, state);
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if (!(level.getBlockEntity(pos) instanceof SignBlockEntity sign) || sign.isWaxed()) {
			return InteractionResult.PASS;
		}
		// Minecraft edits the front or back text depending on which side the player stands; this
		// stub always edits the front.
		SignBlockEntity.SignText text = sign.getFrontText();
		boolean changed;
		if (stack.getItem() instanceof DyeItem dye) {
			changed = text.color() != dye.getDyeColor() && sign.setText(text.setColor(dye.getDyeColor()), true);
		} else if (stack.is(Items.GLOW_INK_SAC)) {
			changed = !text.hasGlowingText() && sign.setText(text.setHasGlowingText(true), true);
		} else if (stack.is(Items.INK_SAC)) {
			changed = text.hasGlowingText() && sign.setText(text.setHasGlowingText(false), true);
		} else if (stack.is(Items.HONEYCOMB)) {
			changed = sign.setWaxed(true);
		} else {
			return InteractionResult.TRY_WITH_EMPTY_HAND;
		}
		if (!changed) {
			return InteractionResult.PASS;
		}
		stack.consume(1, player);
		return InteractionResult.SUCCESS;
	}
}
