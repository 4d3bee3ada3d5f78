// Stand-in for Minecraft's ItemCombinerMenu: input slots combined into one result (anvil, smithing table).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
	protected final ContainerLevelAccess access;
	protected final Player player;
	protected final Container inputSlots;
	protected final ResultContainer resultSlots = new ResultContainer();
	private final int resultSlotIndex;

	protected ItemCombinerMenu(MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access, int inputs) {
		super(type, containerId);
		this.access = access;
		this.player = inventory.player;
		this.inputSlots = new SimpleContainer(inputs) {
			@Override
			public void setChanged() {
				super.setChanged();
				ItemCombinerMenu.this.slotsChanged(this);
			}
		};
		for (int slot = 0; slot < inputs; slot++) {
			// Inputs sit 49 apart from x 27 as on Minecraft's anvil; Minecraft's smithing table
			// lays out its three inputs and result at other positions.
			addSlot(new Slot(inputSlots, slot, 27 + slot * 49, 47));
		}
		resultSlotIndex = inputs;
		addSlot(new Slot(resultSlots, 0, 134, 47) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}

			@Override
			public boolean mayPickup(Player player) {
				return ItemCombinerMenu.this.mayPickup(player, hasItem());
			}

			@Override
			public void onTake(Player player, ItemStack stack) {
				ItemCombinerMenu.this.onTake(player, stack);
			}
		});
		addStandardInventorySlots(inventory, 8, 84);
	}

	protected boolean mayPickup(Player player, boolean hasStack) {
		return hasStack;
	}

	protected abstract void onTake(Player player, ItemStack result);

	public abstract void createResult();

	@Override
	public void slotsChanged(Container container) {
		if (container == inputSlots) {
			createResult();
		}
		super.slotsChanged(container);
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		access.execute((level, pos) -> clearContainer(player, inputSlots));
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return quickMoveBetween(index, resultSlotIndex + 1);
	}
}
