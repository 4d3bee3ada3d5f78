// Stand-in for Minecraft's ResultSlot: the crafting result; taking it uses up one of each grid stack and leaves the remainders.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;

public class ResultSlot extends Slot {
	private final CraftingContainer craftSlots;
	private final Player player;

	public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
		super(container, slot, x, y);
		this.player = player;
		this.craftSlots = craftSlots;
	}

	@Override
	public boolean mayPlace(ItemStack stack) {
		return false;
	}

	@Override
	public void onTake(Player player, ItemStack stack) {
		// Unlike Minecraft, no crafted-item stats, advancements or recipe awards are triggered
		// before the grid is used up.
		CraftingInput input = craftSlots.asCraftInput();
		NonNullList<ItemStack> remaining = player.level().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, player.level())
				.map(holder -> holder.value().getRemainingItems(input))
				.orElseGet(() -> NonNullList.withSize(craftSlots.getContainerSize(), ItemStack.EMPTY));
		for (int slot = 0; slot < craftSlots.getContainerSize(); slot++) {
			ItemStack held = craftSlots.getItem(slot);
			ItemStack remainder = slot < remaining.size() ? remaining.get(slot) : ItemStack.EMPTY;
			if (!held.isEmpty()) {
				craftSlots.removeItem(slot, 1);
				held = craftSlots.getItem(slot);
			}
			if (!remainder.isEmpty()) {
				if (held.isEmpty()) {
					craftSlots.setItem(slot, remainder);
				} else if (ItemStack.isSameItemSameComponents(held, remainder)) {
					remainder.grow(held.getCount());
					craftSlots.setItem(slot, remainder);
				} else if (!player.getInventory().add(remainder)) {
					player.drop(remainder, false);
				}
			}
		}
	}
}
