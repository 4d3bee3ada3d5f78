/*
 * Using a spyglass on a living entity while sneaking sends the player a chat survey of that
 * entity. It lists name, health and armor, then type id, distance and block coordinates, and for
 * horses also speed, jump height and tamed status. The client only reports success, and the server
 * builds and sends the messages. Any other interaction passes through.
 */
package net.callarel.industrialsteel;

import java.util.Locale;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.item.Items;

public final class EntitySurveyQoL implements ModInitializer {
    /**
     * Converts the movement-speed attribute into the blocks-per-second figure shown; for example,
     * 0.2 × 42.1578 ≈ 8.4.
     */
    private static final double HORSE_SPEED_SCALE = 42.1578D;

    @Override
    public void onInitialize() {
        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            // Each condition passes on its own, so off-hand use, not sneaking, spectators, other
            // items and non-living entities all go on to other handlers.
            if (hand != InteractionHand.MAIN_HAND
                    || !player.isShiftKeyDown()
                    || player.isSpectator()
                    || !player.getItemInHand(hand).is(Items.SPYGLASS)
                    || !(entity instanceof final LivingEntity living)) {
                return InteractionResult.PASS;
            }

            if (level.isClientSide()) {
                return InteractionResult.SUCCESS;
            }

            final float health = living.getHealth();
            final float maximum = living.getMaxHealth();
            // A rounded percentage; a non-positive maximum gives 0 instead of dividing by zero.
            // For example, 5 of 20 gives 25, red; 12 of 20 gives 60, gold; 13 of 20 gives 65,
            // green.
            final int percentage = maximum <= 0.0F ? 0 : Math.round(health * 100.0F / maximum);
            final ChatFormatting healthColor = percentage <= 25 ? ChatFormatting.RED
                    : percentage <= 60 ? ChatFormatting.GOLD
                    : ChatFormatting.GREEN;
            // The entity type's registry key, printed as namespace:path.
            final String entityId = BuiltInRegistries.ENTITY_TYPE.getKey(living.getType()).toString();

            player.sendSystemMessage(Component.literal("Survey: ")
                    .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD)
                    .append(living.getDisplayName().copy().withStyle(ChatFormatting.WHITE)));
            player.sendSystemMessage(Component.literal(String.format(Locale.ROOT,
                            "Health %.1f / %.1f (%d%%) | Armor %d",
                            health,
                            maximum,
                            percentage,
                            living.getArmorValue()))
                    .withStyle(healthColor));
            player.sendSystemMessage(Component.literal(String.format(Locale.ROOT,
                            "%s | %.1f blocks away | X %d  Y %d  Z %d",
                            entityId,
                            player.distanceTo(living),
                            living.getBlockX(),
                            living.getBlockY(),
                            living.getBlockZ()))
                    .withStyle(ChatFormatting.GRAY));

            if (living instanceof final AbstractHorse horse) {
                final double speed = horse.getAttributeValue(Attributes.MOVEMENT_SPEED) * HORSE_SPEED_SCALE;
                final double strength = horse.getAttributeValue(Attributes.JUMP_STRENGTH);
                // A cubic in jump strength. For example, strength 0.5 gives about −0.023 + 0.922 +
                // 1.064 − 0.344 ≈ 1.62, shown as 1.6. Strength 0 gives −0.344, which the max below
                // clamps to 0.
                final double jumpHeight = -0.1817584952D * strength * strength * strength
                        + 3.689713992D * strength * strength
                        + 2.128599134D * strength
                        - 0.343930367D;
                player.sendSystemMessage(Component.literal(String.format(Locale.ROOT,
                                "Horse: %.1f blocks/s | %.1f-block jump | %s",
                                speed,
                                Math.max(0.0D, jumpHeight),
                                horse.isTamed() ? "Tamed" : "Untamed"))
                        .withStyle(ChatFormatting.DARK_AQUA));
            }

            return InteractionResult.SUCCESS_SERVER;
        });
    }
}
