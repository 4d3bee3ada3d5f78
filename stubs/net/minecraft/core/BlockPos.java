// Stand-in for Minecraft's BlockPos: an immutable block position, with a mutable variant.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * betweenClosed() builds a full list of separate positions up front, while Minecraft's iterates
 * lazily and reuses one mutable position. On a MutableBlockPos, a zero offset returns the mutable
 * object itself; this covers offset(0, 0, 0), above(0) and relative() with distance 0. Minecraft's
 * MutableBlockPos returns an immutable copy, so here a later set() also moves the result.
 */
public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);
	public static final net.minecraft.network.codec.StreamCodec<net.minecraft.network.FriendlyByteBuf, BlockPos> STREAM_CODEC = net.minecraft.network.codec.StreamCodec.of(net.minecraft.network.FriendlyByteBuf::writeBlockPos, net.minecraft.network.FriendlyByteBuf::readBlockPos);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockPos(Vec3i other) {
		this(other.getX(), other.getY(), other.getZ());
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static BlockPos containing(Vec3 vec) {
		return containing(vec.x, vec.y, vec.z);
	}

	public long asLong() {
		return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF);
	}

	public static BlockPos of(long packed) {
		return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
	}

	public BlockPos offset(int dx, int dy, int dz) {
		return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
	}

	public BlockPos offset(Vec3i by) {
		return offset(by.getX(), by.getY(), by.getZ());
	}

	public BlockPos subtract(Vec3i by) {
		return offset(-by.getX(), -by.getY(), -by.getZ());
	}

	public BlockPos relative(Direction direction) {
		return relative(direction, 1);
	}

	public BlockPos relative(Direction direction, int distance) {
		return offset(direction.getStepX() * distance, direction.getStepY() * distance, direction.getStepZ() * distance);
	}

	public BlockPos above() {
		return above(1);
	}

	public BlockPos above(int distance) {
		return offset(0, distance, 0);
	}

	public BlockPos below() {
		return below(1);
	}

	public BlockPos below(int distance) {
		return offset(0, -distance, 0);
	}

	public BlockPos north() {
		return relative(Direction.NORTH);
	}

	public BlockPos south() {
		return relative(Direction.SOUTH);
	}

	public BlockPos east() {
		return relative(Direction.EAST);
	}

	public BlockPos west() {
		return relative(Direction.WEST);
	}

	public BlockPos immutable() {
		return this;
	}

	public MutableBlockPos mutable() {
		return new MutableBlockPos(x, y, z);
	}

	public Vec3 getCenter() {
		return Vec3.atCenterOf(this);
	}

	public boolean closerThan(Vec3i other, double distance) {
		return distSqr(other) < distance * distance;
	}

	/** Every position of the box between the two corners, x fastest, then y, then z. */
	public static Iterable<BlockPos> betweenClosed(BlockPos first, BlockPos second) {
		List<BlockPos> positions = new ArrayList<>();
		for (int z = Math.min(first.z, second.z); z <= Math.max(first.z, second.z); z++) {
			for (int y = Math.min(first.y, second.y); y <= Math.max(first.y, second.y); y++) {
				for (int x = Math.min(first.x, second.x); x <= Math.max(first.x, second.x); x++) {
					positions.add(new BlockPos(x, y, z));
				}
			}
		}
		return positions;
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() {
			super(0, 0, 0);
		}

		public MutableBlockPos(int x, int y, int z) {
			super(x, y, z);
		}

		public MutableBlockPos set(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		public MutableBlockPos set(Vec3i other) {
			return set(other.getX(), other.getY(), other.getZ());
		}

		public MutableBlockPos move(Direction direction) {
			return set(x + direction.getStepX(), y + direction.getStepY(), z + direction.getStepZ());
		}

		public MutableBlockPos move(int dx, int dy, int dz) {
			return set(x + dx, y + dy, z + dz);
		}

		public MutableBlockPos setWithOffset(Vec3i base, Direction direction) {
			return set(base.getX() + direction.getStepX(), base.getY() + direction.getStepY(), base.getZ() + direction.getStepZ());
		}

		@Override
		public BlockPos immutable() {
			return new BlockPos(x, y, z);
		}
	}
}
