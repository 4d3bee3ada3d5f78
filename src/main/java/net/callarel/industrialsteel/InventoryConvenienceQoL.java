/*
 * Adds an /ideas command whose four subcommands work on the running player's own inventory and
 * reply in chat. restock tops up partial hotbar and offhand stacks from backpack slots. tidy
 * merges identical backpack stacks and writes them back in first-seen order. space counts empty
 * slots and the room left for the held item, and gear lists durability for the hands and armor.
 * Only restock and tidy pass the canOrganize check, and only they change the inventory. Each
 * change is followed by sync so the client sees it. Each handler's int return value becomes the
 * command result.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class InventoryConvenienceQoL implements ModInitializer {
    /**
     * Slots 0 to 8 are the hotbar, and the backpack starts at this index.
     */
    private static final int HOTBAR_SIZE = 9;
    /**
     * Exclusive upper bound for hotbar plus backpack indices. end() clamps it to the real
     * container size so no loop reads past a smaller inventory.
     */
    private static final int INVENTORY_END = 36;

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(Commands.literal("ideas")
                .then(Commands.literal("restock").executes(context -> restock(context.getSource().getPlayerOrException())))
                .then(Commands.literal("tidy").executes(context -> tidy(context.getSource().getPlayerOrException())))
                .then(Commands.literal("space").executes(context -> space(context.getSource().getPlayerOrException())))
                .then(Commands.literal("gear").executes(context -> gear(context.getSource().getPlayerOrException())))));
    }

    private static int end(ServerPlayer player) {
        return Math.min(INVENTORY_END, player.getInventory().getContainerSize());
    }

    /**
     * Sends the player the reason in yellow and returns false when organizing is refused. Callers
     * then return 0 without touching any slot.
     */
    private static boolean canOrganize(ServerPlayer player) {
        if (!player.isAlive() || player.isSpectator()) {
            player.sendSystemMessage(Component.translatableWithFallback(
                    "message.ideas.qol.inventory.unavailable",
                    "Inventory organization is unavailable while dead or spectating."
            ).withStyle(ChatFormatting.YELLOW));
            return false;
        }
        // Refuses whenever the open menu is anything other than the player's own inventory menu.
        if (player.containerMenu != player.inventoryMenu) {
            player.sendSystemMessage(Component.translatableWithFallback(
                    "message.ideas.qol.inventory.close_menu",
                    "Close the open container or workstation before organizing your inventory."
            ).withStyle(ChatFormatting.YELLOW));
            return false;
        }
        return true;
    }

    private static int restock(ServerPlayer player) {
        if (!canOrganize(player)) {
            return 0;
        }
        int moved = 0;
        // Hotbar slots are visited in index order. Slot 0 therefore drains matching backpack
        // stacks before slot 1 gets a chance.
        for (int slot = 0; slot < Math.min(HOTBAR_SIZE, end(player)); slot++) {
            // fillFromBackpack grows the passed stack in place, so this depends on getItem handing
            // back the stack held in the slot.
            moved += fillFromBackpack(player, player.getInventory().getItem(slot));
        }
        moved += fillFromBackpack(player, player.getOffhandItem());
        // Changes are only pushed when something moved, but the count message is sent even when it
        // is 0.
        if (moved > 0) {
            sync(player);
        }
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.inventory.restocked",
                "Restocked %s items into existing hotbar and offhand stacks from your backpack.",
                moved
        ).withStyle(ChatFormatting.AQUA));
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.inventory.restock_scope",
                "Empty slots stay empty. Only identical item variants are combined; tools are not swapped."
        ).withStyle(ChatFormatting.DARK_GRAY));
        return moved;
    }

    /**
     * Returns the number of items added to target, taking them from backpack stacks with the same
     * item and components.
     */
    private static int fillFromBackpack(ServerPlayer player, ItemStack target) {
        // Empty targets are skipped, so empty hotbar slots stay empty. Full stacks skip the scan.
        if (target.isEmpty() || target.getCount() >= target.getMaxStackSize()) {
            return 0;
        }
        int moved = 0;
        // Donors are scanned from the lowest backpack index upward.
        for (int slot = HOTBAR_SIZE; slot < end(player); slot++) {
            ItemStack donor = player.getInventory().getItem(slot);
            if (donor.isEmpty() || !ItemStack.isSameItemSameComponents(target, donor)) {
                continue;
            }
            // Takes the smaller of the donor count and the free room. Example: target 40 of 64 and
            // donor 30 gives amount 24, leaving target at 64 and donor at 6.
            int amount = Math.min(donor.getCount(), target.getMaxStackSize() - target.getCount());
            target.grow(amount);
            donor.shrink(amount);
            moved += amount;
            // A drained donor slot is explicitly reset to the empty stack.
            if (donor.isEmpty()) {
                player.getInventory().setItem(slot, ItemStack.EMPTY);
            }
            if (target.getCount() >= target.getMaxStackSize()) {
                break;
            }
        }
        return moved;
    }

    private static int tidy(ServerPlayer player) {
        if (!canOrganize(player)) {
            return 0;
        }
        // Holds copies only. The real backpack slots are not changed until the write-back loop.
        List<ItemStack> compacted = new ArrayList<>();
        int occupiedBefore = 0;
        for (int slot = HOTBAR_SIZE; slot < end(player); slot++) {
            ItemStack original = player.getInventory().getItem(slot);
            if (original.isEmpty()) {
                continue;
            }
            occupiedBefore++;
            // The copy lets merging shrink remaining without altering the stack still sitting in
            // the slot.
            ItemStack remaining = original.copy();
            // Pours the new stack into earlier matching compacted stacks first. Only the leftover
            // becomes a new entry, which keeps first-seen order.
            for (ItemStack target : compacted) {
                if (!ItemStack.isSameItemSameComponents(target, remaining)) {
                    continue;
                }
                // Math.max(0, ...) keeps amount from going negative if a target already exceeds
                // its max size. Example: same-item stacks of 50, 30 and 20 (max 64) become 64 and
                // 36.
                int amount = Math.min(remaining.getCount(), Math.max(0, target.getMaxStackSize() - target.getCount()));
                target.grow(amount);
                remaining.shrink(amount);
                if (remaining.isEmpty()) {
                    break;
                }
            }
            if (!remaining.isEmpty()) {
                compacted.add(remaining);
            }
        }
        // Writes compacted stacks from slot 9 onward and empties every backpack slot after them.
        for (int slot = HOTBAR_SIZE; slot < end(player); slot++) {
            int index = slot - HOTBAR_SIZE;
            player.getInventory().setItem(slot, index < compacted.size() ? compacted.get(index) : ItemStack.EMPTY);
        }
        sync(player);
        // In the 50/30/20 example, 3 occupied slots become 2, so freed is 1.
        int freed = occupiedBefore - compacted.size();
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.inventory.tidied",
                "Freed %s backpack slots by combining identical stacks, preserving first-seen item order.",
                freed
        ).withStyle(ChatFormatting.AQUA));
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.inventory.tidy_scope",
                "Hotbar, offhand, armor, crafting slots, and cursor items are untouched."
        ).withStyle(ChatFormatting.DARK_GRAY));
        return 1;
    }

    /**
     * Only reads the inventory. It runs without the canOrganize check, and it returns the total
     * number of empty slots.
     */
    private static int space(ServerPlayer player) {
        int freeHotbar = 0;
        int freeBackpack = 0;
        for (int slot = 0; slot < end(player); slot++) {
            if (!player.getInventory().getItem(slot).isEmpty()) {
                continue;
            }
            if (slot < HOTBAR_SIZE) {
                freeHotbar++;
            } else {
                freeBackpack++;
            }
        }
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.inventory.space",
                "Empty slots: %s hotbar + %s backpack = %s total.",
                freeHotbar,
                freeBackpack,
                freeHotbar + freeBackpack
        ).withStyle(ChatFormatting.AQUA));
        // The main hand is preferred. The offhand is used only when the main hand is empty.
        ItemStack reference = player.getMainHandItem();
        if (reference.isEmpty()) {
            reference = player.getOffhandItem();
        }
        if (!reference.isEmpty()) {
            int capacity = 0;
            // The scan includes hotbar slots, so the held stack's own free room is counted too.
            for (int slot = 0; slot < end(player); slot++) {
                ItemStack current = player.getInventory().getItem(slot);
                if (current.isEmpty()) {
                    // Each empty slot adds a full stack of the reference item. Example: max 64,
                    // two empty slots and a matching stack of 50 give 128 + 14 = 142.
                    capacity += reference.getMaxStackSize();
                } else if (ItemStack.isSameItemSameComponents(reference, current)) {
                    capacity += Math.max(0, current.getMaxStackSize() - current.getCount());
                }
            }
            player.sendSystemMessage(Component.translatableWithFallback(
                    "message.ideas.qol.inventory.capacity",
                    "Room for %s more of this exact %s variant in hotbar/backpack stacks and empty slots.",
                    capacity,
                    reference.getHoverName()
            ).withStyle(ChatFormatting.GRAY));
        }
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.inventory.space_scope",
                "Does not count storage inside bundles or shulker boxes, or equipment slots."
        ).withStyle(ChatFormatting.DARK_GRAY));
        return freeHotbar + freeBackpack;
    }

    private static int gear(ServerPlayer player) {
        int shown = 0;
        // Fixed display order: both hands, then armor from head to feet. The sum is the number of
        // lines shown.
        shown += showGear(player, "Main hand", player.getMainHandItem());
        shown += showGear(player, "Offhand", player.getOffhandItem());
        shown += showGear(player, "Head", player.getItemBySlot(EquipmentSlot.HEAD));
        shown += showGear(player, "Chest", player.getItemBySlot(EquipmentSlot.CHEST));
        shown += showGear(player, "Legs", player.getItemBySlot(EquipmentSlot.LEGS));
        shown += showGear(player, "Feet", player.getItemBySlot(EquipmentSlot.FEET));
        if (shown == 0) {
            player.sendSystemMessage(Component.translatableWithFallback(
                    "message.ideas.qol.inventory.no_damageable_gear",
                    "You are not holding or wearing any equipment with durability."
            ).withStyle(ChatFormatting.GRAY));
        }
        return shown;
    }

    /**
     * Returns 1 when a line was sent and 0 for empty or non-damageable stacks.
     */
    private static int showGear(ServerPlayer player, String slot, ItemStack stack) {
        if (stack.isEmpty() || !stack.isDamageableItem()) {
            return 0;
        }
        int maximum = stack.getMaxDamage();
        // Clamped so an over-damaged stack shows 0 rather than a negative number.
        int remaining = Math.max(0, maximum - stack.getDamageValue());
        // Integer thresholds. With a maximum of 250, the line is red at 25 or less, yellow at 62
        // or less, and green otherwise.
        ChatFormatting color = remaining <= maximum / 10 ? ChatFormatting.RED
                : remaining <= maximum / 4 ? ChatFormatting.YELLOW : ChatFormatting.GREEN;
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.inventory.gear",
                "%s | %s: %s / %s durability remaining",
                slot,
                stack.getHoverName(),
                remaining,
                maximum
        ).withStyle(color));
        return 1;
    }

    /**
     * Marks the inventory dirty and pushes the open menu's slot changes to the client.
     */
    private static void sync(ServerPlayer player) {
        player.getInventory().setChanged();
        player.containerMenu.broadcastChanges();
    }
}
