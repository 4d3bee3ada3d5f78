/*
 * Holds the delay queue for a delayed circuit block. observeInput samples the signal arriving from
 * the rear and records it in a DelayedSignalBuffer, stamped with the game time. tickServer samples
 * again, polls the buffer for an output that is due and applies it to the block. registerType must
 * run once before any instance is built, and the buffer's input, initialized flag and queue
 * persist through save and load.
 */
package net.callarel.industrialsteel;

import java.util.Objects;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

final class DelayedCircuitBlockEntity extends BlockEntity {
    /**
     * Set once by registerType; a second call throws.
     */
    static BlockEntityType<DelayedCircuitBlockEntity> TYPE;
    private final DelayedSignalBuffer buffer;

    static void registerType(Block... blocks) {
        if (TYPE != null) {
            throw new IllegalStateException("Delayed circuit type already registered");
        }
        TYPE = Registry.register(
                BuiltInRegistries.BLOCK_ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("ideas", "delayed_circuit"),
                FabricBlockEntityTypeBuilder.create(DelayedCircuitBlockEntity::new, blocks)
                        .build());
    }

    DelayedCircuitBlockEntity(BlockPos pos, BlockState state) {
        // requireNonNull makes construction fail with a clear message if registerType has not run.
        // The cast below also requires the state's block to be a DelayedCircuitComponentBlock,
        // whose delay sizes the buffer.
        super(Objects.requireNonNull(TYPE, "Delayed circuit type has not been registered"), pos, state);
        this.buffer = new DelayedSignalBuffer(
                ((DelayedCircuitComponentBlock) state.getBlock()).delayTicks());
    }

    void observeInput() {
        // Only the server samples input; client copies leave their buffer untouched.
        if (!(getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockState state = level.getBlockState(getBlockPos());
        if (!(state.getBlock() instanceof DelayedCircuitComponentBlock)) {
            return;
        }
        Direction facing = state.getValue(CircuitComponentBlock.FACING);
        int rear = CircuitComponentBlock.readSignal(level, getBlockPos(), facing.getOpposite());
        // The block's current POWER value is passed along with the rear signal and the game time.
        // The entity is marked dirty only when the buffer reports a change.
        if (buffer.observe(rear, level.getGameTime(), state.getValue(CircuitComponentBlock.POWER))) {
            setChanged();
        }
    }

    void tickServer() {
        if (!(getLevel() instanceof ServerLevel level)) {
            return;
        }
        BlockState state = level.getBlockState(getBlockPos());
        if (!(state.getBlock() instanceof DelayedCircuitComponentBlock block)) {
            return;
        }
        // Input is sampled first, so the buffer records this tick's rear signal before the poll.
        observeInput();
        var output = buffer.poll(level.getGameTime());
        if (output.isPresent()) {
            setChanged();
            // The state is read again, and the output is applied only while the block here is
            // still this block. The last argument tells it whether the buffer's latest input is
            // above zero.
            BlockState current = level.getBlockState(getBlockPos());
            if (current.is(block)) {
                block.setOutput(
                        level,
                        getBlockPos(),
                        current,
                        output.getAsInt(),
                        buffer.input() > 0);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        buffer.load(
                input.getIntOr("Input", 0),
                input.getIntOr("Initialized", 0) == 1,
                input.getIntArray("Queue").orElseGet(() -> new int[0]));
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // With no level, the game time falls back to 0.
        long now = getLevel() == null ? 0 : getLevel().getGameTime();
        var saved = buffer.save(now);
        output.putInt("Input", saved.input());
        output.putInt("Initialized", saved.initialized() ? 1 : 0);
        output.putIntArray("Queue", saved.pending());
    }
}
