// Stand-in for Minecraft's LavaFluid: vanilla lava, as a source and a flowing form.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public abstract class LavaFluid extends FlowingFluid {
	@Override
	public Fluid getFlowing() {
		return Fluids.FLOWING_LAVA;
	}

	@Override
	public Fluid getSource() {
		return Fluids.LAVA;
	}

	@Override
	public boolean isSame(Fluid fluid) {
		return fluid == Fluids.LAVA || fluid == Fluids.FLOWING_LAVA;
	}

	@Override
	public Item getBucket() {
		return Items.LAVA_BUCKET;
	}

	@Override
	public int getTickDelay(LevelReader level) {
		// This stub keeps fixed values (30 here, 2 below), while vanilla lava ticks faster,
		// searches slopes farther and loses less per block in the Nether.
		return TICK_DELAY;
	}

	@Override
	public BlockState createLegacyBlock(FluidState state) {
		return legacyBlock(Blocks.LAVA.defaultBlockState(), state);
	}

	/** Lava makes no new sources (the game's rule for it is off by default). */
	@Override
	protected boolean canConvertToSource(ServerLevel level) {
		return false;
	}

	/** A block that lava flows into burns away with a fizz, dropping nothing. */
	@Override
	protected void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state) {
		level.levelEvent(1501, pos, 0);
	}

	@Override
	protected int getSlopeFindDistance(LevelReader level) {
		return 2;
	}

	@Override
	protected int getDropOff(LevelReader level) {
		return 2;
	}

	/** Water flowing in replaces lava that stands high enough. */
	@Override
	protected boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
		// Only the lava's own amount counts here; vanilla treats lava with more lava above it as
		// full height.
		return state.getOwnHeight() >= 0.44444445F && fluid.is(FluidTags.WATER);
	}

	@Override
	protected float getExplosionResistance() {
		return 100.0F;
	}

	private static final int TICK_DELAY = 30;

	public static class Source extends LavaFluid {
		@Override
		public boolean isSource(FluidState state) {
			return true;
		}

		@Override
		public int getAmount(FluidState state) {
			return 8;
		}
	}

	public static class Flowing extends LavaFluid {
		@Override
		protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
			super.createFluidStateDefinition(builder);
			builder.add(LEVEL);
		}

		@Override
		public boolean isSource(FluidState state) {
			return false;
		}

		@Override
		public int getAmount(FluidState state) {
			return state.getValue(LEVEL);
		}
	}
}
