/*
 * Maps a fixed set of tab names onto existing class_1761 constants, and several names share one
 * tab: BUILDING_BLOCKS and COLORED_BLOCKS both point at field_7931. OP_BLOCKS is null, and an
 * Event built from it drops every callback registered on it.
 */
package net.callarel.industrialsteel.legacy;

import net.minecraft.class_1761;

public final class NativeCreativeTabs {
    public static final class_1761 BUILDING_BLOCKS = class_1761.field_7931;
    public static final class_1761 COLORED_BLOCKS = class_1761.field_7931;
    /**
     * NATURAL_BLOCKS and FUNCTIONAL_BLOCKS likewise resolve to the same field_7928 tab.
     */
    public static final class_1761 NATURAL_BLOCKS = class_1761.field_7928;
    public static final class_1761 FUNCTIONAL_BLOCKS = class_1761.field_7928;
    public static final class_1761 REDSTONE_BLOCKS = class_1761.field_7914;
    public static final class_1761 INGREDIENTS = class_1761.field_7929;
    public static final class_1761 SPAWN_EGGS = class_1761.field_7932;
    public static final class_1761 FOOD_AND_DRINKS = class_1761.field_7922;
    public static final class_1761 TOOLS_AND_UTILITIES = class_1761.field_7930;
    public static final class_1761 COMBAT = class_1761.field_7916;

    // No matching creative tab exists here, so this one stays unset.
    public static final class_1761 OP_BLOCKS = null;

    private NativeCreativeTabs() {
    }
}
