// Stand-in for Minecraft's ContainerHelper: slot-list helpers and saving/loading a container's items.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.ItemStackWithSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
	private ContainerHelper() {
	}

	public static ItemStack removeItem(List<ItemStack> stacks, int slot, int amount) {
		return slot >= 0 && slot < stacks.size() && !stacks.get(slot).isEmpty() && amount > 0 ? stacks.get(slot).split(amount) : ItemStack.EMPTY;
	}

	public static ItemStack takeItem(List<ItemStack> stacks, int slot) {
		return slot >= 0 && slot < stacks.size() ? stacks.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
	}

	public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items) {
		saveAllItems(output, items, true);
	}

	/** Writes the non-empty slots as the "Items" list (left out when empty unless alwaysPutTag). */
	public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items, boolean alwaysPutTag) {
		ValueOutput.ValueOutputList<ItemStackWithSlot> list = output.list("Items", ItemStackWithSlot.CODEC);
		for (int slot = 0; slot < items.size(); slot++) {
			ItemStack stack = items.get(slot);
			if (!stack.isEmpty()) {
				list.add(new ItemStackWithSlot(slot, stack));
			}
		}
		if (list.isEmpty() && !alwaysPutTag) {
			output.discard("Items");
		}
	}

	public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
		input.listOrEmpty("Items", ItemStackWithSlot.CODEC).forEach(saved -> {
			if (saved.isValidInContainer(items.size())) {
				items.set(saved.slot(), saved.stack());
			}
		});
	}
}
