// Stand-in for Minecraft's AnvilMenu: repairs a damaged item with a second one of the same kind.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class AnvilMenu extends ItemCombinerMenu {
	private int cost;

	public AnvilMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.NULL);
	}

	public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.ANVIL, containerId, inventory, access, 2);
	}

	public int getCost() {
		return cost;
	}

	@Override
	public boolean stillValid(Player player) {
		return stillValid(access, player, Blocks.ANVIL);
	}

	@Override
	protected boolean mayPickup(Player player, boolean hasStack) {
		return hasStack && (player.hasInfiniteMaterials() || player.experienceLevel >= cost);
	}

	/** Two damaged items of one kind combine their remaining durability plus 12% of the maximum. */
	@Override
	public void createResult() {
		ItemStack left = inputSlots.getItem(0);
		ItemStack right = inputSlots.getItem(1);
		cost = 0;
		if (left.isEmpty() || right.isEmpty() || !left.isDamageableItem() || !left.is(right.getItem()) || !left.isDamaged()) {
			resultSlots.setItem(0, ItemStack.EMPTY);
			return;
		}
		int max = left.getMaxDamage();
		int remaining = (max - left.getDamageValue()) + (max - right.getDamageValue()) + max * 12 / 100;
		ItemStack result = left.copy();
		result.setDamageValue(Math.max(0, max - remaining));
		int repairCost = left.getOrDefault(DataComponents.REPAIR_COST, 0);
		result.set(DataComponents.REPAIR_COST, repairCost * 2 + 1);
		cost = 2 + repairCost + right.getOrDefault(DataComponents.REPAIR_COST, 0);
		resultSlots.setItem(0, result);
	}

	@Override
	protected void onTake(Player player, ItemStack result) {
		if (!player.hasInfiniteMaterials()) {
			player.giveExperienceLevels(-cost);
		}
		inputSlots.setItem(0, ItemStack.EMPTY);
		ItemStack right = inputSlots.getItem(1);
		right.shrink(1);
		inputSlots.setItem(1, right.isEmpty() ? ItemStack.EMPTY : right);
		cost = 0;
	}
}
