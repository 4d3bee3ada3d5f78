/*
 * Registers four extra map decoration types, then fifteen explorer-map items, each pairing a
 * structure tag with a decoration type and zoom. It also registers the map-cloning recipe
 * serializer and lists every map in the tools and utilities creative tab. The arrays drive
 * registration: each MapType entry becomes one ExplorerMapItem, and each item is appended to a
 * list that the creative-tab listener reads later. Decoration ids in MAP_TYPES are only resolved
 * when a map is used, so an "ideas:" decoration only has to be registered before play starts.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.MapDecorations;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;

/**
 * Registers explorer-map items that chart the nearest structure of a destination tag,
 * the extra map decoration types some of them use, and their creative-tab entries.
 */
public final class ExplorerMapsBackport implements ModInitializer {
    /**
     * name is the item path under "ideas", destination a structure tag id, decoration a map
     * decoration type id, and zoom the map scale.
     */
    private record MapType(String name, String destination, String decoration, int zoom) {}
    /**
     * The registry name and asset name match except for the warm ocean ruin, whose id is
     * ideas:ocean_ruin_warm but whose asset is ideas:warm_ocean_ruins.
     */
    private record Decoration(String registryName, String assetName) {}

    /**
     * Every entry uses zoom 2 except the buried treasure map, which uses zoom 1 for a closer view
     * of the spot.
     */
    private static final MapType[] MAP_TYPES = {
            new MapType("ocean_explorer_map", "minecraft:on_ocean_explorer_maps", "minecraft:monument", 2),
            new MapType("woodland_explorer_map", "minecraft:on_woodland_explorer_maps", "minecraft:mansion", 2),
            new MapType("trial_explorer_map", "minecraft:on_trial_chambers_maps", "minecraft:trial_chambers", 2),
            new MapType("jungle_explorer_map", "minecraft:on_jungle_explorer_maps", "minecraft:jungle_temple", 2),
            new MapType("swamp_explorer_map", "minecraft:on_swamp_explorer_maps", "minecraft:swamp_hut", 2),
            new MapType("desert_village_map", "minecraft:on_desert_village_maps", "minecraft:village_desert", 2),
            new MapType("plains_village_map", "minecraft:on_plains_village_maps", "minecraft:village_plains", 2),
            new MapType("savanna_village_map", "minecraft:on_savanna_village_maps", "minecraft:village_savanna", 2),
            new MapType("snowy_village_map", "minecraft:on_snowy_village_maps", "minecraft:village_snowy", 2),
            new MapType("taiga_village_map", "minecraft:on_taiga_village_maps", "minecraft:village_taiga", 2),
            new MapType("buried_treasure_map", "minecraft:on_treasure_maps", "minecraft:red_x", 1),
            // These use the decoration types registered below
            new MapType("ancient_city_map", "minecraft:on_ancient_city_maps", "ideas:ancient_city", 2),
            new MapType("mineshaft_map", "minecraft:on_mineshaft_maps", "ideas:mineshaft", 2),
            new MapType("desert_pyramid_map", "minecraft:on_desert_pyramid_maps", "ideas:desert_pyramid", 2),
            new MapType("warm_ocean_ruins_map", "minecraft:on_ocean_ruin_warm_maps", "ideas:ocean_ruin_warm", 2)
    };
    private static final Decoration[] DECORATIONS = {
            new Decoration("ancient_city", "ancient_city"),
            new Decoration("desert_pyramid", "desert_pyramid"),
            new Decoration("mineshaft", "mineshaft"),
            new Decoration("ocean_ruin_warm", "warm_ocean_ruins")
    };
    /**
     * Filled by registerMap in array order and read by the creative-tab listener, which keeps that
     * order in the tab.
     */
    private static final List<Item> EXPLORER_MAPS = new ArrayList<>(16);

    @Override
    public void onInitialize() {
        // Decorations are registered first so the four "ideas:" types exist alongside the maps
        // that name them.
        for (Decoration decoration : DECORATIONS) registerDecoration(decoration);
        for (MapType map : MAP_TYPES) registerMap(map);
        Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Identifier.fromNamespaceAndPath("ideas", "explorer_map_cloning"), NativeMapCloningRecipe.SERIALIZER);
        // The listener runs whenever the tab's contents are built, after onInitialize has already
        // filled the list.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
                .register(entries -> EXPLORER_MAPS.forEach(entries::accept));
        IndustrialSteelMod.LOGGER.info("Registered 15 explorer-map items for structures available in 26.2, 4 map decorations, and creative-tab entries");
    }

    private static void registerMap(MapType map) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", map.name());
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        // Each map starts as a single-stack item with an empty decorations component, which the
        // chart step later fills with the target marker.
        Item.Properties properties = new Item.Properties().setId(key).stacksTo(1).component(DataComponents.MAP_DECORATIONS, MapDecorations.EMPTY);
        // Identifier.parse splits strings like "minecraft:on_treasure_maps" at the colon, so a
        // malformed entry would fail during startup.
        Item item = Registry.register(BuiltInRegistries.ITEM, key, new ExplorerMapItem(Identifier.parse(map.destination()), Identifier.parse(map.decoration()), map.zoom(), properties));
        EXPLORER_MAPS.add(item);
    }

    private static void registerDecoration(Decoration decoration) {
        Identifier registryId = Identifier.fromNamespaceAndPath("ideas", decoration.registryName());
        Identifier assetId = Identifier.fromNamespaceAndPath("ideas", decoration.assetName());
        ResourceKey<MapDecorationType> key = ResourceKey.create(Registries.MAP_DECORATION_TYPE, registryId);
        // Arguments in record order: asset id, shown in item frames, map color -1, marked as an
        // exploration-map element, and no count tracking.
        MapDecorationType type = new MapDecorationType(assetId, true, -1, true, false);
        // The returned holder is not kept, because ExplorerMapItem finds the type again by its
        // key.
        Registry.registerForHolder(BuiltInRegistries.MAP_DECORATION_TYPE, key, type);
    }
}
