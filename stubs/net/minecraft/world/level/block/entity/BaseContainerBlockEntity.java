// Stand-in for Minecraft's BaseContainerBlockEntity: a block entity holding a named, lockable item list with a menu.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
	private Component name;
	private String lockKey = "";

	protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	protected abstract Component getDefaultName();

	protected abstract NonNullList<ItemStack> getItems();

	protected abstract void setItems(NonNullList<ItemStack> items);

	protected abstract AbstractContainerMenu createMenu(int containerId, Inventory inventory);

	public Component getName() {
		return name != null ? name : getDefaultName();
	}

	public Component getDisplayName() {
		return getName();
	}

	public Component getCustomName() {
		return name;
	}

	public void setCustomName(Component name) {
		this.name = name;
	}

	/** Sets the name an item must carry to open this container ("" for none). */
	public void setLockKey(String key) {
		lockKey = key == null ? "" : key;
	}

	public boolean canOpen(Player player) {
		if (lockKey.isEmpty() || player.isSpectator()) {
			return true;
		}
		// Refuses silently; Minecraft also tells the player the container is locked and plays a
		// sound.
		ItemStack held = player.getMainHandItem();
		return !held.isEmpty() && lockKey.equals(held.getHoverName().getString());
	}

	@Override
	public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
		return canOpen(player) ? createMenu(containerId, inventory) : null;
	}

	@Override
	public boolean isEmpty() {
		for (ItemStack stack : getItems()) {
			if (!stack.isEmpty()) return false;
		}
		return true;
	}

	@Override
	public ItemStack getItem(int slot) {
		return getItems().get(slot);
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		ItemStack stack = getItems().get(slot);
		if (stack.isEmpty() || count <= 0) return ItemStack.EMPTY;
		ItemStack taken = stack.split(count);
		setChanged();
		return taken;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack stack = getItems().get(slot);
		getItems().set(slot, ItemStack.EMPTY);
		return stack;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		// Stores the stack as given; Minecraft first caps its count at the container's stack
		// limit.
		getItems().set(slot, stack);
		setChanged();
	}

	@Override
	public boolean stillValid(Player player) {
		return level != null && level.getBlockEntity(worldPosition) == this
				&& player.distanceToSqr(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5) <= 64.0;
	}

	@Override
	public void clearContent() {
		NonNullList<ItemStack> items = getItems();
		for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.EMPTY);
	}
}
