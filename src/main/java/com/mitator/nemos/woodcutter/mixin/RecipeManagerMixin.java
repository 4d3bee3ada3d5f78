/*
 * Keeps a sorted woodcutting recipe grouping inside class_1863 and rebuilds it each time
 * method_20705 returns. The field starts empty, so both getters return an empty grouping until the
 * first reload completes. After that they return the same object, which PlayerListMixin wraps in a
 * packet for each joining player.
 */
package com.mitator.nemos.woodcutter.mixin;

import com.mitator.nemos.woodcutter.interfaces.WoodcutterRecipeGetter;
import com.mitator.nemos.woodcutter.recipe.WoodcutterRecipeTypes;
import com.mitator.nemos.woodcutter.recipe.WoodcuttingRecipe;
import com.mitator.nemos.woodcutter.recipe.display.WoodcuttingRecipeDisplay;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1863;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1863.class)
public abstract class RecipeManagerMixin implements WoodcutterRecipeGetter {

    @Unique
    private WoodcuttingRecipeDisplay.Grouping nemosWoodcutter$woodcutterRecipes = WoodcuttingRecipeDisplay.Grouping.empty();

    @Override
    public WoodcuttingRecipeDisplay.Grouping nemosWoodcutter$getWoodcutterRecipeForSync() {
        return nemosWoodcutter$woodcutterRecipes;
    }

    @Override
    public WoodcuttingRecipeDisplay.Grouping nemosWoodcutter$getWoodcutterRecipes() {
        return nemosWoodcutter$woodcutterRecipes;
    }

    /**
     * Running at TAIL lets method_30027 see the recipes this reload just loaded; the field is
     * replaced as a whole, so entries from an earlier reload never linger.
     */
    @Inject(method = "method_20705(Ljava/util/Map;Lnet/minecraft/class_3300;Lnet/minecraft/class_3695;)V", at = @At(value = "TAIL"))
    private void nemosWoodcutter$afterReload(CallbackInfo ci) {
        class_1863 manager = (class_1863) (Object) this;
        List<WoodcuttingRecipeDisplay.GroupEntry> entries = manager
                .method_30027(WoodcutterRecipeTypes.WOODCUTTING.get())
                .stream()
                .sorted(Comparator.comparing(holder -> holder.comp_1932().toString()))
                .map(holder -> new WoodcuttingRecipeDisplay.GroupEntry(
                        ((WoodcuttingRecipe) holder.comp_1933()).ingredient(),
                        ((WoodcuttingRecipe) holder.comp_1933()).inputCount(),
                        new WoodcuttingRecipeDisplay(((WoodcuttingRecipe) holder.comp_1933()).createResultDisplay(), Optional.of(holder))
                )).toList();

        nemosWoodcutter$woodcutterRecipes = new WoodcuttingRecipeDisplay.Grouping(entries);
    }
}
