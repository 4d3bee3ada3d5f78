// Stand-in for Minecraft's Repairable: the item component naming the items that repair an item in an anvil.
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Repairable(TagKey<Item> items) {
	public boolean isValidRepairItem(ItemStack stack) {
		return stack.is(items);
	}
}
