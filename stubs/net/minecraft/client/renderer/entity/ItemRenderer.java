// Stand-in for Minecraft's ItemRenderer (up to 1.21.3): renders an item stack with a baked model; records the model it was given; items with a Fabric builtin renderer are drawn by it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public class ItemRenderer {
	private final Minecraft minecraft;
	public BakedModel lastModel;
	public ItemTransforms.TransformType lastTransform;

	public ItemRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** The stack's inventory model from the baked models. */
	public BakedModel getModel(ItemStack stack) {
		// Overrides are ignored here; Minecraft's getModel also takes level, entity and seed and
		// resolves them.
		return minecraft.getModelManager().getModel(new ModelResourceLocation(BuiltInRegistries.ITEM.getKey(stack.getItem()), "inventory"));
	}

	public void renderStatic(ItemStack stack, ItemTransforms.TransformType transform, int light, int overlay, PoseStack pose, MultiBufferSource buffers) {
		render(stack, transform, false, pose, buffers, light, overlay, getModel(stack));
	}

	public void render(ItemStack stack, ItemTransforms.TransformType transform, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light, int overlay, BakedModel model) {
		if (stack.isEmpty()) {
			return;
		}
		this.lastModel = model;
		this.lastTransform = transform;
		BuiltinItemRendererRegistry.DynamicItemRenderer builtin = BuiltinItemRendererRegistry.INSTANCE.get(stack.getItem());
		// No display transform is applied and no quads are drawn here, unlike Minecraft.
		pose.pushPose();
		if (builtin != null) {
			builtin.render(stack, transform, pose, buffers, light, overlay);
		} else if (model != null) {
			buffers.getBuffer(RenderType.cutout()).setLight(light).setOverlay(overlay);
		}
		pose.popPose();
	}
}
