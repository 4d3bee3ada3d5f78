// Stand-in for Minecraft's CartographyTableMenu: a filled map plus empty maps gives copies of the map.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class CartographyTableMenu extends SimpleWorkstationMenu {
	public CartographyTableMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.NULL);
	}

	public CartographyTableMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.CARTOGRAPHY_TABLE, containerId, inventory, access, 2, Blocks.CARTOGRAPHY_TABLE);
	}

	@Override
	protected ItemStack result() {
		ItemStack map = container.getItem(0);
		ItemStack extra = container.getItem(1);
		// Unlike Minecraft, paper (zooming out) and a glass pane (locking) give no result here.
		if (map.is(Items.FILLED_MAP) && extra.is(Items.MAP)) {
			return map.copyWithCount(2);
		}
		return ItemStack.EMPTY;
	}
}
