/*
 * Shared static slot for the woodcutting recipe type supplier; it holds null until assigned.
 */
package com.mitator.nemos.woodcutter.recipe;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.RecipeType;

public class WoodcutterRecipeTypes {

    @SuppressWarnings("all")
    public static Supplier<RecipeType<WoodcuttingRecipe>> WOODCUTTING;
}
