// Stand-in for Minecraft's LiquidBlock: the block form of a flowing fluid, its LEVEL mapping to the fluid state.
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LiquidBlock extends Block {
	public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;
	protected final FlowingFluid fluid;

	public LiquidBlock(FlowingFluid fluid, Properties properties) {
		super(properties);
		this.fluid = fluid;
		registerDefaultState(defaultBlockState().setValue(LEVEL, 0));
	}

	public FlowingFluid fluid() {
		return fluid;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(LEVEL);
	}

	@Override
	protected FluidState getFluidState(BlockState state) {
		return fluid.fluidStateForLevel(state.getValue(LEVEL));
	}

	/** A liquid placed, or one whose neighbour changed, gets a fluid tick to flow on. */
	@Override
	protected void onPlace(BlockState state, net.minecraft.world.level.Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		// A tick is always scheduled; Minecraft first checks whether lava meets water here and may
		// turn it into obsidian, cobblestone or basalt instead.
		level.scheduleTick(pos, state.getFluidState().getType(), fluid.getTickDelay(level));
	}

	@Override
	protected BlockState updateShape(BlockState state, net.minecraft.world.level.LevelReader level, net.minecraft.world.level.ScheduledTickAccess ticks, BlockPos pos,
			net.minecraft.core.Direction direction, BlockPos neighborPos, BlockState neighborState, net.minecraft.util.RandomSource random) {
		ticks.scheduleTick(pos, state.getFluidState().getType(), fluid.getTickDelay(level));
		return state;
	}

	@Override
	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// Minecraft can give a flat surface on a still source to entities able to stand on fluid;
		// this stub always returns no collision.
		return Shapes.empty();
	}

	@Override
	protected boolean canBeReplaced(BlockState state) {
		return true;
	}

	/** Takes a source back into its bucket; a flowing liquid gives nothing. */
	public ItemStack pickupBlock(LivingEntity entity, LevelAccessor level, BlockPos pos, BlockState state) {
		if (state.getValue(LEVEL) == 0) {
			level.setBlock(pos, Blocks.AIR.defaultBlockState(), UPDATE_ALL | UPDATE_IMMEDIATE);
			return new ItemStack(fluid.getBucket());
		}
		return ItemStack.EMPTY;
	}

	public Optional<SoundEvent> getPickupSound() {
		// Always the water-bucket sound, even for lava; Minecraft asks the fluid, which gives lava
		// its own fill sound.
		return Optional.of(SoundEvents.BUCKET_FILL);
	}
}
