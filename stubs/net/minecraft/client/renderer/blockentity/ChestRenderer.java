// Stand-in for Minecraft's ChestRenderer (1.21.5-1.21.8 form): picks the chest material through Sheets.chooseMaterial; keeps the last one chosen.
package net.minecraft.client.renderer.blockentity;

import java.util.Calendar;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.Vec3;

public class ChestRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {
	private final boolean xmasTextures;
	public Material lastMaterial;

	public ChestRenderer(BlockEntityRendererProvider.Context context) {
		Calendar calendar = Calendar.getInstance();
		this.xmasTextures = calendar.get(Calendar.MONTH) + 1 == 12 && calendar.get(Calendar.DAY_OF_MONTH) >= 24 && calendar.get(Calendar.DAY_OF_MONTH) <= 26;
	}

	/**
	 * Only picks the material and fetches a buffer here; Minecraft's renderer also rotates by
	 * facing and draws the lid, bottom and lock.
	 */
	@Override
	public void render(T blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay, Vec3 cameraPos) {
		BlockState state = blockEntity.getBlockState();
		ChestType type = state.hasProperty(ChestBlock.TYPE) ? state.getValue(ChestBlock.TYPE) : ChestType.SINGLE;
		Material material = Sheets.chooseMaterial(blockEntity, type, this.xmasTextures);
		lastMaterial = material;
		pose.pushPose();
		buffers.getBuffer(RenderType.entityCutoutNoCull(material.texture())).setLight(light).setOverlay(overlay);
		pose.popPose();
	}
}
