// Stand-in for Minecraft's TorchflowerCropBlock: two ages (0, 1); reaching its maximum age, 2, it becomes a torchflower.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class TorchflowerCropBlock extends CropBlock {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_1;

	public TorchflowerCropBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected IntegerProperty getAgeProperty() {
		return AGE;
	}

	@Override
	public int getMaxAge() {
		return 2;
	}

	/** At its maximum age the crop is a grown torchflower, so no crop is ever at its maximum age. */
	@Override
	public BlockState getStateForAge(int age) {
		return age >= getMaxAge() ? Blocks.TORCHFLOWER.defaultBlockState() : super.getStateForAge(age);
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		level.setBlock(pos, getStateForAge(getAge(state) + 1), UPDATE_CLIENTS);
	}
}
