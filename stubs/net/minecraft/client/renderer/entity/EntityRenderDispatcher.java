// Stand-in for Minecraft's EntityRenderDispatcher: finds the renderer of an entity (made from the registered providers).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
	private final Minecraft minecraft;
	private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

	public EntityRenderDispatcher(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	private EntityRendererProvider.Context context() {
		return new EntityRendererProvider.Context(this, minecraft.getEntityModels(), minecraft.getBlockRenderer(), minecraft.getItemRenderer(), minecraft.font);
	}

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
		// The renderer is made and cached on first lookup, and a type with no provider gives null
		// here; Minecraft builds its renderers at resource reload.
		EntityRenderer<?, ?> renderer = renderers.get(entity.getType());
		if (renderer == null) {
			EntityRendererProvider<?> provider = EntityRenderers.provider(entity.getType());
			if (provider == null) {
				return null;
			}
			renderer = provider.create(context());
			renderers.put(entity.getType(), renderer);
		}
		return (EntityRenderer<? super T, ?>) renderer;
	}

	/** Extracts the entity's render state and renders it into the given buffers; returns the state. */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderState render(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		EntityRenderer<T, EntityRenderState> renderer = (EntityRenderer<T, EntityRenderState>) getRenderer(entity);
		if (renderer == null) {
			return null;
		}
		EntityRenderState state = renderer.createRenderState(entity, partialTick);
		renderer.render(state, pose, buffers, light);
		return state;
	}

	public void resetRenderers() {
		renderers.clear();
	}
}
