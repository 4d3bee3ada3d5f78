// Stand-in for Minecraft's SimpleContainer: a fixed number of slots held in a list.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final int size;
	private final NonNullList<ItemStack> items;
	private final List<Runnable> listeners = new ArrayList<>();

	public SimpleContainer(int size) {
		this.size = size;
		this.items = NonNullList.withSize(size, ItemStack.EMPTY);
	}

	public SimpleContainer(ItemStack... stacks) {
		this(stacks.length);
		for (int slot = 0; slot < stacks.length; slot++) {
			items.set(slot, stacks[slot]);
		}
	}

	public void addListener(Runnable listener) {
		listeners.add(listener);
	}

	public NonNullList<ItemStack> getItems() {
		return items;
	}

	@Override
	public int getContainerSize() {
		return size;
	}

	@Override
	public boolean isEmpty() {
		return items.stream().allMatch(ItemStack::isEmpty);
	}

	@Override
	public ItemStack getItem(int slot) {
		return slot >= 0 && slot < size ? items.get(slot) : ItemStack.EMPTY;
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		ItemStack removed = ContainerHelper.removeItem(items, slot, count);
		if (!removed.isEmpty()) {
			setChanged();
		}
		return removed;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		return ContainerHelper.takeItem(items, slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		// Stores the stack as given, whereas Minecraft's SimpleContainer also trims it to
		// getMaxStackSize(stack) before signalling the change.
		items.set(slot, stack);
		setChanged();
	}

	/** Puts as much of the stack as fits into matching, then empty slots; returns what is left. */
	public ItemStack addItem(ItemStack stack) {
		ItemStack rest = stack.copy();
		for (int slot = 0; slot < size && !rest.isEmpty(); slot++) {
			ItemStack held = items.get(slot);
			if (!held.isEmpty() && ItemStack.isSameItemSameComponents(held, rest)) {
				int moved = Math.min(rest.getCount(), getMaxStackSize(held) - held.getCount());
				if (moved > 0) {
					held.grow(moved);
					rest.shrink(moved);
				}
			}
		}
		for (int slot = 0; slot < size && !rest.isEmpty(); slot++) {
			if (items.get(slot).isEmpty()) {
				int moved = Math.min(rest.getCount(), getMaxStackSize(rest));
				items.set(slot, rest.split(moved));
			}
		}
		// Listeners run even when nothing moved, while Minecraft's SimpleContainer only signals a
		// change when a slot actually received items.
		setChanged();
		return rest.isEmpty() ? ItemStack.EMPTY : rest;
	}

	@Override
	public void setChanged() {
		listeners.forEach(Runnable::run);
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public void clearContent() {
		for (int slot = 0; slot < size; slot++) {
			items.set(slot, ItemStack.EMPTY);
		}
		setChanged();
	}
}
