// Stand-in for Minecraft's AnvilBlock: an anvil facing across the direction it was placed.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class AnvilBlock extends HorizontalDirectionalBlock {
	public AnvilBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getClockWise());
	}

	/** The next stage of damage: anvil, chipped, damaged, then gone (null). */
	public static BlockState damage(BlockState state) {
		if (state.is(Blocks.ANVIL)) return Blocks.CHIPPED_ANVIL.defaultBlockState().setValue(FACING, state.getValue(FACING));
		if (state.is(Blocks.CHIPPED_ANVIL)) return Blocks.DAMAGED_ANVIL.defaultBlockState().setValue(FACING, state.getValue(FACING));
		return null;
	}
}
