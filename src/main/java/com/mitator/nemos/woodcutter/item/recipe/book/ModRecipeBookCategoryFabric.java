/*
 * Creates a new recipe book category, registers it as nemos_woodcutter:woodcutter and publishes it
 * through ModRecipeBookCategory.WOODCUTTER, which holds null until register() has run.
 */
package com.mitator.nemos.woodcutter.item.recipe.book;

import com.mitator.nemos.woodcutter.Constants;
import com.mitator.nemos.woodcutter.recipe.book.ModRecipeBookCategory;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeBookCategory;

public class ModRecipeBookCategoryFabric {

    public static void register() {
        Constants.LOG.info("Registering recipe book categories");
        ModRecipeBookCategory.WOODCUTTER = register("woodcutter");
    }

    private static Supplier<RecipeBookCategory> register(String path) {
        RecipeBookCategory recipeBookCategory = Registry.register(BuiltInRegistries.RECIPE_BOOK_CATEGORY, Identifier.fromNamespaceAndPath("nemos_woodcutter", path), new RecipeBookCategory());
        // Every get() hands back this one captured, already registered category.
        return () -> recipeBookCategory;
    }
}
