// Stand-in for Minecraft's LoomMenu: banner, dye and pattern slots (patterns are not modelled, so there is no result).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class LoomMenu extends SimpleWorkstationMenu {
	public LoomMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.NULL);
	}

	public LoomMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.LOOM, containerId, inventory, access, 3, Blocks.LOOM);
	}

	@Override
	protected ItemStack result() {
		return ItemStack.EMPTY;
	}
}
