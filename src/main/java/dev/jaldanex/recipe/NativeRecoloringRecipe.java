/*
 * Builds a crafting recipe that turns one stack matching the input ingredient plus one matching
 * the material into the output item, carrying over the source stack's tag. SERIALIZER reads the
 * recipe from JSON and from the network, and initialize registers it. Both matches and assemble
 * rely on the grid scan in source.
 */
package dev.jaldanex.recipe;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import dev.jaldanex.JaldaNex;

import net.minecraft.class_1715;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1856;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3518;

public final class NativeRecoloringRecipe extends class_1852 {

    /**
     * The three fields are written by method_8124 in this order: input, material, output.
     */
    private final class_1856 input;
    private final class_1856 material;
    private final class_1792 output;

    public static final class_1865<NativeRecoloringRecipe> SERIALIZER =
            new class_1865<NativeRecoloringRecipe>() {
                @Override
                public NativeRecoloringRecipe method_8121(class_2960 id, JsonObject json) {
                    // The result key is read as an item id string; an id missing from the item
                    // registry throws JsonSyntaxException instead of building a recipe.
                    return new NativeRecoloringRecipe(id, class_1856.method_8102(json.get("input")),
                            class_1856.method_8102(json.get("material")),
                            class_2378.field_11142.method_17966(new class_2960(class_3518.method_15265(json, "result")))
                                    .orElseThrow(() -> new JsonSyntaxException("Unknown recoloring output")));
                }

                @Override
                public NativeRecoloringRecipe method_8122(class_2960 id, class_2540 buf) {
                    // The read order must mirror method_8124: input, material, then the output
                    // item's raw registry id as a varint.
                    return new NativeRecoloringRecipe(id, class_1856.method_8086(buf),
                            class_1856.method_8086(buf), class_1792.method_7875(buf.method_10816()));
                }

                @Override
                public void method_8124(class_2540 buf, NativeRecoloringRecipe recipe) {
                    recipe.input.method_8088(buf);
                    recipe.material.method_8088(buf);
                    buf.method_10804(class_1792.method_7880(recipe.output));
                }
            };

    private NativeRecoloringRecipe(class_2960 id, class_1856 input, class_1856 material, class_1792 output) {
        super(id);
        this.input = input;
        this.material = material;
        this.output = output;
    }

    public static void initialize() {
        class_2378.method_10230(class_2378.field_17598, JaldaNex.id("recoloring"), SERIALIZER);
    }

    // Exactly one input item plus exactly one material; anything else in the grid means no match.
    private class_1799 source(class_1715 grid) {
        // Example: input, blank, material gives the input stack; two inputs, or a material with no
        // input, gives empty. A stack matching both ingredients is taken as the input first, so a
        // second such stack counts as the material.
        class_1799 source = class_1799.field_8037;
        boolean hasMaterial = false;
        for (int slot = 0; slot < grid.method_5439(); slot++) {
            class_1799 stack = grid.method_5438(slot);
            if (stack.method_7960()) continue;
            if (input.method_8093(stack) && source.method_7960()) source = stack;
            else if (material.method_8093(stack) && !hasMaterial) hasMaterial = true;
            else return class_1799.field_8037;
        }
        return hasMaterial ? source : class_1799.field_8037;
    }

    public boolean matches(class_1715 grid, class_1937 level) {
        return !source(grid).method_7960();
    }

    public class_1799 assemble(class_1715 grid) {
        class_1799 source = source(grid);
        if (source.method_7960()) return class_1799.field_8037;
        class_1799 result = new class_1799(output);
        // The source's tag goes through method_10553 before being set on the result, so the
        // recolored item keeps the source's data.
        if (source.method_7985()) result.method_7980(source.method_7969().method_10553());
        return result;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Input and material need two slots: 1x1 gives false, 2x1 or 1x2 gives true.
        return width * height >= 2;
    }

    public class_2371<class_1799> getRemainingItems(class_1715 grid) {
        // Every remainder is empty, so nothing is left behind in the grid.
        return class_2371.method_10213(grid.method_5439(), class_1799.field_8037);
    }

    @Override
    public class_1865<NativeRecoloringRecipe> method_8119() {
        return SERIALIZER;
    }
}
