// Stand-in for Minecraft's ItemProperties: the item model predicates (by item and id) that model overrides read.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemProperties {
	private static final Map<Item, Map<Identifier, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

	private ItemProperties() {
	}

	public static void register(Item item, Identifier id, ClampedItemPropertyFunction property) {
		PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(id, property);
	}

	public static ClampedItemPropertyFunction getProperty(Item item, Identifier id) {
		Map<Identifier, ClampedItemPropertyFunction> map = PROPERTIES.get(item);
		return map == null ? null : map.get(id);
	}
}
