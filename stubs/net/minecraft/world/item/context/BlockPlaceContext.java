// Stand-in for Minecraft's BlockPlaceContext: where a block would be placed by a use.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
	private final BlockPos relativePos;
	private boolean replaceClicked;

	public BlockPlaceContext(UseOnContext context) {
		super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
		this.relativePos = getHitResult().getBlockPos().relative(getHitResult().getDirection());
		this.replaceClicked = true;
		this.replaceClicked = getLevel().getBlockState(getHitResult().getBlockPos()).canBeReplaced(this);
	}

	@Override
	public BlockPos getClickedPos() {
		return replaceClicked ? super.getClickedPos() : relativePos;
	}

	public boolean canPlace() {
		return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this);
	}

	public boolean replacingClickedOnBlock() {
		return replaceClicked;
	}

	/**
	 * Horizontal facing only; vanilla returns the nearest of all six look directions, UP and DOWN
	 * included.
	 */
	public Direction getNearestLookingDirection() {
		return getHorizontalDirection();
	}
}
