/*
 * A bush-type block for the glowing mushrooms that always uses the FRESH sound type and carries a
 * CLOSED state. Only the block registered as earthstar_mushroom reacts to weather. When placed it
 * schedules a tick one tick later. Each scheduled or random tick asks EarthstarLifecycle whether
 * it should be closed, updates CLOSED if the value differs, and schedules the next check 5 ticks
 * later. This keeps the check repeating for as long as the block exists, while other mushrooms
 * keep CLOSED at its default false here.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Shared behavior for the light mushroom blocks; the earthstar also closes with the weather. */
public final class NeonMushroomBlock extends BushBlock {
    public static final BooleanProperty CLOSED = BooleanProperty.create("closed");
    /**
     * Number of game ticks between weather checks for the earthstar.
     */
    private static final int WEATHER_CHECK_INTERVAL = 5;

    public NeonMushroomBlock(BlockBehaviour.Properties properties) {
        // Sets the sound on the given properties, replacing any sound they carried.
        super(properties.sound(MycologySounds.FRESH));
        // A new block starts open.
        registerDefaultState(defaultBlockState().setValue(CLOSED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(CLOSED);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return MushroomSelectionShapes.forState(state);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Only the server starts the repeating check, and only for the earthstar.
        if (!level.isClientSide() && isEarthstar()) level.scheduleTick(pos, this, 1);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) { return true; }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        updateWeatherState(state, level, pos);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        updateWeatherState(state, level, pos);
    }

    private void updateWeatherState(BlockState state, ServerLevel level, BlockPos pos) {
        if (!isEarthstar()) return;
        boolean closed = EarthstarLifecycle.shouldBeClosed(level, pos);
        // UPDATE_CLIENTS only syncs the change to clients and leaves neighbors unnotified. The
        // block is rewritten only when CLOSED actually changes.
        if (state.getValue(CLOSED) != closed) level.setBlock(pos, state.setValue(CLOSED, closed), Block.UPDATE_CLIENTS);
        // The next check is scheduled whether or not the state changed, which keeps the loop
        // going.
        level.scheduleTick(pos, this, WEATHER_CHECK_INTERVAL);
    }

    private boolean isEarthstar() {
        // Looks the block up in the registry on every call and compares only the path, ignoring
        // the namespace.
        return BuiltInRegistries.BLOCK.getKey(this).getPath().equals("earthstar_mushroom");
    }
}
