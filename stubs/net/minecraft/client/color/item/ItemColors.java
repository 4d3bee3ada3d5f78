// Stand-in for Minecraft's ItemColors: the colour provider per item; answers a stack's tint per layer (-1: none).
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
	private final Map<Item, ItemColor> providers = new HashMap<>();

	public void register(ItemColor provider, ItemLike... items) {
		for (ItemLike item : items) {
			providers.put(item.asItem(), provider);
		}
	}

	public ItemColor get(Item item) {
		return providers.get(item);
	}

	public int getColor(ItemStack stack, int tintIndex) {
		ItemColor provider = providers.get(stack.getItem());
		return provider == null ? -1 : provider.getColor(stack, tintIndex);
	}
}
