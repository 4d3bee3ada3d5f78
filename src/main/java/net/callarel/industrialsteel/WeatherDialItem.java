/*
 * Item that steps a WeatherPylonBlock through the clear, rain and thunder modes when used on it:
 * forward normally, backward while sneaking. The server writes the new MODE, shows the chosen mode
 * to the player as an overlay message, then either applies the weather at once through
 * WeatherPylonBlock.applyWeather when the pylon has a redstone signal, or just plays a select
 * sound.
 */
package net.callarel.industrialsteel;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class WeatherDialItem extends Item {
    public WeatherDialItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> text, TooltipFlag flag) {
        text.accept(Component.translatable("item.ideas.weather_dial.tooltip.1").withStyle(ChatFormatting.GRAY));
        text.accept(Component.translatable("item.ideas.weather_dial.tooltip.2").withStyle(ChatFormatting.AQUA));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos position = context.getClickedPos();
        BlockState state = level.getBlockState(position);
        if (!(state.getBlock() instanceof WeatherPylonBlock)) {
            // On any other block the item does nothing, and PASS lets normal use go ahead.
            return InteractionResult.PASS;
        }
        Player player = context.getPlayer();
        // A use with no player counts as not sneaking and steps forward.
        int direction = player != null && player.isShiftKeyDown() ? -1 : 1;
        // floorMod keeps the result in 0 to 2 when stepping back: from 0 with -1, floorMod(-1, 3)
        // is 2, thunder, where % would give -1.
        int mode = Math.floorMod(state.getValue(WeatherPylonBlock.MODE) + direction, 3);
        BlockState next = state.setValue(WeatherPylonBlock.MODE, mode);
        // The client only reports success. The state change, message and weather are handled
        // on the server.
        if (!level.isClientSide()) {
            level.setBlockAndUpdate(position, next);
            if (player != null) {
                player.sendOverlayMessage(Component.translatable(
                                "message.ideas.weather_dial.selected",
                                Component.translatable("message.ideas.weather_mode." + modeName(mode)))
                        .withStyle(modeColor(mode)));
            }
            if (level instanceof ServerLevel serverLevel && level.hasNeighborSignal(position)) {
                WeatherPylonBlock.applyWeather(serverLevel, position, mode);
            } else {
                // The pitch rises with the mode: 0.9, 1.05, then 1.2.
                level.playSound(null, position, UtilityFeatureSounds.WEATHER_SELECT, SoundSource.BLOCKS, 0.65F, 0.9F + 0.15F * mode);
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Mode 0 and any value not listed map to clear; the names complete translation keys such as
     * message.ideas.weather_mode.rain.
     */
    private static String modeName(int mode) {
        return switch (mode) {
            case 1 -> "rain";
            case 2 -> "thunder";
            default -> "clear";
        };
    }

    /**
     * Colours follow the same mode numbers as modeName, with clear shown in yellow.
     */
    private static ChatFormatting modeColor(int mode) {
        return switch (mode) {
            case 1 -> ChatFormatting.AQUA;
            case 2 -> ChatFormatting.DARK_PURPLE;
            default -> ChatFormatting.YELLOW;
        };
    }
}
