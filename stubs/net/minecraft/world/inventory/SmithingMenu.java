// Stand-in for Minecraft's SmithingMenu: template, base and addition slots; results come from smithing recipes.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.Blocks;

public class SmithingMenu extends ItemCombinerMenu {
	public SmithingMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.NULL);
	}

	public SmithingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.SMITHING, containerId, inventory, access, 3);
	}

	@Override
	public boolean stillValid(Player player) {
		return stillValid(access, player, Blocks.SMITHING_TABLE);
	}

	/** A smithing recipe is matched on the base item (the stand-in's smithing recipes read one input). */
	@Override
	public void createResult() {
		// Minecraft matches template, base and addition together and builds on the base's
		// components; here only the base is matched and the recipe's fixed result is copied.
		SingleRecipeInput base = new SingleRecipeInput(inputSlots.getItem(1));
		ItemStack result = player.level().getRecipeManager().getAllRecipesFor(RecipeType.SMITHING).stream()
				.filter(holder -> matchesBase(holder.value(), base))
				.findFirst()
				.map(holder -> holder.value().getResultItem().copy())
				.orElse(ItemStack.EMPTY);
		resultSlots.setItem(0, result);
	}

	@SuppressWarnings("unchecked")
	private boolean matchesBase(net.minecraft.world.item.crafting.Recipe<?> recipe, SingleRecipeInput base) {
		try {
			return ((net.minecraft.world.item.crafting.Recipe<SingleRecipeInput>) recipe).matches(base, player.level());
		} catch (ClassCastException wrongInput) {
			return false;
		}
	}

	@Override
	protected void onTake(Player player, ItemStack result) {
		for (int slot = 0; slot < 3; slot++) {
			ItemStack stack = inputSlots.getItem(slot);
			if (!stack.isEmpty()) {
				stack.shrink(1);
				inputSlots.setItem(slot, stack.isEmpty() ? ItemStack.EMPTY : stack);
			}
		}
	}
}
