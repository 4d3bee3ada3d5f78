// Stand-in for Minecraft's CocoaBlock: a pod on the side of a jungle log, three ages.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike Minecraft's, not bone-mealable, with no growth and no check for a jungle log behind it.
 */
public class CocoaBlock extends HorizontalDirectionalBlock {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_2;

	public CocoaBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(FACING, net.minecraft.core.Direction.NORTH).setValue(AGE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, AGE);
	}
}
