// Stand-in for Minecraft's GrassBlock: a grassy dirt block, snowy under snow; bone meal grows grass on it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class GrassBlock extends Block implements BonemealableBlock {
	public static final BooleanProperty SNOWY = BlockStateProperties.SNOWY;

	public GrassBlock(Properties properties) {
		super(properties);
		registerDefaultState(defaultBlockState().setValue(SNOWY, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(SNOWY);
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		// Powder snow does not make it snowy here, unlike Minecraft's snow tag.
		return direction == Direction.UP ? state.setValue(SNOWY, neighborState.is(Blocks.SNOW) || neighborState.is(Blocks.SNOW_BLOCK)) : state;
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
		return level.getBlockState(pos.above()).isAir();
	}

	@Override
	public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
		return true;
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		// Minecraft's bone meal walks up to 128 tries and grows flowers too; this tries 16 spots
		// and grows short grass only.
		for (int i = 0; i < 16; i++) {
			BlockPos target = pos.offset(random.nextInt(7) - 3, 1, random.nextInt(7) - 3);
			if (level.getBlockState(target.below()).is(this) && level.getBlockState(target).isAir()) {
				level.setBlock(target, Blocks.SHORT_GRASS.defaultBlockState(), UPDATE_ALL);
			}
		}
	}
}
