/*
 * Defines a smelting recipe type whose serializer builds recipes from JSON data or from a network
 * buffer, and writes them back to a buffer. Both read paths end in the private constructor, and
 * method_8119 hands back the same shared serializer, so recipes sent to a buffer are read back by
 * the matching reader. register puts that serializer into the serializer registry under
 * ideas:counted_smelting.
 */
package net.callarel.industrialsteel;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1869;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3518;
import net.minecraft.class_3861;

/**
 * Smelting recipe with its own serializer, registered as ideas:counted_smelting.
 */
public final class CountedSmeltingRecipe extends class_3861 {
    public static final class_1865<CountedSmeltingRecipe> SERIALIZER = new class_1865<CountedSmeltingRecipe>() {
        @Override
        public CountedSmeltingRecipe method_8121(class_2960 id, JsonObject json) {
            int cookingTime = class_3518.method_15282(json, "cookingtime", 200);
            // Zero or negative values are rejected, so a JSON value of 0 fails loading, while an
            // omitted key falls back to 200.
            if (cookingTime < 1) throw new JsonSyntaxException("Invalid cooking time");
            String group = class_3518.method_15253(json, "group", "");
            class_1856 ingredient = class_1856.method_8102(json.get("ingredient"));
            // The "result" object is required; a missing key throws instead of defaulting.
            class_1799 result = class_1869.method_35228(class_3518.method_15296(json, "result"));
            float experience = class_3518.method_15277(json, "experience", 0.0f);
            return new CountedSmeltingRecipe(id, group, ingredient, result, experience, cookingTime);
        }

        @Override
        public CountedSmeltingRecipe method_8122(class_2960 id, class_2540 buf) {
            // Arguments are read in the exact order method_8124 writes them, and Java evaluates
            // them left to right, so reordering either side corrupts every later value.
            return new CountedSmeltingRecipe(id, buf.method_19772(), class_1856.method_8086(buf),
                buf.method_10819(), buf.readFloat(), buf.method_10816());
        }

        @Override
        public void method_8124(class_2540 buf, CountedSmeltingRecipe recipe) {
            // Write order is group, ingredient, result, experience, then cooking time as a
            // variable-length int, mirroring the reader.
            buf.method_10814(recipe.field_9062);
            recipe.field_9061.method_8088(buf);
            buf.method_10793(recipe.field_9059);
            buf.writeFloat(recipe.field_9057);
            buf.method_10804(recipe.field_9058);
        }
    };

    private CountedSmeltingRecipe(class_2960 id, String group, class_1856 ingredient,
                                  class_1799 result, float experience, int cookingTime) {
        super(id, group, ingredient, result, experience, cookingTime);
    }

    public static void register() {
        // Ties the shared SERIALIZER to the id that recipe JSON names as its type.
        class_2378.method_10230(class_2378.field_17598, new class_2960("ideas", "counted_smelting"), SERIALIZER);
    }

    @Override
    public class_1865<?> method_8119() {
        // Returning the shared instance makes syncing use this class's buffer format.
        return SERIALIZER;
    }
}
