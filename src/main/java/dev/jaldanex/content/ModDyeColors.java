package dev.jaldanex.content;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The mod's dye colours, looked up by their {@code JALDANEX_*} enum constant names.
 */
public final class ModDyeColors {

    /**
     * valueOf throws IllegalArgumentException if DyeColor has no such constant, and that makes
     * this class fail to initialize.
     */
    public static final DyeColor MAROON = DyeColor.valueOf("JALDANEX_MAROON");
    public static final DyeColor NAVY = DyeColor.valueOf("JALDANEX_NAVY");
    public static final DyeColor BEIGE = DyeColor.valueOf("JALDANEX_BEIGE");
    public static final DyeColor MINT = DyeColor.valueOf("JALDANEX_MINT");
    public static final DyeColor PEACH = DyeColor.valueOf("JALDANEX_PEACH");
    public static final DyeColor LAVENDER = DyeColor.valueOf("JALDANEX_LAVENDER");
    public static final DyeColor OLIVE = DyeColor.valueOf("JALDANEX_OLIVE");

    // Secret colour, left out of PUBLIC.
    public static final DyeColor ACONITE = DyeColor.valueOf("JALDANEX_ACONITE");

    /**
     * This order drives registration and tab order. ACONITE must stay last, and the subList bound
     * below must change if a colour is added.
     */
    public static final List<DyeColor> ALL = List.of(MAROON, NAVY, BEIGE, MINT, PEACH, LAVENDER, OLIVE, ACONITE);
    // Every colour except the trailing ACONITE.
    public static final List<DyeColor> PUBLIC = ALL.subList(0, 7);

    public static boolean isOurs(DyeColor color) {
        // A linear scan over eight entries.
        return ALL.contains(color);
    }

    public static boolean isSecret(DyeColor color) {
        // Reference comparison is enough for enum constants.
        return color == ACONITE;
    }

    /**
     * The dye colour of a dye stack, vanilla or ours; null for anything else. Only dye items count,
     * so bundles and harnesses (which also carry a DYE component) are not read as dyes. The aconite
     * dye has no DYE component and is matched by its class; a dye without the component falls back
     * to its id ("light_blue_dye" is LIGHT_BLUE).
     */
    public static DyeColor fromStack(ItemStack stack) {
        Item item = stack.getItem();
        if (item instanceof AconiteDyeItem) return ACONITE;
        if (!(item instanceof DyeItem)) return null;
        DyeColor component = stack.get(DataComponents.DYE);
        if (component != null) return component;
        String path = BuiltInRegistries.ITEM.getKey(item).getPath();
        return path.endsWith("_dye") ? DyeColor.byName(path.substring(0, path.length() - 4), null) : null;
    }

    /** Forces class init so the colours are looked up before first use. */
    public static void initialize() {}

    private ModDyeColors() {}
}
