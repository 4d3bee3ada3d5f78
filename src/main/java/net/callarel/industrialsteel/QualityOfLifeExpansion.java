/*
 * Registers the mod's utility items under the ideas namespace and adds them to the Tools and
 * Utilities creative tab. It also hooks the redstone multimeter into the server tick and the
 * server-stopped event. register builds each item's key, lets a factory construct the item with
 * that key, registers the item and records it in ITEMS, which the creative tab listener reads
 * later.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

public final class QualityOfLifeExpansion implements ModInitializer {

    /**
     * register fills this list during onInitialize, and the creative tab listener reads it when
     * the tab contents are built, so items appear in the tab in the order they are registered
     * below.
     */
    private static final List<Item> ITEMS = new ArrayList<>();

    @Override
    public void onInitialize() {
        register("portable_crafting_kit", key -> new PortableMenuItem(
                PortableMenuItem.Mode.CRAFTING,
                new Item.Properties().stacksTo(1).setId(key)));
        register("portable_stonecutter", key -> new PortableMenuItem(
                PortableMenuItem.Mode.STONECUTTER,
                new Item.Properties().stacksTo(1).setId(key)));
        register("portable_loom", key -> new PortableMenuItem(
                PortableMenuItem.Mode.LOOM,
                new Item.Properties().stacksTo(1).setId(key)));
        register("portable_cartography_kit", key -> new PortableMenuItem(
                PortableMenuItem.Mode.CARTOGRAPHY,
                new Item.Properties().stacksTo(1).setId(key)));
        register("portable_grindstone", key -> new PortableMenuItem(
                PortableMenuItem.Mode.GRINDSTONE,
                new Item.Properties().stacksTo(1).setId(key)));
        register("portable_smithing_kit", key -> new PortableMenuItem(
                PortableMenuItem.Mode.SMITHING,
                new Item.Properties().stacksTo(1).setId(key)));
        register("portable_anvil", key -> new PortableMenuItem(
                PortableMenuItem.Mode.ANVIL,
                new Item.Properties().stacksTo(1).setId(key)));
        register("ender_satchel", key -> new PortableMenuItem(
                PortableMenuItem.Mode.ENDER_CHEST,
                new Item.Properties().stacksTo(1).setId(key)));
        register("item_magnet", key -> new ItemMagnetItem(
                new Item.Properties().stacksTo(1).setId(key)));
        // The repair kit is the only item here that stacks to 16. Every other item stacks to 1,
        // apart from the wand below.
        register("repair_kit", key -> new RepairKitItem(
                new Item.Properties().stacksTo(16).setId(key)));
        // Durability 384 gives the wand a damage bar. It sets no stack size, and a damageable item
        // stacks to one.
        register("builders_wand", key -> new BuildersWandItem(
                new Item.Properties().durability(384).setId(key)));
        register("surveyors_tape", key -> new SurveyorsTapeItem(
                new Item.Properties().stacksTo(1).setId(key)));
        register("redstone_multimeter", key -> new RedstoneMultimeterItem(
                new Item.Properties().stacksTo(1).setId(key)));

        // The listener runs when the tab's contents are built and appends each recorded item to
        // that tab's entries.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
                .register(entries -> ITEMS.forEach(entries::accept));
        // tickMonitors runs at the end of every server tick, and clearMonitors runs once the
        // server has stopped.
        ServerTickEvents.END_SERVER_TICK.register(RedstoneMultimeterItem::tickMonitors);
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> RedstoneMultimeterItem.clearMonitors());
    }

    private static void register(String path, ItemFactory factory) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
        // The key is created before the item because each factory passes it to Properties.setId,
        // so the item carries the same id it is registered under.
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Item item = factory.create(key);
        Registry.register(BuiltInRegistries.ITEM, id, item);
        ITEMS.add(item);
    }

    @FunctionalInterface
    private interface ItemFactory {
        /**
         * Receives the registry key so the constructed item's properties can carry its own id.
         */
        Item create(ResourceKey<Item> key);
    }
}
