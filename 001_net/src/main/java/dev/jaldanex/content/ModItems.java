/*
 * Registers one dye, one bundle and one harness item for every color in ModDyeColors.ALL when the
 * class first initializes, and files each item under its color in three lookup maps. The static
 * block does all the work, so calling the empty initialize() is enough to trigger it; the dye,
 * bundle and harness accessors then only read the maps.
 */
package dev.jaldanex.content;

import dev.jaldanex.JaldaNex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.equipment.Equippable;

public final class ModItems {

    /**
     * Keyed by color in the iteration order of ModDyeColors.ALL, since LinkedHashMap keeps
     * insertion order; filled once by the static block below.
     */
    public static final Map<DyeColor, Item> DYES = new LinkedHashMap<>();
    public static final Map<DyeColor, Item> BUNDLES = new LinkedHashMap<>();
    public static final Map<DyeColor, Item> HARNESSES = new LinkedHashMap<>();

    static {
        for (DyeColor color : ModDyeColors.ALL) {
            // The ACONITE color gets an AconiteDyeItem with no DYE component; every other color
            // gets a plain DyeItem tagged with its color, so a color named "x" registers "x_dye".
            Item dye = color == ModDyeColors.ACONITE
                    ? register(color.getName() + "_dye", AconiteDyeItem::new, new Item.Properties())
                    : register(color.getName() + "_dye", DyeItem::new, new Item.Properties().component(DataComponents.DYE, color));
            DYES.put(color, dye);

            // Bundles and harnesses stack to one and carry their color; bundles start with empty
            // contents, and harnesses are made equippable through Equippable.harness for that
            // color.
            Item bundle = register(color.getName() + "_bundle", BundleItem::new,
                    new Item.Properties().stacksTo(1)
                            .component(DataComponents.DYE, color)
                            .component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
            BUNDLES.put(color, bundle);

            Item harness = register(color.getName() + "_harness", Item::new,
                    new Item.Properties().stacksTo(1)
                            .component(DataComponents.DYE, color)
                            .component(DataComponents.EQUIPPABLE, Equippable.harness(color)));
            HARNESSES.put(color, harness);
        }
    }

    // Set the registry key on Properties before constructing the item
    private static <T extends Item> T register(String name,
            Function<Item.Properties, T> factory, Item.Properties props) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, JaldaNex.id(name));
        T item = factory.apply(props.setId(key));
        Registry.register(BuiltInRegistries.ITEM, key, item);
        return item;
    }

    /**
     * Returns null for a color that was not in ModDyeColors.ALL, as Map.get does for an absent
     * key.
     */
    public static Item dye(DyeColor c) { return DYES.get(c); }
    public static Item bundle(DyeColor c) { return BUNDLES.get(c); }
    public static Item harness(DyeColor c) { return HARNESSES.get(c); }

    /**
     * Has no body; calling it triggers class initialization, which runs the static registration
     * block once.
     */
    public static void initialize() {}
    private ModItems() {}
}
