/*
 * Adds a dark-gray line to the tooltip of any item stack that carries food properties, showing its
 * nutrition and its saturation with one decimal place.
 */
package net.callarel.industrialsteel;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;

public final class FoodStatsTooltipQoL implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
            FoodProperties food = stack.get(DataComponents.FOOD);
            if (food == null) {
                return;
            }
            // Locale.ROOT keeps the decimal point a dot in every client locale, so 7.2 stays "7.2"
            // and not "7,2".
            String saturation = String.format(Locale.ROOT, "%.1f", food.saturation());
            // The fallback text is shown when the key has no translation; the nutrition value and
            // the formatted saturation fill its two %s slots in that order.
            lines.add(Component.translatableWithFallback(
                            "tooltip.ideas.food_stats",
                            "Food: +%s hunger, +%s saturation",
                            food.nutrition(),
                            saturation)
                    .withStyle(ChatFormatting.DARK_GRAY));
        });
    }
}
