/*
 * Registers an /ideas command tree with two read-only helpers for players. "count" totals the
 * carried items that match the held item, either by exact components or by item type. "portal"
 * converts X/Z between Overworld and Nether at 8:1. Each handler sends chat lines to the player
 * and returns a number as the command result: the matched total, or 1 for success and 0 for
 * refusal. Commands run by non-player sources fail at getPlayerOrException.
 */
package net.callarel.industrialsteel;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Server-side, non-destructive reference commands for everyday survival use. */
public final class SurvivalReferenceQoL implements ModInitializer {
    /**
     * The four worn slots summed for the "worn armor" figure; their order does not affect the
     * result.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };

    @Override
    public void onInitialize() {
        // Builds /ideas count, /ideas count type, /ideas portal and /ideas portal <x> <z>. The
        // "type" branch only switches count into broad matching.
        CommandRegistrationCallback.EVENT.register((dispatcher, commandBuildContext, environment) ->
                dispatcher.register(Commands.literal("ideas")
                        .then(Commands.literal("count")
                                .executes(context -> count(context.getSource(),
                                        context.getSource().getPlayerOrException(), false))
                                .then(Commands.literal("type")
                                        .executes(context -> count(context.getSource(),
                                                context.getSource().getPlayerOrException(), true))))
                        .then(Commands.literal("portal")
                                .executes(context -> {
                                    ServerPlayer player = context.getSource().getPlayerOrException();
                                    BlockPos pos = player.blockPosition();
                                    // With no arguments, the player's own block X and Z are
                                    // converted.
                                    return portal(context.getSource(), player, pos.getX(), pos.getZ());
                                })
                                .then(Commands.argument("x", IntegerArgumentType.integer(-30_000_000, 30_000_000))
                                        .then(Commands.argument("z", IntegerArgumentType.integer(-30_000_000, 30_000_000))
                                                .executes(context -> portal(
                                                        context.getSource(),
                                                        context.getSource().getPlayerOrException(),
                                                        IntegerArgumentType.getInteger(context, "x"),
                                                        IntegerArgumentType.getInteger(context, "z"))))))));
    }

    /**
     * Uses the main-hand item as reference, or the off-hand item when the main hand is empty. The
     * reference stack itself is counted wherever it sits.
     */
    private static int count(CommandSourceStack source, ServerPlayer player, boolean broadMode) {
        ItemStack reference = player.getMainHandItem();
        if (reference.isEmpty()) reference = player.getOffhandItem();
        if (reference.isEmpty()) {
            source.sendFailure(Component.translatableWithFallback(
                    "message.ideas.qol.count.hold_item", "Hold an item in either hand to count it."));
            return 0;
        }

        int hotbar = 0;
        int mainInventory = 0;
        // Slots 0–8 count as hotbar and 9–35 as main inventory. Min caps the loop at 36 so the
        // off-hand and armor, read separately below, are not counted twice. With 10 in slot 0, 5
        // in slot 20 and 3 in the off hand, the reply is 10 / 5 / 3 / 0, total 18.
        int inventorySize = Math.min(36, player.getInventory().getContainerSize());
        for (int slot = 0; slot < inventorySize; slot++) {
            int count = matchingCount(player.getInventory().getItem(slot), reference, broadMode);
            if (slot < 9) hotbar += count;
            else mainInventory += count;
        }
        int offhand = matchingCount(player.getOffhandItem(), reference, broadMode);
        int worn = 0;
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            worn += matchingCount(player.getItemBySlot(slot), reference, broadMode);
        }

        int total = hotbar + mainInventory + offhand + worn;
        // In broad mode a fresh default stack supplies the name, so a renamed reference shows the
        // plain item name.
        Component label = broadMode ? new ItemStack(reference.getItem()).getHoverName() : reference.getHoverName();
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.count.total", "%s: %s carried", label, total)
                .withStyle(ChatFormatting.AQUA));
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.count.breakdown",
                "Hotbar: %s | Inventory: %s | Offhand: %s | Worn armor: %s",
                hotbar, mainInventory, offhand, worn)
                .withStyle(ChatFormatting.GRAY));
        player.sendSystemMessage((broadMode ? Component.translatableWithFallback(
                "message.ideas.qol.count.type",
                "All variants of this item type; names, enchantments, and damage are ignored.")
                : Component.translatableWithFallback(
                "message.ideas.qol.count.exact",
                "Exact variant, including name, enchantments, and damage. Use /ideas count type for all variants."))
                .withStyle(ChatFormatting.DARK_GRAY));
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.count.scope",
                "Excludes contents inside bundles, shulker boxes, storage, and the menu cursor.")
                .withStyle(ChatFormatting.DARK_GRAY));
        return total;
    }

    /**
     * Empty slots contribute 0. Exact mode requires the same item and identical components; broad
     * mode compares the item alone.
     */
    private static int matchingCount(ItemStack candidate, ItemStack reference, boolean broadMode) {
        if (candidate.isEmpty()) return 0;
        boolean matches = broadMode
                ? candidate.getItem() == reference.getItem()
                : ItemStack.isSameItemSameComponents(candidate, reference);
        return matches ? candidate.getCount() : 0;
    }

    private static int portal(CommandSourceStack source, ServerPlayer player, int x, int z) {
        // Anything other than these two dimensions is refused with result 0.
        boolean overworld = player.level().dimension().equals(Level.OVERWORLD);
        boolean nether = player.level().dimension().equals(Level.NETHER);
        if (!overworld && !nether) {
            source.sendFailure(Component.translatableWithFallback(
                    "message.ideas.qol.portal.dimension",
                    "This 8:1 calculator is for the Overworld and Nether, not the End or custom dimensions."));
            return 0;
        }

        // floorDiv rounds toward negative infinity, so Overworld X 15 → 1, -1 → -1 and -9 → -2.
        // The Nether-to-Overworld direction multiplies in long, so 30,000,000 becomes 240,000,000.
        long targetX = overworld ? Math.floorDiv(x, 8L) : (long) x * 8L;
        long targetZ = overworld ? Math.floorDiv(z, 8L) : (long) z * 8L;
        Component fromDimension = overworld
                ? Component.translatableWithFallback("message.ideas.qol.portal.overworld", "Overworld")
                : Component.translatableWithFallback("message.ideas.qol.portal.nether", "Nether");
        Component targetDimension = overworld
                ? Component.translatableWithFallback("message.ideas.qol.portal.nether", "Nether")
                : Component.translatableWithFallback("message.ideas.qol.portal.overworld", "Overworld");

        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.portal.result",
                "%s X %s, Z %s -> %s X %s, Z %s",
                fromDimension, x, z, targetDimension, targetX, targetZ)
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.portal.caution",
                "8:1 coordinate estimate only. Y is not converted; terrain, world borders, and existing portal links are not checked.")
                .withStyle(ChatFormatting.GRAY));
        player.sendSystemMessage(Component.translatableWithFallback(
                "message.ideas.qol.portal.usage",
                "Use /ideas portal <x> <z> to calculate another location in your current dimension.")
                .withStyle(ChatFormatting.DARK_GRAY));
        // Returns 1 on success; only X and Z are converted, and Y is shown unchanged nowhere.
        return 1;
    }
}
