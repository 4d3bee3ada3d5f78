// Stand-in for Minecraft's BlockModelRotation: the 16 blockstate rotations (x and y in steps of 90 degrees).
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import com.mojang.math.Transformation;
import org.joml.Matrix4f;

/**
 * by() builds and caches a rotation for any angle in this stub, while Minecraft's enum holds only
 * the sixteen 90-degree steps.
 */
public final class BlockModelRotation implements ModelState {
	private static final Map<Integer, BlockModelRotation> BY_INDEX = new HashMap<>();
	public static final BlockModelRotation X0_Y0 = by(0, 0);
	private final int x;
	private final int y;
	private final Transformation transformation;

	private BlockModelRotation(int x, int y) {
		this.x = x;
		this.y = y;
		float rad = (float) Math.PI / 180.0F;
		this.transformation = x == 0 && y == 0 ? Transformation.identity() : new Transformation(new Matrix4f().rotateY(-y * rad).rotateX(-x * rad));
	}

	public static BlockModelRotation by(int x, int y) {
		int nx = Math.floorMod(x, 360);
		int ny = Math.floorMod(y, 360);
		return BY_INDEX.computeIfAbsent(nx * 1000 + ny, key -> new BlockModelRotation(nx, ny));
	}

	public int x() {
		return x;
	}

	public int y() {
		return y;
	}

	@Override
	public Transformation getRotation() {
		return transformation;
	}
}
