package net.callarel.industrialsteel;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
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
     * The liquid block's LEVEL follows the fluid state: 0 for the source, higher as it thins out.
     */
    @Override
    public BlockState createLegacyBlock(FluidState state) {
        return legacyBlock(block.get().defaultBlockState(), state);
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
        public int getAmount(FluidState state) {
            return state.getValue(LEVEL);
        }
    }
}
