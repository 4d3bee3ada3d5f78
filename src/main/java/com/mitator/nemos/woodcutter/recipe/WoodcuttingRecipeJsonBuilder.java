/*
 * Collects everything one woodcutting recipe needs (category, input ingredient and count, result
 * stack, optional group, a mod dependency list and named unlock criteria) and on export turns it
 * into a recipe object plus an advancement tied to the recipe's key. The static factories fill in
 * a count of 1 for the input or the result when it is omitted, and all of them use
 * WoodcuttingRecipe::new as the factory. The criterion, group and dependency setters return the
 * same builder so calls can be chained. At least one criterion must be added before method_17972
 * runs, or export throws.
 */
package com.mitator.nemos.woodcutter.recipe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_161;
import net.minecraft.class_170;
import net.minecraft.class_175;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1935;
import net.minecraft.class_2119;
import net.minecraft.class_5321;
import net.minecraft.class_5797;
import net.minecraft.class_7800;
import net.minecraft.class_8782;
import net.minecraft.class_8790;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WoodcuttingRecipeJsonBuilder implements class_5797 {

    private final class_7800 category;
    private final SingleWithCountRecipe.RecipeFactory<?> recipeFactory;
    private final class_1856 input;
    private final int inputCount;
    /**
     * Insertion-ordered, so criteria reach the advancement in the order they were added; reusing a
     * name replaces the earlier criterion in place.
     */
    private final Map<String, class_175<?>> criteria = new LinkedHashMap();
    private final class_1799 result;
    @Nullable
    private String group;
    /**
     * Starts empty, but modDependencies(...) accepts null and stores it as is, so the factory can
     * receive null here.
     */
    private List<String> modDependencies = new ArrayList<>();

    public WoodcuttingRecipeJsonBuilder(class_7800 category, SingleWithCountRecipe.RecipeFactory<?> recipeFactory, class_1856 input, int inputCount, class_1799 result) {
        this.category = category;
        this.recipeFactory = recipeFactory;
        this.input = input;
        this.inputCount = inputCount;
        this.result = result;
    }

    public static WoodcuttingRecipeJsonBuilder createWoodcutting(class_7800 category, class_1856 input, class_1935 result) {
        return createWoodcutting(category, input, 1, result, 1);
    }

    public static WoodcuttingRecipeJsonBuilder createWoodcutting(class_7800 category, class_1856 input, class_1935 result, int count) {
        return createWoodcutting(category, input, 1, result, count);
    }

    public static WoodcuttingRecipeJsonBuilder createWoodcutting(class_7800 category, class_1856 input, int inputCount, class_1935 result) {
        return createWoodcutting(category, input, inputCount, result, 1);
    }

    public static WoodcuttingRecipeJsonBuilder createWoodcutting(class_7800 category, class_1856 input, int inputCount, class_1935 result, int count) {
        // Example: createWoodcutting(cat, logs, 2, stairs) keeps input count 2 and builds a result
        // stack of one item from the convertible's method_8389.
        return new WoodcuttingRecipeJsonBuilder(category, WoodcuttingRecipe::new, input, inputCount, new class_1799(result.method_8389(), count));
    }

    @NotNull
    public class_5797 method_33530(@NotNull String criterionName, @NotNull class_175<?> advancementCriterion) {
        this.criteria.put(criterionName, advancementCriterion);
        return this;
    }

    @NotNull
    public class_5797 method_33529(@Nullable String group) {
        this.group = group;
        return this;
    }

    public class_1792 method_36441() {return this.result.method_7909();}
    @NotNull
    public class_5797 modDependencies(@Nullable List<String> modDependencies) {
        this.modDependencies = modDependencies;
        return this;
    }

    public void method_17972(class_8790 recipeExporter, @NotNull class_5321<class_1860<?>> registryKey) {
        // A null group is passed on as the empty string. The recipe is built before the criteria
        // check, so the factory runs even when export then throws.
        SingleWithCountRecipe singleWithCountRecipe = this.recipeFactory.create(true, Objects.requireNonNullElse(this.group, ""), this.modDependencies, this.input, this.inputCount, this.result);
        if (this.criteria.isEmpty()) {
            // The message carries the key's id so the failing recipe can be found among many
            // exports.
            throw new IllegalStateException("No way of obtaining recipe " + String.valueOf(registryKey.method_29177()));
        } else {
            // The advancement always starts with a "has_the_recipe" criterion built from this key
            // and a reward built from the same key, before any user criteria are added.
            class_161.class_162 builder = recipeExporter.method_53818().method_705("has_the_recipe", class_2119.method_27847(registryKey))
                    .method_703(class_170.class_171.method_753(registryKey))
                    .method_704(class_8782.class_8797.field_1257);
            // User criteria are added in insertion order after the built-in one.
            this.criteria.forEach(builder::method_705);
            // The advancement id comes from the recipe key's id combined with "recipes/" plus the
            // category name and a slash, so advancements are grouped by category.
            recipeExporter.method_53819(registryKey, singleWithCountRecipe, builder.method_695(registryKey.method_29177().method_45138("recipes/" + this.category.method_46203() + "/")));
        }
    }
}
