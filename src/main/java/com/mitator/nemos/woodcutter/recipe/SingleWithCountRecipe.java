/*
 * Base for recipes that turn one matching stack into a fixed result, also carrying an input count,
 * a group string and a list of mod dependency names. Subclasses supply the serializer and recipe
 * type, while the static helpers build a MapCodec and a class_9139 stream codec from one
 * RecipeFactory. Both codecs list the six fields in the constructor's order, so a subclass
 * constructor reference can serve as the factory. Matching looks only at the ingredient;
 * inputCount is stored and serialized but never compared with the input stack here.
 */
package com.mitator.nemos.woodcutter.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9696;

import org.jetbrains.annotations.NotNull;

public abstract class SingleWithCountRecipe implements class_1860<class_9696> {

    protected final boolean showNotification;
    private final String group;
    /**
     * Stored as given and returned directly by modDependencies(); the stream codec decodes it into
     * an ArrayList.
     */
    private final List<String> modDependencies;
    private final class_1856 ingredient;
    /**
     * No range check is made here; the map codec only requires the key to be present.
     */
    private final int inputCount;
    private final class_1799 result;

    public SingleWithCountRecipe(
            boolean showNotification,
            String group,
            List<String> modDependencies,
            class_1856 ingredient,
            int inputCount,
            class_1799 result
    ) {

        this.showNotification = showNotification;
        this.group = group;
        this.modDependencies = modDependencies;
        this.ingredient = ingredient;
        this.inputCount = inputCount;
        this.result = result;
    }

    @Override @NotNull
    public abstract class_1865<? extends SingleWithCountRecipe> method_8119();

    @Override @NotNull
    public abstract class_3956<? extends SingleWithCountRecipe> method_17716();

    @Override
    public boolean method_8115(class_9696 singleStackRecipeInput, @NotNull class_1937 world) {

        // Only the stack from comp_2676 is tested against the ingredient; the world and the
        // stack's count play no part, so inputCount is not enforced by this method.
        return this.ingredient.method_8093(singleStackRecipeInput.comp_2676());
    }

    @NotNull
    public String group() {
        return this.group;
    }

    public List<String> modDependencies() {
        return this.modDependencies;
    }

    public class_1856 ingredient() {
        return this.ingredient;
    }

    public int inputCount() {
        return this.inputCount;
    }

    protected class_1799 result() {
        return this.result;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Any grid with at least one slot fits: 1x1 gives 1 and passes, while 0 in either
        // dimension gives 0 and fails.
        return width * height >= 1;
    }

    @Override
    public String method_8112() {
        return this.group;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        // Returns the stored field directly, whereas method_8116 and assemble pass it through
        // method_7972 first, so callers of this method share the one instance.
        return this.result;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return class_2371.method_10212(class_1856.field_9017, this.ingredient);
    }

    @Override
    public boolean method_49188() {
        return this.showNotification;
    }

    @Override @NotNull
    public class_1799 method_8116(class_9696 input, class_7225.class_7874 registries) {
        return this.result.method_7972();
    }

    @NotNull
    public class_1799 assemble(class_9696 input) {
        return this.result.method_7972();
    }

    public static <T extends SingleWithCountRecipe> MapCodec<T> simpleMapCodec(RecipeFactory<T> recipeFactory) {
        // Missing optional keys default as follows: show_notification to true, group to an empty
        // string, modDependencies to an empty list; ingredient, inputCount and result must be
        // present. For example, an object with only ingredient, inputCount 2 and result decodes to
        // a recipe with showNotification true and no dependencies.
        return RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                        Codec.BOOL.optionalFieldOf("show_notification", true).forGetter(o -> o.showNotification),
                        Codec.STRING.optionalFieldOf("group", "").forGetter(SingleWithCountRecipe::group),
                        Codec.list(Codec.STRING).optionalFieldOf("modDependencies", List.of()).forGetter(SingleWithCountRecipe::modDependencies),
                        class_1856.field_46095.fieldOf("ingredient").forGetter(SingleWithCountRecipe::ingredient),
                        Codec.INT.fieldOf("inputCount").forGetter(SingleWithCountRecipe::inputCount),
                        class_1799.field_24671.fieldOf("result").forGetter(SingleWithCountRecipe::result)
                ).apply(instance, recipeFactory::create)
        );
    }

    public static <T extends SingleWithCountRecipe> class_9139<class_9129, T> simpleStreamCodec(RecipeFactory<T> recipeFactory) {
        // The stream form has no defaults, so all six fields are always written and read, in the
        // factory's parameter order; modDependencies is decoded into a new ArrayList.
        return class_9139.method_58025(
                class_9135.field_48547, o -> o.showNotification,
                class_9135.field_48554, SingleWithCountRecipe::group,
                class_9135.method_56376(ArrayList::new, class_9135.field_48554), SingleWithCountRecipe::modDependencies,
                class_1856.field_48355, SingleWithCountRecipe::ingredient,
                class_9135.field_49675, SingleWithCountRecipe::inputCount,
                class_1799.field_48349, SingleWithCountRecipe::result,
                recipeFactory::create
        );
    }

    @FunctionalInterface
    public interface RecipeFactory<T extends SingleWithCountRecipe> {
        T create(boolean showNotification, String group, List<String> modDependencies, class_1856 ingredient, int inputCount, class_1799 result);
    }
}
