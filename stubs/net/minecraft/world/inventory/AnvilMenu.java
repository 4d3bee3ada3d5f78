// Stand-in for Minecraft's AnvilMenu: repairs a damaged item with its repair material or a second one of the same kind.
package net.minecraft.world.inventory;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class AnvilMenu extends ItemCombinerMenu {
	private int cost;
	private int repairItemCountCost;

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

	/**
	 * A damaged item is mended by its repair items, each giving back a quarter of its durability (as many as it needs, one
	 * level each), or by a second item of its kind: both remaining durabilities plus 12% of the maximum (two levels).
	 */
	@Override
	public void createResult() {
		ItemStack left = inputSlots.getItem(0);
		ItemStack right = inputSlots.getItem(1);
		cost = 0;
		repairItemCountCost = 0;
		if (left.isEmpty() || right.isEmpty() || !left.isDamaged() || !left.isValidRepairItem(right) && !left.is(right.getItem())) {
			resultSlots.setItem(0, ItemStack.EMPTY);
			return;
		}
		int max = left.getMaxDamage();
		int damage = left.getDamageValue();
		if (left.isValidRepairItem(right)) {
			for (; damage > 0 && max / 4 > 0 && repairItemCountCost < right.getCount(); repairItemCountCost++) {
				damage -= Math.min(damage, max / 4);
			}
		} else {
			damage = Math.max(0, max - ((max - left.getDamageValue()) + (max - right.getDamageValue()) + max * 12 / 100));
		}
		ItemStack result = left.copy();
		result.setDamageValue(damage);
		int repairCost = left.getOrDefault(DataComponents.REPAIR_COST, 0);
		result.set(DataComponents.REPAIR_COST, repairCost * 2 + 1);
		cost = (repairItemCountCost > 0 ? repairItemCountCost : 2) + repairCost + right.getOrDefault(DataComponents.REPAIR_COST, 0);
		resultSlots.setItem(0, damage < left.getDamageValue() ? result : ItemStack.EMPTY);
	}

	@Override
	protected void onTake(Player player, ItemStack result) {
		if (!player.hasInfiniteMaterials()) {
			player.giveExperienceLevels(-cost);
		}
		ItemStack right = inputSlots.getItem(1);
		right.shrink(repairItemCountCost > 0 ? repairItemCountCost : right.getCount());
		inputSlots.setItem(0, ItemStack.EMPTY);
		inputSlots.setItem(1, right.isEmpty() ? ItemStack.EMPTY : right);
		cost = 0;
	}
}
