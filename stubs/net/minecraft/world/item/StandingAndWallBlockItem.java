// Stand-in for Minecraft's StandingAndWallBlockItem: places a standing block, or its wall form against a wall.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
	protected final Block wallBlock;
	private final Direction attachmentDirection;

	public StandingAndWallBlockItem(Block block, Block wallBlock, Properties properties) {
		this(block, wallBlock, Direction.DOWN, properties);
	}

	public StandingAndWallBlockItem(Block block, Block wallBlock, Direction attachmentDirection, Properties properties) {
		super(block, properties);
		this.wallBlock = wallBlock;
		this.attachmentDirection = attachmentDirection;
		Item.BY_BLOCK.put(wallBlock, this);
	}

	/** Against the side of a block the wall form is placed (if it can stand there), otherwise the standing form. */
	@Override
	protected BlockState getPlacementState(BlockPlaceContext context) {
		Direction face = context.getClickedFace();
		if (face != attachmentDirection && face != attachmentDirection.getOpposite()) {
			BlockState wall = wallBlock.getStateForPlacement(context);
			if (wall != null && wall.canSurvive(context.getLevel(), context.getClickedPos())) {
				return wall;
			}
		}
		return super.getPlacementState(context);
	}

	public Block getWallBlock() {
		return wallBlock;
	}

	public Direction getAttachmentDirection() {
		return attachmentDirection;
	}
}
