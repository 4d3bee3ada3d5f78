/*
 * A plant block for one earthstar growth stage. It reschedules its own tick every 200 game ticks.
 * On each tick it pops off with drops if its soil no longer supports it. Otherwise it counts humid
 * checks in its state until it replaces itself with the next stage. Dry checks leave the count as
 * it is rather than resetting it. Soil rules are shared with the dried earthstar through
 * DriedEarthstarBlock.validSoil.
 */
package net.callarel.industrialsteel;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class EarthstarGrowthBlock extends BushBlock {
    /**
     * Counts humid checks. 29 is the last value before advancing, so a stage needs 30 humid
     * checks, at least 30 × 200 = 6000 ticks, to move on.
     */
    public static final IntegerProperty WET_PROGRESS = IntegerProperty.create("wet_progress", 0, 29);
    private static final int CHECK_INTERVAL = 200;

    /**
     * Resolved only when the stage advances, so the next stage may be registered after this one.
     */
    private final Supplier<Block> nextStage;

    public EarthstarGrowthBlock(final BlockBehaviour.Properties properties, final Supplier<Block> nextStage) {
        super(properties.sound(MycologySounds.FRESH));
        this.nextStage = nextStage;
        this.registerDefaultState(this.defaultBlockState().setValue(WET_PROGRESS, 0));
    }

    @Override
    protected boolean mayPlaceOn(final BlockState floor, final BlockGetter level, final BlockPos pos) {
        return DriedEarthstarBlock.validSoil(floor);
    }

    @Override
    protected VoxelShape getShape(final BlockState state, final BlockGetter level, final BlockPos pos, final CollisionContext context) {
        return MushroomSelectionShapes.forState(state);
    }

    @Override
    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WET_PROGRESS);
    }

    @Override
    protected void onPlace(final BlockState state, final Level level, final BlockPos pos, final BlockState oldState, final boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        if (!level.isClientSide()) {
            // Only the server schedules. This starts the tick chain that tick keeps alive by
            // rescheduling at its end.
            level.scheduleTick(pos, this, CHECK_INTERVAL);
        }
    }

    @Override
    protected void tick(final BlockState state, final ServerLevel level, final BlockPos pos, final RandomSource random) {
        // Destroying the block returns before rescheduling, so its tick chain ends here.
        if (!state.canSurvive(level, pos)) {
            level.destroyBlock(pos, true);
            return;
        }

        if (EarthstarLifecycle.isHumid(level, pos)) {
            final int progress = state.getValue(WET_PROGRESS);
            if (progress >= 29) {
                // The replacement also returns early, so this block schedules no further tick at
                // the position.
                level.setBlock(pos, this.nextStage.get().defaultBlockState(), Block.UPDATE_ALL);
                return;
            }
            // UPDATE_CLIENTS syncs the new count without neighbour updates.
            level.setBlock(pos, state.setValue(WET_PROGRESS, progress + 1), Block.UPDATE_CLIENTS);
        }

        level.scheduleTick(pos, this, CHECK_INTERVAL);
    }
}
