// Stand-in for Minecraft's CompassItem: a compass; bound to a lodestone it is named "Lodestone Compass".
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

public class CompassItem extends Item {
	public CompassItem(Properties properties) {
		super(properties);
	}

	@Override
	public Component getName(ItemStack stack) {
		return stack.has(DataComponents.LODESTONE_TRACKER) ? Component.translatable("item.minecraft.lodestone_compass") : super.getName(stack);
	}
}
