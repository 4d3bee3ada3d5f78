package com.mitator.nemos.woodcutter.interfaces;

import com.mitator.nemos.woodcutter.recipe.display.WoodcuttingRecipeDisplay;

/** Implemented by the server's RecipeManager (through RecipeManagerMixin). */
public interface WoodcutterRecipeGetter {

    /** The grouping to send to joining players. */
    WoodcuttingRecipeDisplay.Grouping nemosWoodcutter$getWoodcutterRecipeForSync();

    WoodcuttingRecipeDisplay.Grouping nemosWoodcutter$getWoodcutterRecipes();
}
