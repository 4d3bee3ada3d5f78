/*
 * Shared static slot for the woodcutter recipe display type supplier; it holds null until
 * assigned.
 */
package com.mitator.nemos.woodcutter.recipe.display;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.display.RecipeDisplay;

public class ModRecipeDisplays {

    @SuppressWarnings("all")
    public static Supplier<RecipeDisplay.Type<?>> WOODCUTTER;
}
