// Stand-in for Minecraft's Rotation: a quarter-turn rotation about the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;

public enum Rotation implements StringRepresentable {
	NONE("none"),
	CLOCKWISE_90("clockwise_90"),
	CLOCKWISE_180("180"),
	COUNTERCLOCKWISE_90("counterclockwise_90");

	private final String id;

	Rotation(String id) {
		this.id = id;
	}

	public Rotation getRotated(Rotation other) {
		return values()[(ordinal() + other.ordinal()) % 4];
	}

	public Direction rotate(Direction direction) {
		if (direction.getAxis() == Direction.Axis.Y) {
			return direction;
		}
		return switch (this) {
			case CLOCKWISE_90 -> direction.getClockWise();
			case CLOCKWISE_180 -> direction.getOpposite();
			case COUNTERCLOCKWISE_90 -> direction.getCounterClockWise();
			default -> direction;
		};
	}

	public int rotate(int rotation, int positions) {
		return switch (this) {
			case CLOCKWISE_90 -> (rotation + positions / 4) % positions;
			case CLOCKWISE_180 -> (rotation + positions / 2) % positions;
			case COUNTERCLOCKWISE_90 -> (rotation + positions * 3 / 4) % positions;
			default -> rotation;
		};
	}

	@Override
	public String getSerializedName() {
		return id;
	}
}
