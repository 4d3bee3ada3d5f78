// Stand-in for Minecraft's LivingEntityRenderer: poses the model from the state, then runs its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
		extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
	protected M model;
	protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

	protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		super(context);
		this.model = model;
		this.shadowRadius = shadowRadius;
	}

	public final boolean addLayer(RenderLayer<S, M> layer) {
		return layers.add(layer);
	}

	public List<RenderLayer<S, M>> layers() {
		return layers;
	}

	@Override
	public M getModel() {
		return model;
	}

	public abstract Identifier getTextureLocation(S state);

	@Override
	public void extractRenderState(T entity, S state, float partialTick) {
		super.extractRenderState(entity, state, partialTick);
		state.bodyRot = entity.yBodyRot;
		state.yRot = Mth.wrapDegrees(entity.getYHeadRot() - entity.yBodyRot);
		state.xRot = entity.getXRot();
		state.isBaby = entity.isBaby();
		state.hasRedOverlay = entity.hurtTime > 0 || entity.deathTime > 0;
		// Scale and walk animation fields keep their defaults here; Minecraft fills them too.
		state.deathTime = entity.deathTime > 0 ? entity.deathTime + partialTick : 0;
	}

	@Override
	public void render(S state, PoseStack pose, MultiBufferSource buffers, int light) {
		// No body rotation or state scale is applied and the model is never drawn here, unlike
		// Minecraft, which rotates by bodyRot, scales and renders the model before its layers.
		pose.pushPose();
		pose.scale(-1.0F, -1.0F, 1.0F);
		pose.translate(0.0F, -1.501F, 0.0F);
		model.setupAnim(state);
		buffers.getBuffer(RenderType.entityCutoutNoCull(getTextureLocation(state))).setLight(light).setOverlay(getOverlayCoords(state, 0.0F));
		for (RenderLayer<S, M> layer : layers) {
			layer.render(pose, buffers, light, state, state.yRot, state.xRot);
		}
		pose.popPose();
		super.render(state, pose, buffers, light);
	}

	/** The overlay texture coordinates: white flash in u (0-15), red hurt tint in v (3 hurt, 10 normal). */
	public static int getOverlayCoords(LivingEntityRenderState state, float whiteOverlayProgress) {
		int u = (int) (Math.max(0.0F, Math.min(1.0F, whiteOverlayProgress)) * 15.0F);
		int v = state.hasRedOverlay ? 3 : 10;
		return u | v << 16;
	}
}
