// Stand-in for Minecraft's ShovelItem: flattens grass into a path and douses lit campfires.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ShovelItem extends Item {
	public ShovelItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
		super(properties.shovel(material, attackDamage, attackSpeed));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState state = level.getBlockState(pos);
		if (context.getClickedFace() == Direction.DOWN) {
			return InteractionResult.PASS;
		}
		BlockState changed = null;
		// Only grass block and dirt flatten here; vanilla also turns podzol, coarse dirt, mycelium
		// and rooted dirt into a path.
		if ((state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.DIRT)) && level.isEmptyBlock(pos.above())) {
			level.playSound(null, pos, SoundEvents.SHOVEL_FLATTEN, SoundSource.BLOCKS, 1.0F, 1.0F);
			changed = Blocks.DIRT_PATH.defaultBlockState();
		} else if (state.getBlock() instanceof CampfireBlock && state.getValue(CampfireBlock.LIT)) {
			level.levelEvent(null, 1009, pos, 0);
			changed = state.setValue(CampfireBlock.LIT, false);
		}
		if (changed == null) {
			return InteractionResult.PASS;
		}
		level.setBlock(pos, changed, Block.UPDATE_ALL_IMMEDIATE);
		if (context.getPlayer() != null) {
			context.getItemInHand().hurtAndBreak(1, context.getPlayer(), context.getHand());
		}
		return InteractionResult.SUCCESS;
	}
}
