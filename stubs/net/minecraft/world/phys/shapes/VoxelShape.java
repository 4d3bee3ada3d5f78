// Stand-in for Minecraft's VoxelShape: a block-local shape kept as a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) {
		this.boxes = List.copyOf(boxes);
	}

	public boolean isEmpty() {
		return boxes.isEmpty();
	}

	public List<AABB> toAabbs() {
		return boxes;
	}

	public void forAllBoxes(Shapes.DoubleLineConsumer consumer) {
		for (AABB box : boxes) {
			consumer.consume(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
		}
	}

	public AABB bounds() {
		if (isEmpty()) {
			throw new UnsupportedOperationException("No bounds for empty shape.");
		}
		double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
		for (AABB box : boxes) {
			b[0] = Math.min(b[0], box.minX); b[1] = Math.min(b[1], box.minY); b[2] = Math.min(b[2], box.minZ);
			b[3] = Math.max(b[3], box.maxX); b[4] = Math.max(b[4], box.maxY); b[5] = Math.max(b[5], box.maxZ);
		}
		return new AABB(b[0], b[1], b[2], b[3], b[4], b[5]);
	}

	public double min(Direction.Axis axis) {
		if (isEmpty()) return Double.POSITIVE_INFINITY;
		AABB b = bounds();
		return axis == Direction.Axis.X ? b.minX : axis == Direction.Axis.Y ? b.minY : b.minZ;
	}

	public double max(Direction.Axis axis) {
		if (isEmpty()) return Double.NEGATIVE_INFINITY;
		AABB b = bounds();
		return axis == Direction.Axis.X ? b.maxX : axis == Direction.Axis.Y ? b.maxY : b.maxZ;
	}

	public VoxelShape move(double dx, double dy, double dz) {
		List<AABB> moved = new ArrayList<>();
		for (AABB box : boxes) moved.add(box.move(dx, dy, dz));
		return new VoxelShape(moved);
	}

	public VoxelShape optimize() {
		// Returns the shape unchanged, whereas Minecraft's optimize rebuilds it with its boxes
		// merged.
		return this;
	}

	/** Whether the point (block-local) lies inside one of the boxes. */
	public boolean contains(double x, double y, double z) {
		for (AABB box : boxes) {
			if (x >= box.minX && x < box.maxX && y >= box.minY && y < box.maxY && z >= box.minZ && z < box.maxZ) return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "VoxelShape" + boxes;
	}
}
