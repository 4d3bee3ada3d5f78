// Stand-in for Minecraft's ItemInput: an item named on the command line.
package net.minecraft.commands.arguments.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemInput(Holder<Item> item) {
	public Item getItem() {
		return item.value();
	}

	public ItemStack createItemStack(int count, boolean checkSize) {
		return new ItemStack(item.value(), count);
	}
}
