/*
 * Shared slot for the woodcutter recipe book category, null until
 * ModRecipeBookCategoryFabric.register assigns it.
 */
package com.mitator.nemos.woodcutter.recipe.book;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.RecipeBookCategory;

public class ModRecipeBookCategory {

    @SuppressWarnings("all")
    public static Supplier<RecipeBookCategory> WOODCUTTER;
}
