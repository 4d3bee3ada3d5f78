// Stand-in for Minecraft's TorchflowerCropBlock: two ages, then it becomes a torchflower.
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

	/** Past its last age the crop is a grown torchflower, never a crop at its maximum age. */
	@Override
	public BlockState getStateForAge(int age) {
		return age > getMaxAge() - 1 ? Blocks.TORCHFLOWER.defaultBlockState() : super.getStateForAge(age);
	}

	@Override
	public boolean isValidBonemealTarget(net.minecraft.world.level.LevelReader level, BlockPos pos, BlockState state) {
		return true;
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		level.setBlock(pos, getStateForAge(getAge(state) + 1), UPDATE_CLIENTS);
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		level.setBlock(pos, getStateForAge(getAge(state) + 1), UPDATE_CLIENTS);
	}
}
