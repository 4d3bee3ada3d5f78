// Stand-in for Minecraft's RandomizableContainerBlockEntity: a container block entity that may be filled from a loot table.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Unlike Minecraft, where each subclass supplies its own menu, every container here opens a
 * three-row chest menu, so a shulker box gets no ShulkerBoxMenu.
 */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity implements RandomizableContainer {
	protected NonNullList<ItemStack> items;
	/** Structures give a chest its table; the stand-in generates none, so no container here has one. */
	private ResourceKey<LootTable> lootTable;
	private final String nameKey;

	protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int size, String nameKey) {
		super(type, pos, state);
		this.items = NonNullList.withSize(size, ItemStack.EMPTY);
		this.nameKey = nameKey;
	}

	@Override
	public ResourceKey<LootTable> getLootTable() {
		return lootTable;
	}

	@Override
	protected Component getDefaultName() {
		return Component.translatable(nameKey);
	}

	@Override
	protected NonNullList<ItemStack> getItems() {
		return items;
	}

	@Override
	protected void setItems(NonNullList<ItemStack> items) {
		this.items = items;
	}

	@Override
	public int getContainerSize() {
		return items.size();
	}

	@Override
	protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
		return net.minecraft.world.inventory.ChestMenu.threeRows(containerId, inventory, this);
	}
}
