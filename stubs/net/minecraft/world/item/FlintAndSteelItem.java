// Stand-in for Minecraft's FlintAndSteelItem: lights unlit candles, candle cakes and campfires.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FlintAndSteelItem extends Item {
	public FlintAndSteelItem(Properties properties) {
		super(properties);
	}

	/** Whether the block is a candle, candle cake or campfire that is unlit and dry. */
	static boolean canLight(BlockState state) {
		return (state.is(BlockTags.CANDLES) || state.is(BlockTags.CANDLE_CAKES) || state.is(BlockTags.CAMPFIRES))
				&& state.hasProperty(BlockStateProperties.LIT) && !state.getValue(BlockStateProperties.LIT)
				&& !(state.hasProperty(BlockStateProperties.WATERLOGGED) && state.getValue(BlockStateProperties.WATERLOGGED));
	}

	static boolean light(UseOnContext context, SoundEvent sound) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState state = level.getBlockState(pos);
		// A block that cannot be lit gives PASS here, with no fire placed beside the clicked face
		// as vanilla does when fire can stand there.
		if (!canLight(state)) {
			return false;
		}
		level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
		level.setBlock(pos, state.setValue(BlockStateProperties.LIT, true), Block.UPDATE_ALL_IMMEDIATE);
		return true;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (!light(context, SoundEvents.FLINTANDSTEEL_USE)) {
			return InteractionResult.PASS;
		}
		if (context.getPlayer() != null) {
			context.getItemInHand().hurtAndBreak(1, context.getPlayer(), context.getHand());
		}
		return InteractionResult.SUCCESS;
	}
}
