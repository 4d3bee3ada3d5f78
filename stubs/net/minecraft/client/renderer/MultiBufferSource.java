// Stand-in for Minecraft's MultiBufferSource: hands out a vertex buffer per render type; BufferSource records what each received.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	VertexConsumer getBuffer(RenderType type);

	static BufferSource immediate() {
		return new BufferSource();
	}

	/** Keeps, per render type, the vertices (x, y, z, argb) it was given; draws nothing. */
	class BufferSource implements MultiBufferSource {
		private final Map<RenderType, Recorded> buffers = new LinkedHashMap<>();

		@Override
		public VertexConsumer getBuffer(RenderType type) {
			return buffers.computeIfAbsent(type, t -> new Recorded());
		}

		public Map<RenderType, Recorded> buffers() {
			return buffers;
		}

		public void endBatch() {
		}
	}

	final class Recorded implements VertexConsumer {
		public final List<float[]> vertices = new ArrayList<>();
		public final List<Integer> colors = new ArrayList<>();
		public int light;
		public int overlay;

		@Override
		public VertexConsumer addVertex(float x, float y, float z) {
			vertices.add(new float[] {x, y, z});
			return this;
		}

		@Override
		public VertexConsumer setColor(int argb) {
			colors.add(argb);
			return this;
		}

		@Override
		public VertexConsumer setLight(int light) {
			this.light = light;
			return this;
		}

		@Override
		public VertexConsumer setOverlay(int overlay) {
			this.overlay = overlay;
			return this;
		}
	}
}
