// Stand-in for Minecraft's ConcretePowderBlock: powder that hardens into its concrete when touching water.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

/**
 * Unlike Minecraft's powder, this one never falls, so it never hardens on landing.
 */
public class ConcretePowderBlock extends Block {
	private final Block concrete;

	public ConcretePowderBlock(Block concrete, Properties properties) {
		super(properties);
		this.concrete = concrete;
	}

	public Block getConcrete() {
		return concrete;
	}

	private static boolean touchesWater(BlockGetter level, BlockPos pos) {
		for (Direction direction : Direction.values()) {
			// Only still water counts here, while Minecraft's water tag also takes flowing water.
			if (direction != Direction.DOWN && level.getBlockState(pos.relative(direction)).getFluidState().is(Fluids.WATER)) {
				return true;
			}
		}
		return level.getBlockState(pos).getFluidState().is(Fluids.WATER);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return touchesWater(context.getLevel(), context.getClickedPos()) ? concrete.defaultBlockState() : defaultBlockState();
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		return touchesWater(level, pos) ? concrete.defaultBlockState() : state;
	}
}
