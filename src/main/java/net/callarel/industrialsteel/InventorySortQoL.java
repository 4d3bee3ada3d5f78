/*
 * Registers /sortinventory and /sort, which both run the same backpack sort for the running
 * player. Slots 9 to 35 are copied and merged into full stacks first. The merged stacks are then
 * ordered by item registry id, then display name, then damage value, and written back from slot 9.
 * The hotbar is not read or changed. No open-menu or alive check is made, and the command always
 * returns 1.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class InventorySortQoL implements ModInitializer {
    private static final int MAIN_INVENTORY_START = 9;
    private static final int MAIN_INVENTORY_END = 36;

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, context, selection) -> {
            dispatcher.register(Commands.literal("sortinventory")
                    .executes(command -> sortMainInventory(command.getSource().getPlayerOrException())));
            dispatcher.register(Commands.literal("sort")
                    .executes(command -> sortMainInventory(command.getSource().getPlayerOrException())));
        });
    }

    private static int sortMainInventory(ServerPlayer player) {
        int end = Math.min(MAIN_INVENTORY_END, player.getInventory().getContainerSize());
        List<ItemStack> compacted = new ArrayList<>();
        for (int slot = MAIN_INVENTORY_START; slot < end; slot++) {
            ItemStack source = player.getInventory().getItem(slot);
            if (!source.isEmpty()) {
                // Merges a copy, so the live slot stack stays unchanged until the write-back.
                mergeInto(compacted, source.copy());
            }
        }
        // List.sort is stable, so stacks equal on all three keys keep their merged order.
        compacted.sort(Comparator.comparing((ItemStack stack) -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString())
                .thenComparing(stack -> stack.getHoverName().getString())
                .thenComparingInt(ItemStack::getDamageValue));
        // Every backpack slot is cleared first, so slots past the compacted count end up empty.
        for (int slot = MAIN_INVENTORY_START; slot < end; slot++) {
            player.getInventory().setItem(slot, ItemStack.EMPTY);
        }
        for (int index = 0; index < compacted.size(); index++) {
            player.getInventory().setItem(MAIN_INVENTORY_START + index, compacted.get(index));
        }
        player.getInventory().setChanged();
        player.containerMenu.broadcastChanges();
        // The count reported is the number of stacks after merging, not the number of items.
        player.sendSystemMessage(Component.literal("Sorted and compacted " + compacted.size()
                + " main-inventory stacks.").withStyle(ChatFormatting.AQUA));
        return 1;
    }

    /**
     * First-fit merge: fills earlier matching non-full stacks in list order, then appends whatever
     * is left. Example: 40 and 40 of a 64-stack item become 64 and 16.
     */
    private static void mergeInto(List<ItemStack> compacted, ItemStack remaining) {
        for (ItemStack target : compacted) {
            if (ItemStack.isSameItemSameComponents(target, remaining) && target.getCount() < target.getMaxStackSize()) {
                int moved = Math.min(remaining.getCount(), target.getMaxStackSize() - target.getCount());
                target.grow(moved);
                remaining.shrink(moved);
                if (remaining.isEmpty()) {
                    return;
                }
            }
        }
        compacted.add(remaining);
    }
}
