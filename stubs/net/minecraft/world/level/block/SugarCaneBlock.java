// Stand-in for Minecraft's SugarCaneBlock: a column that grows up to three high.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike Minecraft, this stub has no survival check, so it needs no water or suitable ground
 * below.
 */
public class SugarCaneBlock extends Block {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_15;

	public SugarCaneBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(AGE, 0));
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		if (!level.isEmptyBlock(pos.above())) {
			return;
		}
		int height = 1;
		while (level.getBlockState(pos.below(height)).is(this)) {
			height++;
		}
		if (height < 3) {
			if (state.getValue(AGE) == 15) {
				level.setBlockAndUpdate(pos.above(), defaultBlockState());
				level.setBlock(pos, state.setValue(AGE, 0), UPDATE_NONE);
			} else {
				level.setBlock(pos, state.setValue(AGE, state.getValue(AGE) + 1), UPDATE_NONE);
			}
		}
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(AGE);
	}
}
