/*
 * Runs many redstone gate, analog, timing and sensor behaviours in one block class, picked by a
 * Mode fixed when the block is built. Most work happens in scheduled ticks: placement and
 * neighbour changes schedule a tick, and tick reads the rear and both side signals, computes the
 * mode's output, schedules any follow-up tick, then stores POWER and INPUT through setOutput. The
 * stored INPUT flag says whether the rear was powered at the last evaluation, which lets edge
 * detectors, latches, the clock and the randomizer compare against the previous tick. The update
 * detector skips this path and reacts directly in neighborChanged.
 */
package net.callarel.industrialsteel;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.SignalGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Redstone circuit block whose behaviour is chosen by its {@link Mode}. The facing side is the output;
 * the rear and the two horizontal sides are inputs.
 */
public class CircuitComponentBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final IntegerProperty POWER = BlockStateProperties.POWER;
    /**
     * True when the rear input was above zero at the last tick; for the update detector it instead
     * marks a pulse or cooldown in progress.
     */
    public static final BooleanProperty INPUT = BooleanProperty.create("input");

    public enum Mode {
        AND_GATE("and_gate"), OR_GATE("or_gate"), XOR_GATE("xor_gate"), NAND_GATE("nand_gate"), NOR_GATE("nor_gate"),
        XNOR_GATE("xnor_gate"), INVERTER("inverter"), BUFFER("signal_buffer"), ANALOG_ADDER("analog_adder"),
        ANALOG_SUBTRACTOR("analog_subtractor"), ANALOG_MAXIMUM("analog_maximum"), ANALOG_MINIMUM("analog_minimum"),
        ANALOG_AVERAGE("analog_average"), ANALOG_MULTIPLIER("analog_multiplier"), FULL_AMPLIFIER("full_amplifier"),
        ATTENUATOR("attenuator"), HALF_SIGNAL("half_signal"), THRESHOLD_4("threshold_4"), THRESHOLD_8("threshold_8"),
        THRESHOLD_12("threshold_12"), RISING_EDGE("rising_edge_detector"), FALLING_EDGE("falling_edge_detector"),
        PULSE_FORMER("pulse_former"), LONG_PULSE("long_pulse_generator"), TOGGLE_LATCH("toggle_latch"),
        SET_RESET_LATCH("set_reset_latch"), FOUR_TICK_DELAY("four_tick_delay"), EIGHT_TICK_DELAY("eight_tick_delay"),
        CLOCK("redstone_clock"), RANDOMIZER("signal_randomizer"), PLAYER_DETECTOR("player_detector"),
        MOB_DETECTOR("mob_detector"), ITEM_DETECTOR("item_detector"), FLUID_DETECTOR("fluid_detector"),
        RAIN_DETECTOR("rain_detector"), SKY_DETECTOR("sky_detector"), UPDATE_DETECTOR("block_update_detector");

        private final String id;

        Mode(String id) {
            this.id = id;
        }

        public String id() {
            return id;
        }

        /**
         * Sensors poll themselves every 10 ticks from onPlace and tick rather than waiting for
         * neighbour changes.
         */
        public boolean isSensor() {
            return this == PLAYER_DETECTOR || this == MOB_DETECTOR || this == ITEM_DETECTOR
                    || this == FLUID_DETECTOR || this == RAIN_DETECTOR || this == SKY_DETECTOR;
        }

        /**
         * Length of the output pulse in ticks, 0 for modes that don't pulse. The follow-up tick
         * sees rising as false because INPUT was stored true, so the output drops. For example,
         * LONG_PULSE outputs 15 on a rising edge and returns to 0 at the tick 20 later.
         */
        int pulseTicks() {
            return switch (this) {
                case RISING_EDGE, FALLING_EDGE -> 2;
                case PULSE_FORMER -> 4;
                case LONG_PULSE -> 20;
                default -> 0;
            };
        }

        /**
         * Returns -1 while a pulsing mode is outputting, so neighbour updates can't schedule an
         * early tick that cuts the pulse short. Otherwise the delay modes wait 4 or 8 ticks and
         * every other mode waits 1.
         */
        int neighborTickDelay(int output) {
            if (output > 0 && pulseTicks() > 0) return -1;
            return this == FOUR_TICK_DELAY ? 4 : this == EIGHT_TICK_DELAY ? 8 : 1;
        }
    }

    /**
     * Returns the DelayedCircuitComponentBlock subclass for the two delay modes and the base class
     * for all others.
     */
    public static CircuitComponentBlock create(Mode mode, BlockBehaviour.Properties properties) {
        return mode == Mode.FOUR_TICK_DELAY || mode == Mode.EIGHT_TICK_DELAY
                ? new DelayedCircuitComponentBlock(mode, properties)
                : new CircuitComponentBlock(mode, properties);
    }

    private final Mode mode;

    public CircuitComponentBlock(Mode mode, BlockBehaviour.Properties properties) {
        // Marks the block as a non-conductor, so it doesn't carry power through itself the way a
        // solid block does.
        super(properties.isRedstoneConductor((state, world, pos) -> false));
        this.mode = mode;
        registerDefaultState(stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(POWER, 0)
                .setValue(INPUT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, POWER, INPUT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // FACING points back toward the placing player, so the output faces them and the rear
        // input is on the far side.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        super.onPlace(state, level, pos, oldState, moved);
        // Sensors start their 10-tick polling; other modes get neighborTickDelay(0), which is 4, 8
        // or 1, so the first evaluation runs shortly after placement.
        if (!level.isClientSide()) level.scheduleTick(pos, this, mode.isSensor() ? 10 : mode.neighborTickDelay(0));
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, Orientation orientation, boolean movedByPiston) {
        super.neighborChanged(state, level, pos, block, orientation, movedByPiston);
        if (level.isClientSide()) return;

        // Starts a pulse only when idle (POWER 0 and INPUT false). The tick 2 later turns power
        // off but keeps INPUT true, and a second tick 2 later clears INPUT. Neighbour updates in
        // that window, including those caused by its own output changes, don't retrigger it.
        if (mode == Mode.UPDATE_DETECTOR) {
            if (state.getValue(POWER) == 0 && !state.getValue(INPUT)) {
                level.setBlock(pos, state.setValue(POWER, 15).setValue(INPUT, true), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
                level.updateNeighborsAt(pos.relative(state.getValue(FACING)), this);
                level.scheduleTick(pos, this, 2);
            }
            return;
        }

        // Uses the current POWER so a pulse that is already running isn't disturbed; a result of
        // -1 schedules nothing.
        int delay = mode.neighborTickDelay(state.getValue(POWER));
        if (delay > 0) level.scheduleTick(pos, this, delay);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (mode == Mode.UPDATE_DETECTOR) {
            if (state.getValue(POWER) > 0) {
                setOutput(level, pos, state, 0, true);
                level.scheduleTick(pos, this, 2);
            } else if (state.getValue(INPUT)) {
                level.setBlock(pos, state.setValue(INPUT, false), Block.UPDATE_CLIENTS);
            }
            return;
        }

        Direction front = state.getValue(FACING);
        Direction back = front.getOpposite();
        Direction leftSide = front.getCounterClockWise();
        Direction rightSide = front.getClockWise();
        // Left and right are taken relative to the facing, so rotating the block swaps which
        // neighbours act as inputs.
        int rear = readSignal(level, pos, back), left = readSignal(level, pos, leftSide), right = readSignal(level, pos, rightSide);
        // Rising and falling compare the rear input now with the value stored at the previous
        // tick.
        boolean input = rear > 0, previousInput = state.getValue(INPUT), rising = input && !previousInput, falling = !input && previousInput;
        int previousOutput = state.getValue(POWER), output;
        int followUp = -1;

        // Gates treat any signal above 0 as on. Analog examples: the multiplier maps 8 and 8 to
        // (64+7)/15 = 4 and 15 and 15 to 15. Average maps 15 and 0 to 7. Half signal rounds up, so
        // 15 gives 8 and 1 gives 1.
        output = switch (mode) {
            case AND_GATE -> left > 0 && right > 0 ? 15 : 0;
            case OR_GATE -> Math.max(left, right);
            case XOR_GATE -> (left > 0) != (right > 0) ? 15 : 0;
            case NAND_GATE -> left > 0 && right > 0 ? 0 : 15;
            case NOR_GATE -> left == 0 && right == 0 ? 15 : 0;
            case XNOR_GATE -> (left > 0) == (right > 0) ? 15 : 0;
            case INVERTER -> rear == 0 ? 15 : 0;
            case BUFFER -> rear;
            case ANALOG_ADDER -> Math.min(15, left + right);
            case ANALOG_SUBTRACTOR -> Math.max(0, left - right);
            case ANALOG_MAXIMUM -> Math.max(left, right);
            case ANALOG_MINIMUM -> Math.min(left, right);
            case ANALOG_AVERAGE -> (left + right) / 2;
            case ANALOG_MULTIPLIER -> (left * right + 7) / 15;
            case FULL_AMPLIFIER -> rear > 0 ? 15 : 0;
            case ATTENUATOR -> Math.max(0, rear - 1);
            case HALF_SIGNAL -> (rear + 1) / 2;
            case THRESHOLD_4 -> rear >= 4 ? 15 : 0;
            case THRESHOLD_8 -> rear >= 8 ? 15 : 0;
            case THRESHOLD_12 -> rear >= 12 ? 15 : 0;
            case RISING_EDGE -> rising ? 15 : 0;
            case FALLING_EDGE -> falling ? 15 : 0;
            case PULSE_FORMER, LONG_PULSE -> rising ? 15 : 0;
            case TOGGLE_LATCH -> rising ? (previousOutput == 0 ? 15 : 0) : previousOutput;
            // Reset on the right side wins over set on the left; with neither input the latch
            // keeps its previous output.
            case SET_RESET_LATCH -> right > 0 ? 0 : (left > 0 ? 15 : previousOutput);
            case FOUR_TICK_DELAY, EIGHT_TICK_DELAY -> rear;
            // While the rear is powered, the output flips between 15 and 0 on each 4-tick
            // follow-up, giving an 8-tick period; without rear power it stays at 0.
            case CLOCK -> input ? (previousOutput == 0 ? 15 : 0) : 0;
            // nextInt(15) yields 0 to 14, so each rising edge picks a level from 1 to 15, which is
            // then held.
            case RANDOMIZER -> rising ? random.nextInt(15) + 1 : previousOutput;
            case PLAYER_DETECTOR -> analogEntityCount(level, pos, Player.class, player -> player.isAlive() && !player.isSpectator());
            case MOB_DETECTOR -> analogEntityCount(level, pos, Mob.class, Entity::isAlive);
            case ITEM_DETECTOR -> analogEntityCount(level, pos, ItemEntity.class, Entity::isAlive);
            case FLUID_DETECTOR -> fluidSignal(level, pos);
            case RAIN_DETECTOR -> level.isRainingAt(pos.above()) ? 15 : 0;
            case SKY_DETECTOR -> level.canSeeSky(pos.above()) ? 15 : 0;
            case UPDATE_DETECTOR -> 0;
        };

        // Later lines override earlier ones, so sensors always repoll after 10 ticks and a clock
        // with rear power re-ticks after 4.
        if (output > 0 && mode.pulseTicks() > 0) followUp = mode.pulseTicks();
        if (mode == Mode.CLOCK && input) followUp = 4;
        if (mode.isSensor()) followUp = 10;
        if (followUp > 0) level.scheduleTick(pos, this, followUp);

        // Called after scheduling, so the next tick compares against the INPUT and POWER written
        // here.
        setOutput(level, pos, state, output, input);
    }

    /**
     * The side is the direction from this block to the neighbour, which is the direction getSignal
     * below checks against the facing.
     */
    static int readSignal(SignalGetter level, BlockPos pos, Direction side) {
        return level.getSignal(pos.relative(side), side);
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is expressed as the rotation that the mirror applies to the current facing.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Sneak-use turns the output clockwise, after checking mayInteract. It updates both the
        // old and the new front so the old target loses power and the new one gets it, then
        // re-evaluates a tick later. A plain use only reports power, rear, left and right. The
        // client also returns SUCCESS.
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
            Direction front = state.getValue(FACING);
            if (player.isShiftKeyDown()) {
                if (!level.mayInteract(player, pos)) return InteractionResult.FAIL;
                Direction rotated = front.getClockWise();
                level.setBlock(pos, state.setValue(FACING, rotated), Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
                level.updateNeighborsAt(pos.relative(front), this);
                level.updateNeighborsAt(pos.relative(rotated), this);
                level.scheduleTick(pos, this, 1);
                level.playSound(null, pos, EngineeringSounds.ROTATE, SoundSource.BLOCKS, 0.55F, 1.1F);
                player.sendOverlayMessage(Component.translatable("message.ideas.circuit_rotated", Component.translatable("direction.minecraft." + rotated.getName())));
                return InteractionResult.SUCCESS;
            }
            int rear = readSignal(serverLevel, pos, front.getOpposite()), left = readSignal(serverLevel, pos, front.getCounterClockWise()), right = readSignal(serverLevel, pos, front.getClockWise());
            player.sendOverlayMessage(Component.translatable("message.ideas.circuit_readout", state.getValue(POWER), rear, left, right));
        }
        return InteractionResult.SUCCESS;
    }

    private static <T extends Entity> int analogEntityCount(ServerLevel level, BlockPos pos, Class<T> entityClass, Predicate<? super T> predicate) {
        // The box spans 9 by 5 by 9 blocks around the block, reaching 4 blocks out horizontally
        // and from 2 below to 2 above.
        AABB area = new AABB(pos.getX() - 4.0, pos.getY() - 2.0, pos.getZ() - 4.0, pos.getX() + 5.0, pos.getY() + 3.0, pos.getZ() + 5.0);
        // One entity per signal level, capped at 15; three matching players give 3.
        return Math.min(15, level.getEntitiesOfClass(entityClass, area, predicate).size());
    }

    private static int fluidSignal(ServerLevel level, BlockPos pos) {
        int fluids = 0;
        for (Direction direction : Direction.values()) if (!level.getFluidState(pos.relative(direction)).isEmpty()) fluids++;
        // Rounds the share of the six neighbours holding fluid to 0-15: one fluid gives 20/6 = 3,
        // three give 50/6 = 8 and six give 15.
        return (fluids * 15 + 5) / 6;
    }

    /**
     * Clamps the output to 0-15 and writes only if POWER or INPUT changes. It updates the blocks
     * around this one and around the block in front, because that block is strongly powered and
     * must pass the change on to its own neighbours.
     */
    protected final void setOutput(ServerLevel level, BlockPos pos, BlockState state, int output, boolean input) {
        output = Math.max(0, Math.min(15, output));
        BlockState next = state.setValue(POWER, output).setValue(INPUT, input);
        if (next != state) {
            level.setBlock(pos, next, Block.UPDATE_CLIENTS | Block.UPDATE_NEIGHBORS);
            level.updateNeighborsAt(pos, this);
            level.updateNeighborsAt(pos.relative(state.getValue(FACING)), this);
        }
    }

    @Override
    public boolean isSignalSource(BlockState state) {
        return true;
    }

    @Override
    public int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Power is given only to the block in front, which queries from the side opposite FACING;
        // every other side reads 0.
        return direction == state.getValue(FACING).getOpposite() ? state.getValue(POWER) : 0;
    }

    @Override
    public int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Strong power equals weak power, so a solid block in front is strongly powered and relays
        // the signal.
        return getSignal(state, level, pos, direction);
    }
}
