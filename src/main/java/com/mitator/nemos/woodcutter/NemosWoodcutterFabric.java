package com.mitator.nemos.woodcutter;

import com.mitator.nemos.woodcutter.item.recipe.ModRecipeSerializerFabric;
import com.mitator.nemos.woodcutter.item.recipe.book.ModRecipeBookCategoryFabric;
import com.mitator.nemos.woodcutter.recipe.WoodcutterRecipeTypes;
import com.mitator.nemos.woodcutter.recipe.WoodcuttingRecipe;

import net.fabricmc.api.ModInitializer;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * The woodcutter's Fabric entrypoint: registers the recipe type nemos_woodcutter:woodcutting, its
 * serializer and its recipe book category before any recipe is loaded.
 */
public class NemosWoodcutterFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        Constants.LOG.info("Registering recipe types");
        RecipeType<WoodcuttingRecipe> woodcutting = RecipeType.register("nemos_woodcutter:woodcutting");
        WoodcutterRecipeTypes.WOODCUTTING = () -> woodcutting;
        ModRecipeSerializerFabric.register();
        ModRecipeBookCategoryFabric.register();
    }
}
