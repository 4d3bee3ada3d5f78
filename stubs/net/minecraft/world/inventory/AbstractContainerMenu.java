// Stand-in for Minecraft's AbstractContainerMenu: an open screen's slots and data slots on the server.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	public final int containerId;
	private final MenuType<?> menuType;
	public final NonNullList<Slot> slots = NonNullList.create();
	private final List<ContainerData> dataSlots = new ArrayList<>();
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(int containerId) {
		this(null, containerId);
	}

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		if (menuType == null) {
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		}
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	protected void addDataSlots(ContainerData data) {
		dataSlots.add(data);
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public ItemStack getCarried() {
		return carried;
	}

	public void setCarried(ItemStack stack) {
		carried = stack;
	}

	protected static void checkContainerSize(Container container, int minimum) {
		if (container.getContainerSize() < minimum) {
			throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + minimum);
		}
	}

	protected static void checkContainerDataCount(ContainerData data, int minimum) {
		if (data.getCount() < minimum) {
			throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected " + minimum);
		}
	}

	/** Sends changed slots to the client; the stand-in has no client connection to send to. */
	public void broadcastChanges() {
	}

	public abstract boolean stillValid(Player player);

	/**
	 * Abstract in Minecraft; here a menu that does not override it moves nothing on a shift-click.
	 */
	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}

	/** Called when one of the menu's containers changes. */
	public void slotsChanged(Container container) {
		broadcastChanges();
	}

	public boolean clickMenuButton(Player player, int id) {
		return false;
	}

	/** A click as the client sends it: slot -999 is outside the window; button 0 is the left, 1 the right (or the hotbar key for SWAP). */
	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		if (slotId == -999) {
			if (!carried.isEmpty() && clickType == ClickType.PICKUP) {
				player.drop(button == 0 ? carried : carried.split(1), true);
				if (button == 0) {
					carried = ItemStack.EMPTY;
				}
			}
			return;
		}
		if (slotId < 0 || slotId >= slots.size()) {
			return;
		}
		Slot slot = slots.get(slotId);
		switch (clickType) {
			case QUICK_MOVE -> {
				ItemStack moved = quickMoveStack(player, slotId);
				while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
					moved = quickMoveStack(player, slotId);
				}
			}
			case PICKUP -> pickup(slot, button, player);
			case THROW -> {
				if (carried.isEmpty() && slot.hasItem()) {
					ItemStack thrown = slot.safeTake(button == 0 ? 1 : slot.getItem().getCount(), Integer.MAX_VALUE, player);
					player.drop(thrown, true);
				}
			}
			case SWAP -> {
				int inventorySlot = button == 40 ? 40 : button;
				ItemStack held = player.getInventory().getItem(inventorySlot);
				ItemStack inSlot = slot.getItem();
				if ((held.isEmpty() || slot.mayPlace(held)) && (inSlot.isEmpty() || slot.mayPickup(player))) {
					player.getInventory().setItem(inventorySlot, inSlot.isEmpty() ? ItemStack.EMPTY : slot.safeTake(inSlot.getCount(), Integer.MAX_VALUE, player));
					slot.set(held);
				}
			}
			// Clone, pick-all and drag clicks do nothing in this stub, unlike Minecraft's menu.
			default -> {
			}
		}
		broadcastChanges();
	}

	private void pickup(Slot slot, int button, Player player) {
		ItemStack inSlot = slot.getItem();
		if (carried.isEmpty()) {
			if (!inSlot.isEmpty() && slot.mayPickup(player)) {
				int amount = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
				carried = slot.safeTake(amount, Integer.MAX_VALUE, player);
			}
		} else if (inSlot.isEmpty() || ItemStack.isSameItemSameComponents(inSlot, carried)) {
			if (slot.mayPlace(carried)) {
				int room = slot.getMaxStackSize(carried) - inSlot.getCount();
				int amount = Math.min(room, button == 0 ? carried.getCount() : 1);
				if (amount > 0) {
					ItemStack placed = carried.split(amount);
					if (inSlot.isEmpty()) {
						slot.setByPlayer(placed);
					} else {
						inSlot.grow(amount);
						slot.setChanged();
					}
				}
			} else if (!inSlot.isEmpty() && slot.mayPickup(player)) {
				int amount = Math.min(inSlot.getCount(), carried.getMaxStackSize() - carried.getCount());
				carried.grow(slot.safeTake(amount, Integer.MAX_VALUE, player).getCount());
			}
		} else if (slot.mayPlace(carried) && slot.mayPickup(player) && carried.getCount() <= slot.getMaxStackSize(carried)) {
			ItemStack taken = slot.safeTake(inSlot.getCount(), Integer.MAX_VALUE, player);
			slot.setByPlayer(carried);
			carried = taken;
		}
		if (carried.isEmpty()) {
			carried = ItemStack.EMPTY;
		}
	}

	/** Called when the menu closes: a carried stack goes back to the player. */
	public void removed(Player player) {
		// Minecraft's menu drops the carried stack instead when the player is dead or has
		// disconnected; here it always goes back to the inventory.
		if (!carried.isEmpty()) {
			player.getInventory().placeItemBackInInventory(carried);
			carried = ItemStack.EMPTY;
		}
	}

	protected void clearContainer(Player player, Container container) {
		// Likewise, Minecraft drops these stacks when the player is dead or has disconnected,
		// where this stub always puts them in the inventory.
		for (int slot = 0; slot < container.getContainerSize(); slot++) {
			ItemStack stack = container.removeItemNoUpdate(slot);
			if (!stack.isEmpty()) {
				player.getInventory().placeItemBackInInventory(stack);
			}
		}
	}

	protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
		return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
				&& player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
	}

	/** Merges the stack into slots [start, end) (backwards if reverse): first onto matching stacks, then into empty slots. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		if (stack.isStackable()) {
			for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
				Slot slot = slots.get(i);
				ItemStack held = slot.getItem();
				if (!held.isEmpty() && ItemStack.isSameItemSameComponents(stack, held)) {
					int limit = slot.getMaxStackSize(held);
					int total = held.getCount() + stack.getCount();
					if (total <= limit) {
						stack.setCount(0);
						held.setCount(total);
						slot.setChanged();
						moved = true;
					} else if (held.getCount() < limit) {
						stack.shrink(limit - held.getCount());
						held.setCount(limit);
						slot.setChanged();
						moved = true;
					}
				}
			}
		}
		for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
			Slot slot = slots.get(i);
			if (!slot.hasItem() && slot.mayPlace(stack)) {
				int limit = slot.getMaxStackSize(stack);
				slot.setByPlayer(stack.split(Math.min(stack.getCount(), limit)));
				slot.setChanged();
				moved = true;
				break;
			}
		}
		return moved;
	}

	/** Adds the 27 backpack slots, then the 9 hotbar slots, of a player inventory. */
	protected void addStandardInventorySlots(Container inventory, int left, int top) {
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				addSlot(new Slot(inventory, column + row * 9 + 9, left + column * 18, top + row * 18));
			}
		}
		for (int column = 0; column < 9; column++) {
			addSlot(new Slot(inventory, column, left + column * 18, top + 58));
		}
	}

	/** Shift-click between the menu's own slots [0, own) and the player's slots after them (the vanilla menus' common case). */
	ItemStack quickMoveBetween(int index, int own) {
		Slot slot = slots.get(index);
		if (!slot.hasItem()) {
			return ItemStack.EMPTY;
		}
		ItemStack stack = slot.getItem();
		ItemStack original = stack.copy();
		boolean moved = index < own ? moveItemStackTo(stack, own, slots.size(), true) : moveItemStackTo(stack, 0, own, false);
		if (!moved) {
			return ItemStack.EMPTY;
		}
		if (stack.isEmpty()) {
			slot.set(ItemStack.EMPTY);
		} else {
			slot.setChanged();
		}
		return original;
	}

	public static int getRedstoneSignalFromContainer(Container container) {
		if (container == null) {
			return 0;
		}
		float fill = 0.0F;
		for (int slot = 0; slot < container.getContainerSize(); slot++) {
			ItemStack stack = container.getItem(slot);
			if (!stack.isEmpty()) {
				fill += (float) stack.getCount() / container.getMaxStackSize(stack);
			}
		}
		fill /= container.getContainerSize();
		return fill > 0.0F ? 1 + (int) Math.floor(fill * 14.0F) : 0;
	}

	/** Reads one of the menu's data slots (the order they were added in). */
	public int getData(int index) {
		for (ContainerData data : dataSlots) {
			if (index < data.getCount()) {
				return data.get(index);
			}
			index -= data.getCount();
		}
		return 0;
	}
}
