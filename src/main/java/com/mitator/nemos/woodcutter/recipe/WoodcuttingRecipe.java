/*
 * Concrete woodcutting recipe that keeps the base class's fields and matching. It supplies a
 * serializer whose map and stream codecs are both built from its own constructor, returns the type
 * held by WoodcutterRecipeTypes.WOODCUTTING, and adds the result display that RecipeManagerMixin
 * puts into each grouping entry.
 */
package com.mitator.nemos.woodcutter.recipe;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_3956;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public class WoodcuttingRecipe extends SingleWithCountRecipe {
    /**
     * Both codecs are created once from the constructor reference and SERIALIZER only hands them
     * back, so decoding by either path yields a WoodcuttingRecipe.
     */
    public static final MapCodec<WoodcuttingRecipe> MAP_CODEC = SingleWithCountRecipe.simpleMapCodec(WoodcuttingRecipe::new);
    public static final class_9139<class_9129, WoodcuttingRecipe> STREAM_CODEC = SingleWithCountRecipe.simpleStreamCodec(WoodcuttingRecipe::new);
    public static final class_1865<WoodcuttingRecipe> SERIALIZER = new class_1865<>() {
        @Override
        public MapCodec<WoodcuttingRecipe> method_53736() {
            return MAP_CODEC;
        }

        @Override
        public class_9139<class_9129, WoodcuttingRecipe> method_56104() {
            return STREAM_CODEC;
        }
    };

    public WoodcuttingRecipe(boolean showNotification, String group, List<String> modDependencies, class_1856 ingredient, int inputCount, class_1799 result) {
        super(showNotification, group, modDependencies, ingredient, inputCount, result);
    }

    @Override @NotNull
    public class_1865<WoodcuttingRecipe> method_8119() {
        return SERIALIZER;
    }

    @Override @NotNull
    public class_3956<WoodcuttingRecipe> method_17716() {
        return WoodcutterRecipeTypes.WOODCUTTING.get();
    }

    /**
     * Passes the stored result through method_7972 rather than handing out the field itself,
     * unlike method_8110.
     */
    public class_1799 createResultDisplay() {
        return this.result().method_7972();
    }

    /**
     * Fixed to true for every woodcutting recipe, regardless of its fields.
     */
    @Override
    public boolean method_8118() {
        return true;
    }
}
