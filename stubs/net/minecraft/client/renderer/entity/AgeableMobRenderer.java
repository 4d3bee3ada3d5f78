// Stand-in for Minecraft's AgeableMobRenderer: a mob renderer with separate adult and baby models, chosen per frame.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Mob;

public abstract class AgeableMobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends MobRenderer<T, S, M> {
	private final M adultModel;
	private final M babyModel;

	public AgeableMobRenderer(EntityRendererProvider.Context context, M adultModel, M babyModel, float shadowRadius) {
		super(context, adultModel, shadowRadius);
		this.adultModel = adultModel;
		this.babyModel = babyModel;
	}

	@Override
	public void render(S state, PoseStack pose, MultiBufferSource buffers, int light) {
		this.model = state.isBaby ? babyModel : adultModel;
		super.render(state, pose, buffers, light);
	}
}
