/*
 * Records each server player's death position and dimension and tells them in red where they died.
 * A /lastdeath command repeats the stored location in gold, or says none is stored. Both paths
 * build their text through formatLocation, so the message key and argument order live in one
 * place.
 */
package net.callarel.industrialsteel;

import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class LastDeathLocationQoL implements ModInitializer {
    @Override
    public void onInitialize() {
        // Only players are handled; other dying entities pass through untouched. The location is
        // stored on the player so the command can read it back later.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof ServerPlayer player) {
                GlobalPos location = GlobalPos.of(player.level().dimension(), player.blockPosition());
                player.setLastDeathLocation(Optional.of(location));
                player.sendSystemMessage(formatLocation(location, ChatFormatting.RED));
            }
        });
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(Commands.literal("lastdeath")
                .executes(context -> {
                    // Throws a command error when run by a non-player source such as the console.
                    ServerPlayer player = context.getSource().getPlayerOrException();
                    Optional<GlobalPos> location = player.getLastDeathLocation();
                    if (location.isEmpty()) {
                        player.sendSystemMessage(Component.translatable("message.ideas.last_death.none").withStyle(ChatFormatting.GRAY));
                        // Returning 0 marks the command as having had no result; 1 below marks
                        // success.
                        return 0;
                    }
                    player.sendSystemMessage(formatLocation(location.get(), ChatFormatting.GOLD));
                    return 1;
                })));
    }

    private static Component formatLocation(GlobalPos location, ChatFormatting color) {
        BlockPos pos = location.pos();
        return Component.translatable("message.ideas.last_death.location", pos.getX(), pos.getY(), pos.getZ(),
                location.dimension().identifier().toString()).withStyle(color);
    }
}
