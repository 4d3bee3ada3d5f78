// Stand-in helper (no Minecraft counterpart of this name): a workstation menu with input slots, one result slot and the player's slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

abstract class SimpleWorkstationMenu extends AbstractContainerMenu {
	protected final ContainerLevelAccess access;
	protected final Player player;
	protected final Container container;
	protected final ResultContainer resultContainer = new ResultContainer();
	private final Block block;
	private final int inputs;

	protected SimpleWorkstationMenu(MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access, int inputs, Block block) {
		super(type, containerId);
		this.access = access;
		this.player = inventory.player;
		this.block = block;
		this.inputs = inputs;
		this.container = new SimpleContainer(inputs) {
			@Override
			public void setChanged() {
				super.setChanged();
				SimpleWorkstationMenu.this.slotsChanged(this);
			}
		};
		for (int slot = 0; slot < inputs; slot++) {
			addSlot(new Slot(container, slot, 20, 15 + slot * 20));
		}
		addSlot(new Slot(resultContainer, 0, 143, 33) {
			@Override
			public boolean mayPlace(ItemStack stack) {
				return false;
			}

			@Override
			public void onTake(Player player, ItemStack stack) {
				SimpleWorkstationMenu.this.onTakeResult(player, stack);
			}
		});
		addStandardInventorySlots(inventory, 8, 84);
	}

	/** Computes the result from the inputs. */
	protected abstract ItemStack result();

	/** Uses up one of each input. */
	protected void onTakeResult(Player player, ItemStack stack) {
		// Minecraft's grindstone also releases experience for the enchantments it removed; taking
		// any result here gives none.
		for (int slot = 0; slot < inputs; slot++) {
			if (!container.getItem(slot).isEmpty()) {
				container.removeItem(slot, 1);
			}
		}
	}

	@Override
	public void slotsChanged(Container changed) {
		if (changed == container) {
			resultContainer.setItem(0, result());
		}
		super.slotsChanged(changed);
	}

	@Override
	public boolean stillValid(Player player) {
		return stillValid(access, player, block);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return quickMoveBetween(index, inputs + 1);
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		access.execute((level, pos) -> clearContainer(player, container));
	}
}
