// Stand-in for Minecraft's ItemContainerContents: the slots a container item (shulker box) carries.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
	public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
	private final List<ItemStack> items;

	private ItemContainerContents(List<ItemStack> items) {
		this.items = items;
	}

	public static ItemContainerContents fromItems(List<ItemStack> stacks) {
		List<ItemStack> copies = new ArrayList<>();
		stacks.forEach(stack -> copies.add(stack.copy()));
		int last = copies.size();
		while (last > 0 && copies.get(last - 1).isEmpty()) {
			last--;
		}
		return new ItemContainerContents(List.copyOf(copies.subList(0, last)));
	}

	public void copyInto(List<ItemStack> target) {
		for (int slot = 0; slot < target.size(); slot++) {
			target.set(slot, slot < items.size() ? items.get(slot).copy() : ItemStack.EMPTY);
		}
	}

	public Stream<ItemStack> stream() {
		return items.stream().map(ItemStack::copy);
	}

	public Stream<ItemStack> nonEmptyItemCopyStream() {
		return items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy);
	}

	public Iterable<ItemStack> nonEmptyItems() {
		return items.stream().filter(stack -> !stack.isEmpty()).toList();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemContainerContents contents && contents.items.size() == items.size()
				&& java.util.stream.IntStream.range(0, items.size()).allMatch(i -> ItemStack.matches(items.get(i), contents.items.get(i)));
	}

	@Override
	public int hashCode() {
		// Hashes only the slot count, whereas vanilla hashes each stack; equal contents still give
		// equal hashes.
		return items.size();
	}
}
