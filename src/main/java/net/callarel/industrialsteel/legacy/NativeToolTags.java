/*
 * Creates four class_6862 keys for class_1792 under field_25108, each with a class_2960 id in the
 * "minecraft" namespace whose path is the tool name. For example, AXES uses minecraft:axes.
 */
package net.callarel.industrialsteel.legacy;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6862;

public final class NativeToolTags {
    public static final class_6862<class_1792> PICKAXES = key("pickaxes");
    public static final class_6862<class_1792> AXES = key("axes");
    public static final class_6862<class_1792> SHOVELS = key("shovels");
    public static final class_6862<class_1792> HOES = key("hoes");

    private NativeToolTags() {
    }

    private static class_6862<class_1792> key(String path) {
        return class_6862.method_40092(class_2378.field_25108, new class_2960("minecraft", path));
    }
}
