// Stand-in for Minecraft's RecipeBookCategory: a registered recipe book tab.
package net.minecraft.world.item.crafting;

public class RecipeBookCategory {
	@Override
	public String toString() {
		return String.valueOf(net.minecraft.core.registries.BuiltInRegistries.RECIPE_BOOK_CATEGORY.getKey(this));
	}
}
