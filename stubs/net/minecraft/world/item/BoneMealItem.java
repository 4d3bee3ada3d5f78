// Stand-in for Minecraft's BoneMealItem: grows a bonemealable block, one item per try.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
	public BoneMealItem(Properties properties) {
		super(properties);
	}

	public static boolean growCrop(ItemStack stack, Level level, BlockPos pos, LivingEntity user) {
		BlockState state = level.getBlockState(pos);
		if (state.getBlock() instanceof BonemealableBlock plant && plant.isValidBonemealTarget(level, pos, state)) {
			if (level instanceof ServerLevel serverLevel) {
				if (plant.isBonemealSuccess(level, level.getRandom(), pos, state)) {
					plant.performBonemeal(serverLevel, level.getRandom(), pos, state);
				}
				stack.consume(1, user);
			}
			return true;
		}
		return false;
	}

	/**
	 * A use that grows nothing returns PASS here. Vanilla also tries to grow water plants in the
	 * space beside the clicked face.
	 */
	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (growCrop(context.getItemInHand(), context.getLevel(), context.getClickedPos(), context.getPlayer())) {
			context.getLevel().levelEvent(context.getPlayer(), 1505, context.getClickedPos(), 15);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}
}
