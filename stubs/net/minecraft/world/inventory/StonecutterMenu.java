// Stand-in for Minecraft's StonecutterMenu: one input; a button picks one of the stonecutting recipes that accept it.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.block.Blocks;

public class StonecutterMenu extends SimpleWorkstationMenu {
	private int selected = -1;

	public StonecutterMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.NULL);
	}

	public StonecutterMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.STONECUTTER, containerId, inventory, access, 1, Blocks.STONECUTTER);
	}

	/** The stonecutting recipes that accept the current input. */
	@SuppressWarnings("unchecked")
	public List<RecipeHolder<Recipe<?>>> getRecipes() {
		SingleRecipeInput input = new SingleRecipeInput(container.getItem(0));
		if (input.item().isEmpty()) {
			return List.of();
		}
		// The list is rebuilt from the recipe manager on every call to getRecipes, clickMenuButton
		// and result; vanilla instead stores the list when the input changes.
		return player.level().getRecipeManager().getAllRecipesFor(RecipeType.STONECUTTING).stream().filter(holder -> {
			try {
				return ((Recipe<SingleRecipeInput>) holder.value()).matches(input, player.level());
			} catch (ClassCastException wrongInput) {
				return false;
			}
		}).toList();
	}

	public int getSelectedRecipeIndex() {
		return selected;
	}

	@Override
	public boolean clickMenuButton(Player player, int id) {
		if (id < 0 || id >= getRecipes().size()) {
			return false;
		}
		selected = id;
		resultContainer.setItem(0, result());
		return true;
	}

	@Override
	protected ItemStack result() {
		List<RecipeHolder<Recipe<?>>> recipes = getRecipes();
		return selected >= 0 && selected < recipes.size() ? recipes.get(selected).value().getResultItem().copy() : ItemStack.EMPTY;
	}
}
