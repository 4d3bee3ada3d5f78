// Stand-in for Minecraft's Direction: the six faces, their axes and steps.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

/**
 * from2DDataValue() maps a negative value with floorMod here, so -1 gives east, while Minecraft
 * takes the absolute remainder and gives west. toYRot() of up or down gives -90 here, against 270
 * in Minecraft, which masks the data value to two bits.
 */
public enum Direction implements StringRepresentable {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	private final int stepX;
	private final int stepY;
	private final int stepZ;

	Direction(int stepX, int stepY, int stepZ) {
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
	}

	public int getStepX() {
		return stepX;
	}

	public int getStepY() {
		return stepY;
	}

	public int getStepZ() {
		return stepZ;
	}

	public Vec3i getUnitVec3i() {
		return new Vec3i(stepX, stepY, stepZ);
	}

	public Direction getOpposite() {
		return switch (this) {
			case DOWN -> UP;
			case UP -> DOWN;
			case NORTH -> SOUTH;
			case SOUTH -> NORTH;
			case WEST -> EAST;
			case EAST -> WEST;
		};
	}

	/** Clockwise seen from above. */
	public Direction getClockWise() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			default -> throw new IllegalStateException("No clockwise for " + this);
		};
	}

	public Direction getCounterClockWise() {
		return getClockWise().getOpposite();
	}

	public Axis getAxis() {
		return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z;
	}

	public AxisDirection getAxisDirection() {
		return stepX + stepY + stepZ > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
	}

	/** South 0, west 1, north 2, east 3, as the game counts horizontal directions. */
	public int get2DDataValue() {
		return switch (this) {
			case SOUTH -> 0;
			case WEST -> 1;
			case NORTH -> 2;
			case EAST -> 3;
			default -> -1;
		};
	}

	public static Direction from2DDataValue(int value) {
		return new Direction[] {SOUTH, WEST, NORTH, EAST}[Math.floorMod(value, 4)];
	}

	public float toYRot() {
		return get2DDataValue() * 90.0F;
	}

	public static Direction fromYRot(double yRot) {
		return from2DDataValue((int) Math.floor(yRot / 90.0 + 0.5));
	}

	public static Direction fromAxisAndDirection(Axis axis, AxisDirection direction) {
		for (Direction each : values()) {
			if (each.getAxis() == axis && each.getAxisDirection() == direction) {
				return each;
			}
		}
		throw new IllegalArgumentException();
	}

	/** The direction closest to the given vector. */
	public static Direction getApproximateNearest(double x, double y, double z) {
		Direction best = NORTH;
		double bestDot = -Double.MAX_VALUE;
		for (Direction direction : values()) {
			double dot = x * direction.getStepX() + y * direction.getStepY() + z * direction.getStepZ();
			if (dot > bestDot) {
				bestDot = dot;
				best = direction;
			}
		}
		return best;
	}

	public static Direction getNearest(double x, double y, double z) {
		return getApproximateNearest(x, y, z);
	}

	public static Direction getRandom(RandomSource random) {
		return values()[random.nextInt(6)];
	}

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	@Override
	public String getSerializedName() {
		return getName();
	}

	public static Direction byName(String name) {
		for (Direction each : values()) {
			if (each.getName().equals(name)) {
				return each;
			}
		}
		return null;
	}

	public enum AxisDirection {
		POSITIVE, NEGATIVE;

		public int getStep() {
			return this == POSITIVE ? 1 : -1;
		}
	}

	public enum Axis implements StringRepresentable, Predicate<Direction> {
		X, Y, Z;

		public boolean isHorizontal() {
			return this != Y;
		}

		public boolean isVertical() {
			return this == Y;
		}

		public String getName() {
			return name().toLowerCase(Locale.ROOT);
		}

		@Override
		public String getSerializedName() {
			return getName();
		}

		@Override
		public boolean test(Direction direction) {
			return direction != null && direction.getAxis() == this;
		}

		public static Axis byName(String name) {
			for (Axis axis : values()) {
				if (axis.getName().equals(name)) {
					return axis;
				}
			}
			return null;
		}

		public int choose(int x, int y, int z) {
			return this == X ? x : this == Y ? y : z;
		}

		public double choose(double x, double y, double z) {
			return this == X ? x : this == Y ? y : z;
		}

		public static Axis getRandom(RandomSource random) {
			return values()[random.nextInt(3)];
		}
	}

	public enum Plane implements Iterable<Direction> {
		HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

		private final List<Direction> faces;

		Plane(Direction... faces) {
			this.faces = List.of(faces);
		}

		public Direction getRandomDirection(RandomSource random) {
			return faces.get(random.nextInt(faces.size()));
		}

		public java.util.stream.Stream<Direction> stream() {
			return faces.stream();
		}

		@Override
		public Iterator<Direction> iterator() {
			return faces.iterator();
		}
	}
}
