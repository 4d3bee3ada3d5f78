// Stand-in for Minecraft's BambooStalkBlock: a tall column of bamboo.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class BambooStalkBlock extends Block {
	public static final IntegerProperty STAGE = BlockStateProperties.STAGE;

	public BambooStalkBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(STAGE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Only STAGE here; Minecraft's stalk also has age and leaves properties.
		builder.add(STAGE);
	}
}
