/*
 * Appends up to four extra tooltip lines on the client to every item tooltip. The lines cover
 * durability, a summary of stored container contents, hive occupant count and the anvil prior-work
 * penalty. The appenders run in a fixed order, and each adds to the end of the line list only when
 * its data is present.
 */
package net.callarel.industrialsteel;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Bees;
import net.minecraft.world.item.component.ItemContainerContents;

public final class InventoryInsightTooltipQoL implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
            addDurability(stack, lines);
            addContainerSummary(stack, lines);
            addHiveOccupancy(stack, lines);
            addRepairPenalty(stack, lines);
        });
    }

    private static void addDurability(ItemStack stack, java.util.List<net.minecraft.network.chat.Component> lines) {
        if (!stack.isDamageableItem()) {
            return;
        }
        int maximum = stack.getMaxDamage();
        // Clamped at 0 so an over-damaged item never shows negative durability.
        int remaining = Math.max(0, maximum - stack.getDamageValue());
        // Rounds to the nearest percent, and a zero maximum gives 0 instead of dividing by zero.
        // Example: 156 left of 1561 is 9.99, which rounds to 10 and shows red.
        int percentage = maximum == 0 ? 0 : Math.round(remaining * 100.0F / maximum);
        ChatFormatting color = percentage <= 10 ? ChatFormatting.RED
                : percentage <= 25 ? ChatFormatting.GOLD : ChatFormatting.GRAY;
        lines.add(Component.literal("Durability: " + remaining + " / " + maximum + " (" + percentage + "%)").withStyle(color));
    }

    private static void addContainerSummary(ItemStack stack, java.util.List<net.minecraft.network.chat.Component> lines) {
        ItemContainerContents contents = stack.get(DataComponents.CONTAINER);
        if (contents == null) {
            return;
        }
        // Only non-empty slots are collected, so the slot count below means occupied slots, not
        // capacity.
        java.util.List<ItemStack> stored = contents.nonEmptyItemCopyStream().toList();
        if (stored.isEmpty()) {
            lines.add(Component.literal("Contents: empty").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }
        // Sums the stack sizes across slots. Example: stacks of 64 and 1 read "2 occupied slots,
        // 65 items".
        int itemCount = stored.stream().mapToInt(ItemStack::getCount).sum();
        lines.add(Component.literal("Contents: " + stored.size() + " occupied slot"
                + (stored.size() == 1 ? "" : "s") + ", " + itemCount + " item"
                + (itemCount == 1 ? "" : "s")).withStyle(ChatFormatting.GRAY));
    }

    private static void addHiveOccupancy(ItemStack stack, java.util.List<net.minecraft.network.chat.Component> lines) {
        Bees bees = stack.get(DataComponents.BEES);
        if (bees != null) {
            // Compared against a fixed capacity of 3, and turns gold once that number is reached.
            int count = bees.bees().size();
            lines.add(Component.literal("Hive occupants: " + count + " / 3")
                    .withStyle(count >= 3 ? ChatFormatting.GOLD : ChatFormatting.GRAY));
        }
    }

    private static void addRepairPenalty(ItemStack stack, java.util.List<net.minecraft.network.chat.Component> lines) {
        Integer repairCost = stack.get(DataComponents.REPAIR_COST);
        // A missing or zero cost adds no line.
        if (repairCost != null && repairCost > 0) {
            lines.add(Component.literal("Anvil prior-work penalty: " + repairCost).withStyle(ChatFormatting.DARK_GRAY));
        }
    }
}
