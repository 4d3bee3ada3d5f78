/*
 * copyWithCount returns field_8037 for an empty source. Otherwise it calls method_7972 on source
 * and sets count on that result through method_7939.
 */
package net.callarel.industrialsteel.legacy;

import net.minecraft.class_1799;

public final class NativeStacks {
    private NativeStacks() {
    }

    public static class_1799 copyWithCount(class_1799 source, int count) {
        if (source.method_7960()) {
            return class_1799.field_8037;
        }
        class_1799 result = source.method_7972();
        result.method_7939(count);
        return result;
    }
}
