// Stand-in for Minecraft's ShulkerBoxRenderer (up to 1.21.4): picks the box's material by colour id; keeps the last one chosen.
package net.minecraft.client.renderer.blockentity;


import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.phys.Vec3;

public class ShulkerBoxRenderer implements BlockEntityRenderer<ShulkerBoxBlockEntity> {
	public Material lastMaterial;

	public ShulkerBoxRenderer(BlockEntityRendererProvider.Context context) {
	}

	public void render(ShulkerBoxBlockEntity blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
		DyeColor color = ShulkerBoxBlock.getColorFromBlock(blockEntity.getBlockState().getBlock());
		Material material = color == null ? Sheets.DEFAULT_SHULKER_TEXTURE_LOCATION : Sheets.SHULKER_TEXTURE_LOCATION.get(color.getId());
		lastMaterial = material;
		// Only centres the pose and fetches a buffer here; Minecraft also rotates by facing,
		// scales and draws the box with its lid.
		pose.pushPose();
		pose.translate(0.5F, 0.5F, 0.5F);
		buffers.getBuffer(RenderType.entityCutoutNoCull(material.texture())).setLight(light).setOverlay(overlay);
		pose.popPose();
	}

	@Override
	public void render(ShulkerBoxBlockEntity blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay, Vec3 cameraPos) {
		render(blockEntity, partialTick, pose, buffers, light, overlay);
	}
}
