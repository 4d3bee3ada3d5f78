/*
 * Defines a recipe that takes exactly two stacks from a class_1715 grid, treats one as a bucket
 * and the other as a catalyst, and tries both orders to pick a result item. matches and assemble
 * repeat the same lookup, so a grid matches exactly when assemble builds a new stack. The
 * class_1263 overrides cast to class_1715 and forward to those methods.
 */
package net.callarel.industrialsteel;

import com.google.gson.JsonObject;

import dev.jaldanex.content.ModDyeColors;

import java.util.stream.IntStream;

import net.minecraft.class_1263;
import net.minecraft.class_1715;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

public final class ColoredWaterRecipe extends class_1852 {
    /**
     * No recipe data is stored, so both read paths rebuild the recipe from its id alone, and the
     * write method leaves the buffer untouched.
     */
    public static final class_1865<ColoredWaterRecipe> SERIALIZER = new class_1865<>() {
        @Override
        public ColoredWaterRecipe method_8121(class_2960 id, JsonObject json) {
            return new ColoredWaterRecipe(id);
        }

        @Override
        public ColoredWaterRecipe method_8122(class_2960 id, class_2540 buffer) {
            return new ColoredWaterRecipe(id);
        }

        @Override
        public void method_8124(class_2540 buffer, ColoredWaterRecipe recipe) {
        }
    };

    public ColoredWaterRecipe(class_2960 id) {
        super(id);
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Two ingredients need at least two cells: 1x1 gives 1 and is rejected, while 1x2 gives 2
        // and passes.
        return width * height >= 2;
    }

    private class_1792 result(class_1715 input) {
        // Counts slots whose stack has method_7960 false, and rejects any count other than 2, such
        // as a lone bucket or three items.
        if (IntStream.range(0, input.method_5439()).filter(slot -> !input.method_5438(slot).method_7960()).count() != 2) {
            return null;
        }
        class_1799 first = class_1799.field_8037;
        class_1799 second = class_1799.field_8037;
        // Collects the two stacks in slot order, and returns null if a third stack turns up.
        for (int slot = 0; slot < input.method_5439(); slot++) {
            class_1799 stack = input.method_5438(slot);
            if (!stack.method_7960()) {
                if (first.method_7960()) {
                    first = stack;
                } else if (second.method_7960()) {
                    second = stack;
                } else {
                    return null;
                }
            }
        }
        // Tries the pair as bucket then catalyst, and then swapped, so grid placement doesn't
        // matter.
        class_1792 result = result(first, second);
        return result != null ? result : result(second, first);
    }

    /**
     * A field_8705 bucket plus a dye catalyst gives that dye's colored bucket. A colored bucket
     * plus its own dye gives the condensed bucket, and plus field_8601 gives the bioluminescent
     * bucket of its color. Any other pair gives null.
     */
    private class_1792 result(class_1799 bucket, class_1799 catalyst) {
        class_1767 dye = ModDyeColors.fromStack(catalyst);
        if (bucket.method_31574(class_1802.field_8705) && dye != null) {
            return ColoredWaterMod.coloredBucket(dye);
        }
        class_1767 bucketColor = ColoredWaterMod.coloredBucketColor(bucket.method_7909());
        if (bucketColor == null) return null;
        if (dye == bucketColor) return ColoredWaterMod.condensedBucket(bucketColor);
        if (catalyst.method_31574(class_1802.field_8601)) return ColoredWaterMod.bioluminescentBucket(bucketColor);
        return null;
    }

    public boolean matches(class_1715 input, class_1937 level) {
        return result(input) != null;
    }

    public class_1799 assemble(class_1715 input) {
        class_1792 result = result(input);
        return result == null ? class_1799.field_8037 : new class_1799(result);
    }

    public class_2371<class_1799> getRemainingItems(class_1715 input) {
        // Every slot's remainder is class_1799.field_8037, in a list sized to the grid.
        return class_2371.method_10213(input.method_5439(), class_1799.field_8037);
    }

    @Override
    public class_1865<ColoredWaterRecipe> method_8119() {
        return SERIALIZER;
    }

    @Override
    public class_2371 method_8111(class_1263 inventory) {
        // The cast throws ClassCastException if the inventory isn't a class_1715.
        return getRemainingItems((class_1715) inventory);
    }

    @Override
    public class_1799 method_8116(class_1263 inventory) {
        return assemble((class_1715) inventory);
    }

    @Override
    public boolean method_8115(class_1263 inventory, class_1937 level) {
        return matches((class_1715) inventory, level);
    }
}
