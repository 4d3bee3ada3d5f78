/*
 * Crafting recipe that copies one explorer map: a grid holding that map and one to eight stacks of
 * class_1802.field_8895 yields blanks plus one copies of it. SERIALIZER reads the map item from
 * JSON or from a network buffer, and the constructor rejects any item that is not an
 * ExplorerMapItem. matches and assemble both call result, so they always agree on what a grid
 * makes.
 */
package net.callarel.industrialsteel;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.callarel.industrialsteel.legacy.NativeStacks;
import net.minecraft.class_1715;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3518;

public final class NativeMapCloningRecipe extends class_1852 {
    private final class_1792 map;

    public static final class_1865<NativeMapCloningRecipe> SERIALIZER = new class_1865<>() {
        @Override
        public NativeMapCloningRecipe method_8121(class_2960 id, JsonObject json) {
            // An id missing from the item registry throws JsonSyntaxException, and an item that
            // exists but is not an explorer map throws IllegalArgumentException from the
            // constructor.
            return new NativeMapCloningRecipe(id, class_2378.field_11142.method_17966(new class_2960(class_3518.method_15265(json, "result")))
                    .orElseThrow(() -> new JsonSyntaxException("Unknown map output")));
        }

        @Override
        public NativeMapCloningRecipe method_8122(class_2960 id, class_2540 buffer) {
            // Reads back the single int written by method_8124, so the two methods must stay in
            // step.
            return new NativeMapCloningRecipe(id, class_1792.method_7875(buffer.method_10816()));
        }

        @Override
        public void method_8124(class_2540 buffer, NativeMapCloningRecipe recipe) {
            buffer.method_10804(class_1792.method_7880(recipe.map));
        }
    };

    private NativeMapCloningRecipe(class_2960 id, class_1792 map) {
        super(id);
        if (!(map instanceof ExplorerMapItem)) {
            throw new IllegalArgumentException("Expected an explorer map");
        }
        this.map = map;
    }

    @Override
    public boolean method_8113(int width, int height) {
        // The grid needs at least two slots, one for the map and one for a blank.
        return width * height >= 2;
    }

    public boolean matches(class_1715 input, class_1937 level) {
        return !result(input).method_7960();
    }

    public class_1799 assemble(class_1715 input) {
        return result(input);
    }

    /**
     * Each non-empty slot counts once, whatever its stack size, and any item outside the two
     * accepted kinds returns empty at once. Example: the map plus three blank slots gives a copy
     * with count 4. The extra copy replaces the source map, since getRemainingItems hands nothing
     * back.
     */
    private class_1799 result(class_1715 input) {
        class_1799 source = class_1799.field_8037;
        int blanks = 0;
        for (int slot = 0; slot < input.method_5439(); slot++) {
            class_1799 stack = input.method_5438(slot);
            if (stack.method_7960()) {
                continue;
            }
            if (stack.method_31574(map) && source.method_7960()) {
                source = stack;
            } else if (stack.method_31574(class_1802.field_8895)) {
                blanks++;
            } else {
                return class_1799.field_8037;
            }
        }
        return source.method_7960() || blanks < 1 || blanks > 8
                ? class_1799.field_8037 : NativeStacks.copyWithCount(source, blanks + 1);
    }

    public class_2371<class_1799> getRemainingItems(class_1715 input) {
        return class_2371.method_10213(input.method_5439(), class_1799.field_8037);
    }

    @Override
    public class_1865<NativeMapCloningRecipe> method_8119() {
        return SERIALIZER;
    }
}
