// Stand-in for Minecraft's Inventory: 36 main slots (0-8 the hotbar), 4 armour slots and the offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int INVENTORY_SIZE = 36;
	public static final int SLOT_OFFHAND = 40;
	private final List<ItemStack> items = new ArrayList<>();
	public final Player player;
	private int selected;

	public Inventory(Player player) {
		this.player = player;
		for (int i = 0; i < 41; i++) {
			items.add(ItemStack.EMPTY);
		}
	}

	public static int getSelectionSize() {
		return 9;
	}

	public static boolean isHotbarSlot(int slot) {
		return slot >= 0 && slot < 9;
	}

	public int getSelectedSlot() {
		return selected;
	}

	public void setSelectedSlot(int slot) {
		selected = slot;
	}

	public ItemStack getSelectedItem() {
		return items.get(selected);
	}

	public List<ItemStack> getNonEquipmentItems() {
		return items.subList(0, INVENTORY_SIZE);
	}

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		ItemStack stack = items.get(slot);
		return stack.isEmpty() ? ItemStack.EMPTY : stack.split(count);
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack stack = items.get(slot);
		items.set(slot, ItemStack.EMPTY);
		return stack;
	}

	@Override
	public boolean isEmpty() {
		return items.stream().allMatch(ItemStack::isEmpty);
	}

	@Override
	public void clearContent() {
		items.replaceAll(stack -> ItemStack.EMPTY);
	}

	public int getFreeSlot() {
		for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
			if (items.get(slot).isEmpty()) {
				return slot;
			}
		}
		return -1;
	}

	/** Merges into matching stacks of the main slots, then fills empty ones; false if some was left over. */
	public boolean add(ItemStack stack) {
		if (stack.isEmpty()) {
			return false;
		}
		// This stub merges only into slots 0 to 35, in order; Minecraft's Inventory tries the
		// selected hotbar slot and then the offhand before the main slots.
		for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
			ItemStack existing = items.get(slot);
			if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
				int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
				if (moved > 0) {
					existing.grow(moved);
					stack.shrink(moved);
				}
			}
		}
		for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
			if (items.get(slot).isEmpty()) {
				int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
				items.set(slot, stack.copyWithCount(moved));
				stack.shrink(moved);
			}
		}
		return stack.isEmpty();
	}

	public void placeItemBackInInventory(ItemStack stack) {
		if (!add(stack) && !stack.isEmpty()) {
			player.drop(stack, false);
		}
	}

	public boolean contains(ItemStack wanted) {
		return items.stream().anyMatch(stack -> !stack.isEmpty() && ItemStack.isSameItemSameComponents(stack, wanted));
	}

	public int countItem(net.minecraft.world.item.Item item) {
		return items.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
	}

	/**
	 * Does nothing in this stub; Minecraft's Inventory counts each change here.
	 */
	@Override
	public void setChanged() {
	}

	/**
	 * Always true in this stub; Minecraft's Inventory gives false once its player has been
	 * removed.
	 */
	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	/** Ticks every stack (Item.inventoryTick): the main inventory (the selected hotbar stack is told it is in the main hand), then the armour and the offhand in their slots. */
	public void tick() {
		if (!(player.level() instanceof net.minecraft.server.level.ServerLevel level)) {
			return;
		}
		for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
			ItemStack stack = items.get(slot);
			if (!stack.isEmpty()) {
				stack.inventoryTick(level, player, slot == selected ? EquipmentSlot.MAINHAND : null);
			}
		}
		for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND}) {
			ItemStack stack = player.getItemBySlot(slot);
			if (!stack.isEmpty()) {
				stack.inventoryTick(level, player, slot);
			}
		}
	}
}
