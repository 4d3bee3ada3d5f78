// Stand-in for Minecraft's GrindstoneMenu: clears an item's repair cost, or merges two damaged items of one kind.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class GrindstoneMenu extends SimpleWorkstationMenu {
	public GrindstoneMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.NULL);
	}

	public GrindstoneMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.GRINDSTONE, containerId, inventory, access, 2, Blocks.GRINDSTONE);
	}

	@Override
	protected ItemStack result() {
		ItemStack top = container.getItem(0);
		ItemStack bottom = container.getItem(1);
		if (top.isEmpty() == bottom.isEmpty()) {
			if (top.isEmpty() || !top.is(bottom.getItem()) || !top.isDamageableItem()) {
				return ItemStack.EMPTY;
			}
			int max = top.getMaxDamage();
			int remaining = (max - top.getDamageValue()) + (max - bottom.getDamageValue()) + max * 5 / 100;
			ItemStack merged = top.copyWithCount(1);
			merged.setDamageValue(Math.max(0, max - remaining));
			merged.remove(DataComponents.REPAIR_COST);
			return merged;
		}
		// Minecraft strips non-curse enchantments and rejects unenchanted items; here any single
		// item returns with just its repair cost removed.
		ItemStack single = (top.isEmpty() ? bottom : top).copyWithCount(1);
		single.remove(DataComponents.REPAIR_COST);
		return single;
	}
}
