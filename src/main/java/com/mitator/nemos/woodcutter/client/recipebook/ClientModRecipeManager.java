package com.mitator.nemos.woodcutter.client.recipebook;

import com.mitator.nemos.woodcutter.recipe.display.WoodcuttingRecipeDisplay;

/**
 * The client's copy of the woodcutting recipes, as last sent by the server. Never changed in place:
 * a new packet brings a new manager.
 */
public record ClientModRecipeManager(WoodcuttingRecipeDisplay.Grouping woodcuttingRecipes) {
}
