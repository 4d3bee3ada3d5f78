/*
 * Builds a capybara model as a tree of named parts (a tilted body, a head carrying two ears, and
 * four legs) sized 64 by 64, plus a baby version scaled to 0.55 of that build.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_10042;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_597;
import net.minecraft.class_630;
import net.minecraft.class_9953;

public final class CapybaraModel extends class_597<class_10042> {
    /**
     * Both layer keys share the ideas:capybara identifier and differ only in the second string,
     * main or baby.
     */
    public static final class_5601 ADULT_LAYER = new class_5601(class_2960.method_60655("ideas", "capybara"), "main");
    public static final class_5601 BABY_LAYER = new class_5601(class_2960.method_60655("ideas", "capybara"), "baby");

    public CapybaraModel(class_630 root) {
        super(root);
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();
        root.method_32117("body", class_5606.method_32108().method_32101(1, 1).method_32097(-5.0F, -7.0F, -8.0F, 10.0F, 7.0F, 14.0F), class_5603.method_32091(0.0F, 20.0F, 0.0F, -0.0873F, 0.0F, 0.0F));
        class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(0, 22).method_32097(-4.0F, -6.0F, -9.0F, 8.0F, 8.0F, 10.0F), class_5603.method_32090(0.0F, 14.0F, -5.0F));
        // The ears are added under head rather than root, so they hang off the head part; their
        // last angles have opposite signs and unequal sizes.
        head.method_32117("right_ear", class_5606.method_32108().method_32101(6, 9).method_32097(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F), class_5603.method_32091(-3.5F, -6.0F, -1.0F, 0.0F, 0.0F, -0.1309F));
        head.method_32117("left_ear", class_5606.method_32108().method_32101(0, 9).method_32097(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F), class_5603.method_32091(3.5F, -6.0F, -1.0F, 0.0F, 0.0F, 0.1745F));
        // Right legs sit at x -2.5 and left legs at 2.5; hind legs sit at z 4.5 and front legs at
        // -5.5, each with its own texture offset.
        addLeg(root, "right_hind_leg", 35, 0, -2.5F, 4.5F);
        addLeg(root, "left_hind_leg", 26, 22, 2.5F, 4.5F);
        addLeg(root, "right_front_leg", 36, 28, -2.5F, -5.5F);
        addLeg(root, "left_front_leg", 0, 0, 2.5F, -5.5F);
        return class_5607.method_32110(mesh, 64, 64);
    }

    public static class_5607 createBabyLayer() {
        // Rebuilds the adult layer and then applies the 0.55 scaling, so any edit to
        // createBodyLayer carries over to the baby.
        return createBodyLayer().method_62137(class_9953.scaling(0.55F));
    }

    /**
     * Every leg gets the same 3 by 6 by 3 box starting at y 0, placed at height 18; only the name,
     * texture offset, x and z differ.
     */
    private static void addLeg(class_5610 root, String name, int textureX, int textureY, float x, float z) {
        root.method_32117(name, class_5606.method_32108().method_32101(textureX, textureY).method_32097(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F), class_5603.method_32090(x, 18.0F, z));
    }
}
