/*
 * A circuit block with a fixed delay taken from its mode, backed by a DelayedCircuitBlockEntity.
 * Placement and neighbor changes make the entity sample its input. A scheduled tick and a
 * server-only per-tick ticker both run tickServer, which emits any output that is due. When the
 * entity is missing, data creates one on demand.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

final class DelayedCircuitComponentBlock extends CircuitComponentBlock implements EntityBlock {
    private final int delay;

    DelayedCircuitComponentBlock(Mode mode, BlockBehaviour.Properties properties) {
        super(mode, properties);
        // Only the two delay modes are accepted; any other mode throws at construction.
        if (mode != Mode.FOUR_TICK_DELAY && mode != Mode.EIGHT_TICK_DELAY) {
            throw new IllegalArgumentException("Not a delay mode");
        }
        // The delay is the mode's neighbor tick delay for argument 0, and it sizes each entity's
        // buffer.
        this.delay = mode.neighborTickDelay(0);
    }

    int delayTicks() {
        return delay;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DelayedCircuitBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level level,
            BlockState state,
            BlockEntityType<T> type) {
        // There is no ticker on the client or for another block entity type.
        if (level.isClientSide() || type != DelayedCircuitBlockEntity.TYPE) {
            return null;
        }
        return (world, pos, current, entity) -> ((DelayedCircuitBlockEntity) entity).tickServer();
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        // Samples the input as soon as the block is placed, so the buffer starts from the current
        // rear signal.
        capture(level, pos, state);
    }

    @Override
    protected void neighborChanged(
            BlockState state,
            Level level,
            BlockPos pos,
            Block neighborBlock,
            Orientation orientation,
            boolean moved) {
        capture(level, pos, state);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        DelayedCircuitBlockEntity entity = data(level, pos, state);
        if (entity != null) {
            entity.tickServer();
        }
    }

    private void capture(Level level, BlockPos pos, BlockState state) {
        if (level instanceof ServerLevel server) {
            DelayedCircuitBlockEntity entity = data(server, pos, state);
            if (entity != null) {
                entity.observeInput();
            }
        }
    }

    /**
     * Returns the existing delayed entity. If there is none and the block at pos is this block, it
     * creates and attaches a new one; any other kind of entity at pos gives null.
     */
    private DelayedCircuitBlockEntity data(ServerLevel level, BlockPos pos, BlockState state) {
        BlockEntity existing = level.getBlockEntity(pos);
        if (existing instanceof DelayedCircuitBlockEntity delayed) {
            return delayed;
        }
        if (existing == null && level.getBlockState(pos).is(this)) {
            DelayedCircuitBlockEntity created = new DelayedCircuitBlockEntity(pos, state);
            level.setBlockEntity(created);
            return created;
        }
        return null;
    }
}
