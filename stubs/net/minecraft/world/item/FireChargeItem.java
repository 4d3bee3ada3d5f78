// Stand-in for Minecraft's FireChargeItem: lights what flint and steel lights, using one charge.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class FireChargeItem extends Item {
	public FireChargeItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (!FlintAndSteelItem.light(context, SoundEvents.FIRECHARGE_USE)) {
			return InteractionResult.PASS;
		}
		context.getItemInHand().consume(1, context.getPlayer());
		return InteractionResult.SUCCESS;
	}
}
