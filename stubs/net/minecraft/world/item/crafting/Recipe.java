// Stand-in for Minecraft's Recipe: matches an input and makes a result; both the old and the new generation's members.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.level.Level;

public interface Recipe<I extends RecipeInput> {
	boolean matches(I input, Level level);

	default ItemStack assemble(I input, HolderLookup.Provider registries) {
		return assemble(input);
	}

	default ItemStack assemble(I input) {
		return getResultItem().copy();
	}

	default boolean canCraftInDimensions(int width, int height) {
		return true;
	}

	default ItemStack getResultItem(HolderLookup.Provider registries) {
		return ItemStack.EMPTY;
	}

	default ItemStack getResultItem() {
		return getResultItem(null);
	}

	default NonNullList<Ingredient> getIngredients() {
		return NonNullList.create();
	}

	/** What stays in each input slot after crafting: the items' crafting remainders (buckets and the like). */
	default NonNullList<ItemStack> getRemainingItems(I input) {
		NonNullList<ItemStack> remaining = NonNullList.withSize(input.size(), ItemStack.EMPTY);
		for (int i = 0; i < input.size(); i++) {
			Item remainder = input.getItem(i).getItem().getCraftingRemainder();
			if (remainder != null) {
				remaining.set(i, new ItemStack(remainder));
			}
		}
		return remaining;
	}

	default boolean showNotification() {
		return true;
	}

	default String getGroup() {
		return "";
	}

	default String group() {
		return getGroup();
	}

	default boolean isSpecial() {
		return false;
	}

	default PlacementInfo placementInfo() {
		return PlacementInfo.create(getIngredients());
	}

	default List<RecipeDisplay> display() {
		return List.of();
	}

	/** The id the recipe was loaded under (old generation: recipes knew their own id). */
	default Identifier getId() {
		return RecipeManager.idOf(this);
	}

	RecipeSerializer<?> getSerializer();

	RecipeType<?> getType();
}
