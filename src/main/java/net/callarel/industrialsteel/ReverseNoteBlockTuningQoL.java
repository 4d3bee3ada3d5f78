/*
 * Sneak-using a note block with an empty hand lowers its pitch by one step, wrapping from the
 * lowest note to the highest. Only the server acts: it checks permission, writes the new note,
 * fires the block's event and counts a tuning stat.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class ReverseNoteBlockTuningQoL implements ModInitializer
{
  /**
   * The NOTE property has 25 values, 0 to 24.
   */
  private static final int NOTE_COUNT = 25;

  @Override
  public void onInitialize()
  {
    UseBlockCallback.EVENT.register((player, level, hand, hitResult) ->
    {
      final ItemStack held = player.getItemInHand(hand);
      final BlockPos pos = hitResult.getBlockPos();
      if (!player.isShiftKeyDown()
        || !held.isEmpty()
        || !(level instanceof final ServerLevel serverLevel))
      {
        // On the client this handler always passes and leaves the click to other handling.
        return InteractionResult.PASS;
      }

      final BlockState state = serverLevel.getBlockState(pos);
      if (!state.is(Blocks.NOTE_BLOCK)
        || !player.mayUseItemAt(pos, hitResult.getDirection(), held))
      {
        return InteractionResult.PASS;
      }

      final int current = state.getValue(NoteBlock.NOTE);
      // NOTE_COUNT is added before subtracting so the value never goes negative: note 0 becomes (0
      // + 24) % 25 = 24.
      final int previous = (current + NOTE_COUNT - 1) % NOTE_COUNT;
      final BlockState tuned = state.setValue(NoteBlock.NOTE, previous);
      serverLevel.setBlockAndUpdate(pos, tuned);
      // Runs after the new state is stored, so the note block's event sees the lowered note.
      serverLevel.blockEvent(pos, Blocks.NOTE_BLOCK, 0, 0);
      player.awardStat(Stats.TUNE_NOTEBLOCK);
      return InteractionResult.SUCCESS_SERVER;
    });
  }
}
