// Stand-in for Minecraft's ButtonBlock: a face-attached button that gives a signal for a while after a press.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

public class ButtonBlock extends HorizontalDirectionalBlock {
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	public static final EnumProperty<AttachFace> FACE = BlockStateProperties.ATTACH_FACE;
	private final BlockSetType type;
	private final int ticksToStayPressed;

	public ButtonBlock(BlockSetType type, int ticksToStayPressed, Properties properties) {
		super(properties);
		this.type = type;
		this.ticksToStayPressed = ticksToStayPressed;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.NORTH).setValue(POWERED, false).setValue(FACE, AttachFace.WALL));
	}

	/** The older form: arrow-sensitive (wooden, 30 ticks) or not (stone, 20 ticks). */
	public ButtonBlock(boolean sensitive, Properties properties) {
		this(sensitive ? BlockSetType.OAK : BlockSetType.STONE, sensitive ? 30 : 20, properties);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING, POWERED, FACE);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Uses only the clicked face and has no support check. Minecraft tries the player's
		// nearest looking directions and keeps the first one that can survive.
		Direction face = context.getClickedFace();
		AttachFace attach = face == Direction.UP ? AttachFace.FLOOR : face == Direction.DOWN ? AttachFace.CEILING : AttachFace.WALL;
		Direction facing = attach == AttachFace.WALL ? face : context.getHorizontalDirection();
		return defaultBlockState().setValue(FACE, attach).setValue(FACING, facing);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return use(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
	}

	@Override
	protected InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		if (state.getValue(POWERED)) {
			return InteractionResult.CONSUME;
		}
		press(state, level, pos, player);
		return InteractionResult.SUCCESS;
	}

	public void press(BlockState state, Level level, BlockPos pos, Player player) {
		// Minecraft also updates the neighbours of the block the button is attached to. Here only
		// the setBlock flags notify them.
		level.setBlock(pos, state.setValue(POWERED, true), UPDATE_ALL);
		level.scheduleTick(pos, this, ticksToStayPressed);
		playSound(player, level, pos, true);
		level.gameEvent(player, GameEvent.BLOCK_ACTIVATE, pos);
	}

	protected void playSound(Player player, Level level, BlockPos pos, boolean pressed) {
		level.playSound(pressed ? player : null, pos, getSound(pressed), SoundSource.BLOCKS, 1.0F, 1.0F);
	}

	protected SoundEvent getSound(boolean pressed) {
		return pressed ? type.buttonClickOn() : type.buttonClickOff();
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Always releases here. Minecraft first checks arrow-sensitive buttons for arrows inside
		// and stays pressed while one is found.
		if (state.getValue(POWERED)) {
			level.setBlock(pos, state.setValue(POWERED, false), UPDATE_ALL);
			playSound(null, level, pos, false);
			level.gameEvent(null, GameEvent.BLOCK_DEACTIVATE, pos);
		}
	}

	@Override
	protected boolean isSignalSource(BlockState state) {
		return true;
	}

	@Override
	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		return state.getValue(POWERED) ? 15 : 0;
	}
}
