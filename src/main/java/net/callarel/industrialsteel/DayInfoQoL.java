/*
 * Registers a /dayinfo command that tells the calling player the day number, a 24-hour clock time
 * and the weather, all derived from the overworld clock.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class DayInfoQoL implements ModInitializer {
    private static final long TICKS_PER_DAY = 24_000L;
    private static final long TICKS_PER_HOUR = 1_000L;

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, context, selection) ->
                dispatcher.register(Commands.literal("dayinfo")
                        .executes(command -> showDayInfo(command.getSource().getPlayerOrException()))));
    }

    private static int showDayInfo(ServerPlayer player) {
        ServerLevel level = player.level();
        long dayTime = level.getOverworldClockTime();
        // floorDiv and floorMod keep the day and the time of day consistent even for a negative
        // clock value.
        long day = Math.floorDiv(dayTime, TICKS_PER_DAY) + 1L;
        long timeOfDay = Math.floorMod(dayTime, TICKS_PER_DAY);
        // Converts ticks to minutes at 1000 ticks per hour, then shifts by 6 hours so tick 0 reads
        // as 06:00. For example, 30000 ticks gives day 2 and time 6000, which is 360 + 360 = 720
        // minutes, or 12:00.
        int totalMinutes = (int) ((((timeOfDay * 60L) / TICKS_PER_HOUR) + 360L) % 1_440L);
        int hour = totalMinutes / 60;
        int minute = totalMinutes % 60;
        // Thunder is checked first, so a thunderstorm is not reported as plain rain.
        String weather = level.isThundering() ? "Thunderstorm" : level.isRaining() ? "Rain" : "Clear";

        player.sendSystemMessage(Component.literal(String.format(
                "Day %d | %02d:%02d | %s",
                day,
                hour,
                minute,
                weather)).withStyle(ChatFormatting.AQUA));
        return 1;
    }
}
