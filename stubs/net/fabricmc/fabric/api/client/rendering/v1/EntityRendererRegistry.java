// Stand-in for Fabric's EntityRendererRegistry: adds an entity type's renderer provider to the client's EntityRenderers.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
	private EntityRendererRegistry() {
	}

	public static <E extends Entity> void register(EntityType<? extends E> entityType, EntityRendererProvider<E> provider) {
		EntityRenderers.register(entityType, provider);
	}
}
