/*
 * Retunes a tunable speaker block by one step per use, raising its NOTE property or, for a
 * sneaking player, lowering it, and wrapping across the 25 values 0 to 24. Only the server writes
 * the new state, plays the note, counts the use and shows the number. The client returns success
 * without changing anything.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tunes a tunable speaker one semitone up, or down while sneaking, and plays the new note.
 */
public final class TuningForkItem extends Item {
    public TuningForkItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos position = context.getClickedPos();
        BlockState state = level.getBlockState(position);
        if (!(state.getBlock() instanceof TunableSpeakerBlock)) {
            // PASS on any other block leaves the click to other behaviour.
            return InteractionResult.PASS;
        }
        Player player = context.getPlayer();
        // With no player the step is always +1.
        int direction = player != null && player.isShiftKeyDown() ? -1 : 1;
        // floorMod wraps the two octaves: 24 + 1 gives 0, and 0 - 1 gives 24.
        int note = Math.floorMod(state.getValue(TunableSpeakerBlock.NOTE) + direction, 25);
        // The client only reports success; the server retunes, counts and plays.
        if (level instanceof ServerLevel serverLevel) {
            // setBlockAndUpdate stores the new NOTE and notifies neighbours before the note plays.
            serverLevel.setBlockAndUpdate(position, state.setValue(TunableSpeakerBlock.NOTE, note));
            TunableSpeakerBlock.playNote(serverLevel, position, note, 0.8F);
            if (player != null) {
                player.awardStat(Stats.ITEM_USED.get(this));
                // The overlay shows the raw note index, 0 to 24, as the translation argument.
                player.sendOverlayMessage(Component.translatable("message.ideas.tuning_fork.note", note));
            }
        }
        return InteractionResult.SUCCESS;
    }
}
