/*
 * Shared slot for the woodcutting recipe serializer, null until ModRecipeSerializerFabric.register
 * assigns it.
 */
package com.mitator.nemos.woodcutter.recipe;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.RecipeSerializer;

public class WoodcutterRecipeSerializer {

    @SuppressWarnings("all")
    public static Supplier<RecipeSerializer<WoodcuttingRecipe>> WOODCUTTING;
}
