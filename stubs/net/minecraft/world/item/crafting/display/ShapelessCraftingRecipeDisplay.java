// Stand-in for Minecraft's ShapelessCraftingRecipeDisplay: ingredients, result and station of a shapeless recipe.
package net.minecraft.world.item.crafting.display;

import java.util.List;

public record ShapelessCraftingRecipeDisplay(List<SlotDisplay> ingredients, SlotDisplay result, SlotDisplay craftingStation) implements RecipeDisplay {
}
