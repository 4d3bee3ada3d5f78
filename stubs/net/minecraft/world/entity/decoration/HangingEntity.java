// Stand-in for Minecraft's HangingEntity: an entity hung on the face of a block (painting, item frame), facing away from it.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class HangingEntity extends Entity {
	protected BlockPos pos;
	protected Direction direction = Direction.SOUTH;

	protected HangingEntity(EntityType<? extends HangingEntity> type, Level level) {
		super(type, level);
	}

	protected HangingEntity(EntityType<? extends HangingEntity> type, Level level, BlockPos pos) {
		this(type, level);
		this.pos = pos;
	}

	public BlockPos getPos() {
		return pos;
	}

	@Override
	public Direction getDirection() {
		return direction;
	}

	protected void setDirection(Direction direction) {
		this.direction = direction;
		setYRot(direction.get2DDataValue() * 90);
		recalculateBoundingBox();
	}

	protected void recalculateBoundingBox() {
		if (pos != null) {
			setPos(pos.getX() + 0.5 - direction.getStepX() * 0.46875, pos.getY() + 0.5 - getBbHeight() / 2, pos.getZ() + 0.5 - direction.getStepZ() * 0.46875);
		}
	}

	/** The blocks it covers (width × height in blocks) on the wall. */
	protected abstract int coveredWidth();

	protected abstract int coveredHeight();

	/** Every covered spot is free, every block behind it is solid, and no other hanging entity overlaps it. */
	public boolean survives() {
		int width = coveredWidth();
		int height = coveredHeight();
		Direction right = direction.getCounterClockWise();
		for (int w = -(width - 1) / 2; w <= width / 2; w++) {
			for (int h = -(height - 1) / 2; h <= height / 2; h++) {
				BlockPos spot = pos.relative(right, w).above(h);
				// Covered spots must be air and the blocks behind merely non-air here; the game
				// asks only that nothing collides in front and that each block behind is solid or
				// a diode.
				if (!level().getBlockState(spot).isAir() || level().getBlockState(spot.relative(direction.getOpposite())).isAir()) {
					return false;
				}
			}
		}
		AABB box = coveredBox();
		for (HangingEntity other : level().getEntitiesOfClass(HangingEntity.class, box.inflate(0.5))) {
			if (other != this && !other.isRemoved() && other.direction == direction && other.coveredBox().intersects(box)) {
				return false;
			}
		}
		return true;
	}

	protected AABB coveredBox() {
		int width = coveredWidth();
		int height = coveredHeight();
		Direction right = direction.getCounterClockWise();
		BlockPos bottomCorner = pos.relative(right, -(width - 1) / 2).above(-(height - 1) / 2);
		BlockPos topCorner = pos.relative(right, width / 2).above(height / 2);
		return new AABB(Math.min(bottomCorner.getX(), topCorner.getX()) + 0.01, Math.min(bottomCorner.getY(), topCorner.getY()) + 0.01, Math.min(bottomCorner.getZ(), topCorner.getZ()) + 0.01,
				Math.max(bottomCorner.getX(), topCorner.getX()) + 0.99, Math.max(bottomCorner.getY(), topCorner.getY()) + 0.99, Math.max(bottomCorner.getZ(), topCorner.getZ()) + 0.99);
	}
}
