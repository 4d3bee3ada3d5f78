// Stand-in for Mojang's Transformation: an affine model transform (a 4x4 matrix), compared by value.
package com.mojang.math;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;

/**
 * Only the matrix is kept; Mojang's translation, rotation and scale getters are absent.
 */
public final class Transformation {
	private static final Transformation IDENTITY = new Transformation(new Matrix4f());
	private final Matrix4f matrix;

	public Transformation(Matrix4fc matrix) {
		this.matrix = matrix == null ? new Matrix4f() : new Matrix4f(matrix);
	}

	public static Transformation identity() {
		return IDENTITY;
	}

	public Matrix4f getMatrix() {
		return new Matrix4f(matrix);
	}

	public Transformation compose(Transformation other) {
		return new Transformation(new Matrix4f(matrix).mul(other.matrix));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Transformation t && matrix.equals(t.matrix);
	}

	@Override
	public int hashCode() {
		return matrix.hashCode();
	}
}
