// Stand-in for Minecraft's ItemStackTemplate: an immutable item, count and component set that makes stacks.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.ItemLike;

public record ItemStackTemplate(Item item, int count, Map<DataComponentType<?>, Object> components) {
	public ItemStackTemplate(ItemLike item) {
		this(item.asItem(), 1, item.asItem().components());
	}

	public ItemStackTemplate(ItemLike item, int count) {
		this(item.asItem(), count, item.asItem().components());
	}

	public ItemStackTemplate {
		components = Map.copyOf(components);
	}

	public static ItemStackTemplate fromNonEmptyStack(ItemStack stack) {
		if (stack.isEmpty()) {
			throw new IllegalArgumentException("Stack must not be empty");
		}
		return new ItemStackTemplate(stack.getItem(), stack.getCount(), stack.getComponents());
	}

	public ItemStack create() {
		ItemStack stack = new ItemStack(item, count);
		stack.getComponents().clear();
		stack.getComponents().putAll(components);
		return stack;
	}
}
