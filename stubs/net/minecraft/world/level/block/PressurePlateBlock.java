// Stand-in for Minecraft's PressurePlateBlock: a plate that gives a signal while entities stand on it.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PressurePlateBlock extends Block {
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;
	private final BlockSetType type;
	private final Sensitivity sensitivity;

	public PressurePlateBlock(BlockSetType type, Properties properties) {
		this(type, type.pressurePlateSensitivity() == BlockSetType.PressurePlateSensitivity.MOBS ? Sensitivity.MOBS : Sensitivity.EVERYTHING, properties);
	}

	/** The older form: the sensitivity given, stone sounds. */
	public PressurePlateBlock(Sensitivity sensitivity, Properties properties) {
		this(BlockSetType.STONE, sensitivity, properties);
	}

	private PressurePlateBlock(BlockSetType type, Sensitivity sensitivity, Properties properties) {
		super(properties);
		this.type = type;
		this.sensitivity = sensitivity;
		registerDefaultState(defaultBlockState().setValue(POWERED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(POWERED);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return state.getValue(POWERED) ? Block.box(1, 0, 1, 15, 0.5, 15) : Block.box(1, 0, 1, 15, 1, 15);
	}

	protected int getSignalStrength(Level level, BlockPos pos) {
		AABB area = new AABB(pos.getX() + 0.125, pos.getY(), pos.getZ() + 0.125, pos.getX() + 0.875, pos.getY() + 0.25, pos.getZ() + 0.875);
		// Every entity in the area counts here; Minecraft leaves out entities that ignore block
		// triggers, such as spectators.
		List<? extends Entity> entities = sensitivity == Sensitivity.MOBS ? level.getEntitiesOfClass(LivingEntity.class, area) : level.getEntities(null, area);
		return entities.isEmpty() ? 0 : 15;
	}

	@Override
	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
		if (!level.isClientSide() && !state.getValue(POWERED)) {
			checkPressed(entity, level, pos, state);
		}
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		if (state.getValue(POWERED)) {
			checkPressed(null, level, pos, state);
		}
	}

	private void checkPressed(Entity entity, Level level, BlockPos pos, BlockState state) {
		boolean was = state.getValue(POWERED);
		boolean now = getSignalStrength(level, pos) > 0;
		if (was != now) {
			// Unlike Minecraft, which updates neighbouring blocks (and the one below) when the
			// plate turns on or off, this stub only sets the state, so redstone beside it is not
			// told of the change.
			level.setBlock(pos, state.setValue(POWERED, now), UPDATE_CLIENTS);
			if (now) {
				playOnSound(level, pos);
				level.gameEvent(entity, GameEvent.BLOCK_ACTIVATE, pos);
			} else {
				playOffSound(level, pos);
				level.gameEvent(entity, GameEvent.BLOCK_DEACTIVATE, pos);
			}
		}
		if (now) {
			level.scheduleTick(pos, this, 20);
		}
	}

	protected void playOnSound(LevelAccessor level, BlockPos pos) {
		level.playSound(null, pos, type.pressurePlateClickOn(), SoundSource.BLOCKS, 0.3F, 0.8F);
	}

	protected void playOffSound(LevelAccessor level, BlockPos pos) {
		level.playSound(null, pos, type.pressurePlateClickOff(), SoundSource.BLOCKS, 0.3F, 0.7F);
	}

	@Override
	protected boolean isSignalSource(BlockState state) {
		return true;
	}

	@Override
	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
		// This stub has no direct signal, so the block below is never strongly powered; Minecraft
		// gives 15 upward through it while pressed.
		return state.getValue(POWERED) ? 15 : 0;
	}

	public enum Sensitivity {
		EVERYTHING,
		MOBS
	}
}
