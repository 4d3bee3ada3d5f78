// Stand-in for Fabric's MutableMesh: an emitter that keeps every emitted quad (after transforms) for reading back.
package net.fabricmc.fabric.api.client.renderer.v1.mesh;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.Direction;

public final class MutableMesh {
	/** A copy of one emitted quad. */
	public record Quad(float[] positions, int[] colors, int tintIndex, Direction cullFace) {
	}

	/**
	 * A kept quad records only positions, colors, tint index and cull face, unlike Fabric meshes,
	 * which also hold UVs, normals and material.
	 */
	private final List<Quad> quads = new ArrayList<>();
	private final Emitter emitter = new Emitter();

	public QuadEmitter emitter() {
		return emitter;
	}

	public List<Quad> quads() {
		return quads;
	}

	private final class Emitter implements QuadEmitter {
		private final float[] positions = new float[12];
		private final int[] colors = {-1, -1, -1, -1};
		private int tintIndex = -1;
		private Direction cullFace;
		private final Deque<QuadTransform> transforms = new ArrayDeque<>();

		@Override
		public MutableQuadView pos(int vertex, float x, float y, float z) {
			positions[vertex * 3] = x;
			positions[vertex * 3 + 1] = y;
			positions[vertex * 3 + 2] = z;
			return this;
		}

		@Override
		public float x(int vertex) {
			return positions[vertex * 3];
		}

		@Override
		public float y(int vertex) {
			return positions[vertex * 3 + 1];
		}

		@Override
		public float z(int vertex) {
			return positions[vertex * 3 + 2];
		}

		@Override
		public MutableQuadView color(int vertex, int color) {
			colors[vertex] = color;
			return this;
		}

		@Override
		public int color(int vertex) {
			return colors[vertex];
		}

		@Override
		public MutableQuadView tintIndex(int tintIndex) {
			this.tintIndex = tintIndex;
			return this;
		}

		@Override
		public int tintIndex() {
			return tintIndex;
		}

		@Override
		public MutableQuadView cullFace(Direction face) {
			cullFace = face;
			return this;
		}

		@Override
		public Direction cullFace() {
			return cullFace;
		}

		@Override
		public QuadEmitter emit() {
			boolean keep = true;
			for (Iterator<QuadTransform> it = transforms.descendingIterator(); keep && it.hasNext();) {
				keep = it.next().transform(this);
			}
			if (keep) {
				quads.add(new Quad(positions.clone(), colors.clone(), tintIndex, cullFace));
			}
			// Colors, tint index and cull face are reset, but positions carry over to the next
			// quad. Fabric's emitter clears all quad data after emit.
			java.util.Arrays.fill(colors, -1);
			tintIndex = -1;
			cullFace = null;
			return this;
		}

		@Override
		public void pushTransform(QuadTransform transform) {
			transforms.addLast(transform);
		}

		@Override
		public void popTransform() {
			transforms.removeLast();
		}
	}
}
