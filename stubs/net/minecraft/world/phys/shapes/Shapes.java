// Stand-in for Minecraft's Shapes: builds and combines VoxelShapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
	private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
	private static final VoxelShape EMPTY = new VoxelShape(List.of());

	private Shapes() {
	}

	public static VoxelShape block() {
		return BLOCK;
	}

	public static VoxelShape empty() {
		return EMPTY;
	}

	public static VoxelShape create(AABB box) {
		return create(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
	}

	public static VoxelShape create(double x1, double y1, double z1, double x2, double y2, double z2) {
		if (x2 - x1 < 1.0E-7 || y2 - y1 < 1.0E-7 || z2 - z1 < 1.0E-7) return EMPTY;
		return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
	}

	/**
	 * A min above its max gives the empty shape here, whereas Minecraft's Shapes.box throws
	 * IllegalArgumentException.
	 */
	public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
		return create(x1, y1, z1, x2, y2, z2);
	}

	/**
	 * Overlapping boxes stay as separate entries here, whereas Minecraft merges the shapes into
	 * one voxel grid.
	 */
	public static VoxelShape or(VoxelShape first, VoxelShape... others) {
		List<AABB> boxes = new ArrayList<>(first.toAabbs());
		for (VoxelShape other : others) boxes.addAll(other.toAabbs());
		return new VoxelShape(boxes);
	}

	public static VoxelShape or(VoxelShape first, VoxelShape second) {
		return or(first, new VoxelShape[] {second});
	}

	/** Whether the two shapes share any volume. */
	public static boolean joinIsNotEmpty(VoxelShape a, VoxelShape b) {
		for (AABB x : a.toAabbs()) for (AABB y : b.toAabbs()) if (x.intersects(y)) return true;
		return false;
	}

	/** Whether one box of the shape fills the whole given face of the block. */
	public static boolean coversFace(VoxelShape shape, net.minecraft.core.Direction face) {
		double e = 1.0E-7;
		for (AABB b : shape.toAabbs()) {
			boolean touches = switch (face) {
				case DOWN -> b.minY <= e;
				case UP -> b.maxY >= 1 - e;
				case NORTH -> b.minZ <= e;
				case SOUTH -> b.maxZ >= 1 - e;
				case WEST -> b.minX <= e;
				case EAST -> b.maxX >= 1 - e;
			};
			boolean spansX = b.minX <= e && b.maxX >= 1 - e;
			boolean spansY = b.minY <= e && b.maxY >= 1 - e;
			boolean spansZ = b.minZ <= e && b.maxZ >= 1 - e;
			boolean spans = switch (face.getAxis()) {
				case X -> spansY && spansZ;
				case Y -> spansX && spansZ;
				case Z -> spansX && spansY;
			};
			if (touches && spans) return true;
		}
		return false;
	}

	public interface DoubleLineConsumer {
		void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
	}
}
