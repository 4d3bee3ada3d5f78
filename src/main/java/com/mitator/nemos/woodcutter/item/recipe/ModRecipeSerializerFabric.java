/*
 * Registers the woodcutting recipe serializer in the built-in serializer registry as
 * nemos_woodcutter:woodcutting. It then stores a supplier for it in the shared
 * WoodcutterRecipeSerializer.WOODCUTTING field, which stays null until register() has run. Code
 * that reads that field must therefore run after this registration.
 */
package com.mitator.nemos.woodcutter.item.recipe;

import com.mitator.nemos.woodcutter.Constants;
import com.mitator.nemos.woodcutter.recipe.WoodcutterRecipeSerializer;
import com.mitator.nemos.woodcutter.recipe.WoodcuttingRecipe;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class ModRecipeSerializerFabric {

    public static void register() {
        Constants.LOG.info("Registering recipe serializer");
        WoodcutterRecipeSerializer.WOODCUTTING = register("woodcutting", WoodcuttingRecipe.SERIALIZER);
    }

    private static <S extends RecipeSerializer<T>, T extends Recipe<?>> Supplier<S> register(String path, S recipeSerializer) {
        S registered = Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Identifier.fromNamespaceAndPath("nemos_woodcutter", path), recipeSerializer);
        // The supplier captures the already registered instance, so each get() returns that same
        // object and registers nothing.
        return () -> registered;
    }
}
