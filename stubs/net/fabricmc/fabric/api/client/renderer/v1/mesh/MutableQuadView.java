// Stand-in for Fabric's MutableQuadView: one quad being built (positions, per-vertex colours, tint index, cull face).
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;

public interface MutableQuadView {
	MutableQuadView pos(int vertex, float x, float y, float z);

	float x(int vertex);

	float y(int vertex);

	float z(int vertex);

	MutableQuadView color(int vertex, int color);

	int color(int vertex);

	MutableQuadView tintIndex(int tintIndex);

	int tintIndex();

	MutableQuadView cullFace(Direction face);

	Direction cullFace();

	/** Copies a baked quad's positions and tint index; colours become white. */
	default MutableQuadView fromBakedQuad(BakedQuad quad) {
		for (int v = 0; v < 4; v++) {
			pos(v, quad.positions()[v * 3], quad.positions()[v * 3 + 1], quad.positions()[v * 3 + 2]);
			color(v, 0xFFFFFFFF);
		}
		tintIndex(quad.tintIndex());
		cullFace(quad.direction());
		return this;
	}
}
