// Stand-in for Minecraft's BundleContents: the stacks inside a bundle; a bundle holds 64 "weight" (one per item of a 64-stack).
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public record BundleContents(List<ItemStack> items) {
	public static final BundleContents EMPTY = new BundleContents(List.of());

	public BundleContents {
		items = List.copyOf(items);
	}

	/** The fill of the bundle, 0 to 1. */
	public float weight() {
		float weight = 0.0F;
		for (ItemStack stack : items) {
			weight += (float) stack.getCount() / stack.getMaxStackSize();
		}
		return weight;
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public int size() {
		return items.size();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof BundleContents contents && contents.items.size() == items.size()
				&& java.util.stream.IntStream.range(0, items.size()).allMatch(i -> ItemStack.matches(items.get(i), contents.items.get(i)));
	}

	@Override
	public int hashCode() {
		return items.size();
	}
}
