// Stand-in for Minecraft's BlockRenderDispatcher: the baked model of a block state, and single-block rendering into a buffer of the block's layer.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
	private final ModelManager modelManager;
	private final BlockColors blockColors;

	public BlockRenderDispatcher(ModelManager modelManager, BlockColors blockColors) {
		this.modelManager = modelManager;
		this.blockColors = blockColors;
	}

	public BakedModel getBlockModel(BlockState state) {
		return modelManager.getBlockModel(state);
	}

	public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
		// Always draws the baked model, while Minecraft first checks the render shape: it draws
		// nothing for invisible blocks and hands blocks drawn as entities to its special renderer.
		RenderType type = switch (ItemBlockRenderTypes.getChunkRenderType(state)) {
			case CUTOUT -> RenderType.cutout();
			case CUTOUT_MIPPED -> RenderType.cutoutMipped();
			case TRANSLUCENT -> RenderType.translucent();
			case TRIPWIRE -> RenderType.tripwire();
			default -> RenderType.solid();
		};
		int color = blockColors.getColor(state, null, null, 0);
		float red = color == -1 ? 1.0F : (color >> 16 & 255) / 255.0F;
		float green = color == -1 ? 1.0F : (color >> 8 & 255) / 255.0F;
		float blue = color == -1 ? 1.0F : (color & 255) / 255.0F;
		ModelBlockRenderer.renderModel(pose.last(), buffers.getBuffer(type), getBlockModel(state), red, green, blue, light, overlay);
	}
}
