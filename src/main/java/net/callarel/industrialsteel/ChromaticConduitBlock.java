/*
 * Defines a block that grants nearby players a hidden status effect chosen by its Kind. It only
 * does so while it receives no redstone signal and has chromatic bricks on all four horizontal
 * sides. On the server, placement starts a self-rescheduling tick loop: the first tick comes 20
 * ticks after placement, and each tick schedules the next 40 ticks later. A neighbour change asks
 * for a tick one tick away, so the conditions are rechecked promptly. Each grant lasts 120 ticks,
 * longer than the 40-tick interval, so the effect stays on while the conditions hold.
 */
package net.callarel.industrialsteel;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;

public final class ChromaticConduitBlock extends Block {
    public enum Kind {
        TIDE("tide"),
        LANTERN("lantern"),
        MINER("miner"),
        GUARD("guard");

        private final String id;

        Kind(String id) {
            this.id = id;
        }

        public String id() {
            return id;
        }

        /**
         * The switch has a case for each of the four constants and no default. A new constant
         * therefore needs its own case here.
         */
        public Holder<MobEffect> effect() {
            return switch (this) {
                case TIDE -> MobEffects.WATER_BREATHING;
                case LANTERN -> MobEffects.NIGHT_VISION;
                case MINER -> MobEffects.HASTE;
                case GUARD -> MobEffects.RESISTANCE;
            };
        }
    }

    private final Kind kind;

    public ChromaticConduitBlock(Kind kind, BlockBehaviour.Properties properties) {
        super(properties);
        this.kind = kind;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // The loop is started only on the server and only when the block was not already this
        // block, so replacing the state with the same block does not start a second loop.
        if (!level.isClientSide() && !oldState.is(this)) {
            level.scheduleTick(pos, this, 20);
        }
    }

    @Override
    protected void neighborChanged(
        BlockState state,
        Level level,
        BlockPos pos,
        Block neighbor,
        Orientation orientation,
        boolean movedByPiston
    ) {
        if (!level.isClientSide()) {
            level.scheduleTick(pos, this, 1);
        }
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!level.hasNeighborSignal(pos) && hasFrame(level, pos)) {
            // The block's own box grows by 12 on every side, giving a 25-block cube centred on the
            // conduit.
            List<ServerPlayer> players = level.getEntitiesOfClass(ServerPlayer.class, new AABB(pos).inflate(12.0));
            for (ServerPlayer player : players) {
                player.addEffect(new MobEffectInstance(kind.effect(), 120, 0, true, false, false));
            }
        }

        // The next tick is scheduled unconditionally, so the loop keeps running while the conduit
        // is powered or unframed and resumes granting once both conditions hold again.
        level.scheduleTick(pos, this, 40);
    }

    private static boolean hasFrame(Level level, BlockPos pos) {
        Block frame = JaldaNexPort.CHROMATIC_BRICKS;
        // If the brick block is null, the conduit never counts as framed and never grants effects.
        if (frame == null) {
            return false;
        }

        // Only the four horizontal neighbours are checked; the blocks above and below play no
        // part.
        for (Direction side : Direction.Plane.HORIZONTAL) {
            if (!level.getBlockState(pos.relative(side)).is(frame)) {
                return false;
            }
        }
        return true;
    }
}
