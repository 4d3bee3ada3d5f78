/*
 * Builds class_4970.class_2251 settings from a block's string name by choosing a class_3614 value
 * through suffix, prefix or exact-name rules, with a default when no rule matches. It can also
 * replace the color function of existing settings through a mixin accessor.
 */
package net.callarel.industrialsteel.legacy;

import net.callarel.industrialsteel.mixin.NativeBlockPropertiesAccessor;
import net.minecraft.class_3614;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public final class NativeBlockProperties {
    /**
     * Installs a function that ignores its argument and always yields color. It changes the given
     * settings object and returns that same object, so calls can be chained.
     */
    public static class_4970.class_2251 withColor(class_4970.class_2251 properties, class_3620 color) {
        ((NativeBlockPropertiesAccessor) properties).ideas$setMaterialColor(ignored -> color);
        return properties;
    }

    /**
     * Rules are tested in order and the first match wins, so "mixed_red_torch" gets field_15924
     * from the torch rule, not field_15914. "dried_mint_blend" needs both the prefix and the
     * suffix to get field_15916. Unmatched names keep field_15953.
     */
    public static class_4970.class_2251 industrial(String name) {
        class_3614 material = class_3614.field_15953;
        if (name.endsWith("_torch")) {
            material = class_3614.field_15924;
        } else if (name.endsWith("_mushroom") || name.equals("pink_neon_mooshroom_cap")) {
            material = class_3614.field_15935;
        } else if (name.startsWith("chromatic_portal_")) {
            material = class_3614.field_15919;
        } else if (name.startsWith("dried_") && name.endsWith("_blend")) {
            material = class_3614.field_15916;
        } else if (name.startsWith("mixed_")) {
            material = class_3614.field_15914;
        } else if (name.equals("prismara_crystal_block")) {
            material = class_3614.field_27340;
        }
        return class_4970.class_2251.method_9637(material);
    }

    /**
     * Uses the same first-match scheme with field_15914 as the default. Any name containing
     * "aurora" is checked before the exact names, so "aurora_cloudsoil" gets field_15932, not
     * field_15941.
     */
    public static class_4970.class_2251 somnara(String name) {
        class_3614 material = class_3614.field_15914;
        if (name.contains("aurora")) {
            material = class_3614.field_15932;
        } else if (name.equals("cloudsoil")) {
            material = class_3614.field_15941;
        } else if (name.equals("soft_cloud") || name.equals("dark_cloud")) {
            material = class_3614.field_15931;
        } else if (name.equals("gravity_bloom") || name.equals("starflower")) {
            material = class_3614.field_15935;
        } else if (name.equals("active_dream_gate")) {
            material = class_3614.field_15919;
        }
        return class_4970.class_2251.method_9637(material);
    }

    private NativeBlockProperties() {
    }
}
