// Stand-in for Minecraft's Mirror: a mirroring across the X or Z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;

public enum Mirror implements StringRepresentable {
	NONE("none"),
	LEFT_RIGHT("left_right"),
	FRONT_BACK("front_back");

	private final String id;

	Mirror(String id) {
		this.id = id;
	}

	public Direction mirror(Direction direction) {
		if (this == FRONT_BACK && direction.getAxis() == Direction.Axis.X || this == LEFT_RIGHT && direction.getAxis() == Direction.Axis.Z) {
			return direction.getOpposite();
		}
		return direction;
	}

	/** The rotation that mirrors the given facing (a half turn when it lies across the mirror). */
	public Rotation getRotation(Direction direction) {
		return mirror(direction) != direction ? Rotation.CLOCKWISE_180 : Rotation.NONE;
	}

	public int mirror(int rotation, int positions) {
		int half = positions / 2;
		int rel = rotation > half ? rotation - positions : rotation;
		return switch (this) {
			case FRONT_BACK -> (positions - rel) % positions;
			case LEFT_RIGHT -> (half - rel + positions) % positions;
			default -> rotation;
		};
	}

	@Override
	public String getSerializedName() {
		return id;
	}
}
