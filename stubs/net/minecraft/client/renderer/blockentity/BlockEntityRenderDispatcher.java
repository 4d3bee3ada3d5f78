// Stand-in for Minecraft's BlockEntityRenderDispatcher: the renderer per block entity type (made from the registered providers); renders block entities (also as items).
package net.minecraft.client.renderer.blockentity;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public class BlockEntityRenderDispatcher {
	private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new LinkedHashMap<>();
	/** Every block entity rendered as an item, in order. */
	public final java.util.List<BlockEntity> renderedItems = new java.util.ArrayList<>();

	/** The renderer made from the provider registered for the block entity's type; null if none is. */
	@SuppressWarnings("unchecked")
	public <T extends BlockEntity> BlockEntityRenderer<T> getRenderer(T blockEntity) {
		BlockEntityRendererProvider<?> provider = BlockEntityRenderers.provider(blockEntity.getType());
		return provider == null ? null : (BlockEntityRenderer<T>) renderers.computeIfAbsent(blockEntity.getType(), type -> provider.create(new BlockEntityRendererProvider.Context()));
	}

	public <T extends BlockEntity> boolean render(T blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
		BlockEntityRenderer<T> renderer = getRenderer(blockEntity);
		if (renderer == null) {
			return false;
		}
		renderer.render(blockEntity, partialTick, pose, buffers, light, overlay, Vec3.ZERO);
		return true;
	}

	public <T extends BlockEntity> boolean renderItem(T blockEntity, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
		renderedItems.add(blockEntity);
		return render(blockEntity, 0.0F, pose, buffers, light, overlay);
	}
}
