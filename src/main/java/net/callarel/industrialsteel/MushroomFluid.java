package net.callarel.industrialsteel;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * A water-like fluid for the mushroom liquids and the coloured waters. The source, flowing form,
 * bucket and liquid block are registered one after another, so each is reached through a supplier
 * that is read only when the fluid needs it.
 */
public abstract class MushroomFluid extends FlowingFluid {
    private final Supplier<Fluid> source;
    private final Supplier<Fluid> flowing;
    private final Supplier<Item> bucket;
    private final Supplier<Block> block;

    protected MushroomFluid(Supplier<Fluid> source, Supplier<Fluid> flowing, Supplier<Item> bucket,
            Supplier<Block> block) {
        this.source = source;
        this.flowing = flowing;
        this.bucket = bucket;
        this.block = block;
    }

    @Override
    public Fluid getSource() {
        return source.get();
    }

    @Override
    public Fluid getFlowing() {
        return flowing.get();
    }

    /**
     * The source and the flowing form are one liquid.
     */
    @Override
    public boolean isSame(Fluid fluid) {
        return fluid == getSource() || fluid == getFlowing();
    }

    @Override
    public Item getBucket() {
        return bucket.get();
    }

    /**
     * Spreads at water's pace, 5 ticks per step.
     */
    @Override
    public int getTickDelay(LevelReader level) {
        return 5;
    }

    /**
     * Like water, two sources make a third between them.
     */
    @Override
    protected boolean canConvertToSource(ServerLevel level) {
        return true;
    }

    /**
     * Like water, it washes a block away with the block's drops.
     */
    @Override
    protected void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state) {
        Block.dropResources(state, level, pos, state.hasBlockEntity() ? level.getBlockEntity(pos) : null);
    }

    /**
     * Looks as far as water, 4 blocks, for a drop to flow toward.
     */
    @Override
    protected int getSlopeFindDistance(LevelReader level) {
        return 4;
    }

    /**
     * Thins out by one level per block, so it reaches 7 blocks on flat ground.
     */
    @Override
    protected int getDropOff(LevelReader level) {
        return 1;
    }

    /**
     * Only another fluid falling in from above replaces it.
     */
    @Override
    protected boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction) {
        return direction == Direction.DOWN && !isSame(fluid);
    }

    /**
     * Resists explosions as water does.
     */
    @Override
    protected float getExplosionResistance() {
        return 100.0F;
    }

    /**
     * The liquid block's LEVEL follows the fluid state: 0 for the source, higher as it thins out.
     */
    @Override
    public BlockState createLegacyBlock(FluidState state) {
        return block.get().defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
    }

    public static final class Source extends MushroomFluid {
        public Source(Supplier<Fluid> source, Supplier<Fluid> flowing, Supplier<Item> bucket, Supplier<Block> block) {
            super(source, flowing, bucket, block);
        }

        @Override
        public boolean isSource(FluidState state) {
            return true;
        }

        @Override
        public int getAmount(FluidState state) {
            return 8;
        }
    }

    public static final class Flowing extends MushroomFluid {
        public Flowing(Supplier<Fluid> source, Supplier<Fluid> flowing, Supplier<Item> bucket, Supplier<Block> block) {
            super(source, flowing, bucket, block);
        }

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
