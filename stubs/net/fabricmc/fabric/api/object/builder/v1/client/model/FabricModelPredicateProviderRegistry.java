// Stand-in for Fabric's FabricModelPredicateProviderRegistry: adds item model predicates to ItemProperties.
package net.fabricmc.fabric.api.object.builder.v1.client.model;

import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class FabricModelPredicateProviderRegistry {
	private FabricModelPredicateProviderRegistry() {
	}

	public static void register(Item item, Identifier id, ClampedItemPropertyFunction provider) {
		ItemProperties.register(item, id, provider);
	}
}
