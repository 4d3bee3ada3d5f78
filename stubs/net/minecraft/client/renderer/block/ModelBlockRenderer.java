// Stand-in for Minecraft's ModelBlockRenderer: puts a block model's quads into a vertex buffer (tinted quads take the given colour).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;

public class ModelBlockRenderer {
	public static void renderModel(PoseStack.Pose pose, VertexConsumer buffer, BlockStateModel model, float red, float green, float blue, int light, int overlay) {
		// One random source is seeded once for all sides, while Minecraft reseeds with 42 before
		// each side, so random-dependent quads can differ.
		RandomSource random = RandomSource.create(42L);
		for (Direction side : Direction.values()) {
			renderQuads(pose, buffer, model.getQuads(null, side, random), red, green, blue, light, overlay);
		}
		renderQuads(pose, buffer, model.getQuads(null, null, random), red, green, blue, light, overlay);
	}

	private static void renderQuads(PoseStack.Pose pose, VertexConsumer buffer, java.util.List<BakedQuad> quads, float red, float green, float blue, int light, int overlay) {
		for (BakedQuad quad : quads) {
			int color = quad.isTinted()
					? 0xFF000000 | (int) (clamp(red) * 255) << 16 | (int) (clamp(green) * 255) << 8 | (int) (clamp(blue) * 255)
					: 0xFFFFFFFF;
			float[] p = quad.positions();
			for (int v = 0; v < 4; v++) {
				// Writes only position, colour, light and overlay; Minecraft also writes texture
				// coordinates and normals.
				buffer.addVertex(pose, p[v * 3], p[v * 3 + 1], p[v * 3 + 2]).setColor(color).setLight(light).setOverlay(overlay);
			}
		}
	}

	private static float clamp(float value) {
		return Math.max(0.0F, Math.min(1.0F, value));
	}
}
