// Stand-in for Minecraft's NoteBlock: 25 notes; a click raises the note, a block event plays it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class NoteBlock extends Block {
	public static final IntegerProperty NOTE = BlockStateProperties.NOTE;
	public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

	public NoteBlock(Properties properties) {
		super(properties);
		registerDefaultState(stateDefinition.any().setValue(NOTE, 0).setValue(POWERED, false));
	}

	public static float getPitchFromNote(int note) {
		return (float) Math.pow(2.0, (note - 12) / 12.0);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		BlockState tuned = state.cycle(NOTE);
		level.setBlock(pos, tuned, UPDATE_ALL);
		// Minecraft plays the note only when the block above allows it, such as air; this stub
		// always plays.
		level.blockEvent(pos, this, 0, 0);
		player.awardStat(Stats.TUNE_NOTEBLOCK);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) {
		// Always the harp sound, with no particle; Minecraft picks the sound from an instrument
		// property this stub lacks and spawns a note particle.
		level.playSound(null, pos, SoundEvents.NOTE_BLOCK_HARP, SoundSource.RECORDS, 3.0F, getPitchFromNote(state.getValue(NOTE)));
		return true;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(NOTE, POWERED);
	}
}
