/*
 * Runs at the end of every server tick and compares each player's selected hotbar slot, offhand
 * and armor with a snapshot kept from the previous tick. A tracked item that vanished is replaced
 * from backpack slots 9 to 35. Stackables need to have been down to a single item, and damageable
 * items down to their last point of durability. A second handler lets a sneaking player with an
 * empty main hand turn an item frame backwards. Snapshots live in a map keyed by player UUID, and
 * entries for players no longer online are dropped each tick.
 */
package net.callarel.industrialsteel;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public final class InventoryInteractionQoL implements ModInitializer {
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    };
    /**
     * Server-thread state, one entry per online player, rebuilt on demand by computeIfAbsent.
     */
    private static final Map<UUID, RestockState> RESTOCK_STATES = new HashMap<>();

    @Override
    public void onInitialize() {
        ServerTickEvents.END_SERVER_TICK.register(InventoryInteractionQoL::restockHotbars);
        UseEntityCallback.EVENT.register(InventoryInteractionQoL::reverseItemFrame);
    }

    private static void restockHotbars(MinecraftServer server) {
        RESTOCK_STATES.keySet().removeIf(id -> server.getPlayerList().getPlayer(id) == null);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            int selectedSlot = player.getInventory().getSelectedSlot();
            ItemStack selected = player.getInventory().getItem(selectedSlot);
            ItemStack offhand = player.getOffhandItem();
            RestockState state = RESTOCK_STATES.computeIfAbsent(player.getUUID(), ignored -> new RestockState());
            boolean changed = false;
            // Fires only if the same slot stayed selected, it held exactly one item last tick and
            // it is empty now. Switching slots or emptying a larger stack never triggers a refill.
            if (state.selectedSlot == selectedSlot
                    && state.previousCount == 1
                    && selected.isEmpty()
                    && shouldReplace(state.prototype)) {
                ItemStack replacement = takeReplacement(player, state.prototype);
                if (!replacement.isEmpty()) {
                    player.getInventory().setItem(selectedSlot, replacement);
                    selected = replacement;
                    changed = true;
                }
            }
            // Same rule as the main hand, except that no slot index has to match.
            if (state.previousOffhandCount == 1
                    && offhand.isEmpty()
                    && shouldReplace(state.offhandPrototype)) {
                ItemStack replacement = takeReplacement(player, state.offhandPrototype);
                if (!replacement.isEmpty()) {
                    player.setItemSlot(EquipmentSlot.OFFHAND, replacement);
                    offhand = replacement;
                    changed = true;
                }
            }
            for (EquipmentSlot armorSlot : ARMOR_SLOTS) {
                ItemStack equipped = player.getItemBySlot(armorSlot);
                ItemStack previous = state.armorPrototypes.getOrDefault(armorSlot, ItemStack.EMPTY);
                // Armor has no count check: any slot that became empty refills if last tick's
                // piece qualified. Only damageable matches are taken.
                if (equipped.isEmpty() && shouldReplace(previous)) {
                    ItemStack replacement = takeHealthiestTool(player, previous);
                    if (!replacement.isEmpty()) {
                        player.setItemSlot(armorSlot, replacement);
                        equipped = replacement;
                        changed = true;
                    }
                }
                // Stores a single-item copy every tick, so the next comparison sees the current
                // damage value.
                state.armorPrototypes.put(armorSlot, equipped.isEmpty() ? ItemStack.EMPTY : equipped.copyWithCount(1));
            }
            if (changed) {
                player.getInventory().setChanged();
                player.containerMenu.broadcastChanges();
            }
            // The snapshot is taken after any replacement, so a refilled slot becomes the new
            // baseline rather than triggering again.
            state.selectedSlot = selectedSlot;
            state.previousCount = selected.getCount();
            state.prototype = selected.isEmpty() ? ItemStack.EMPTY : selected.copyWithCount(1);
            state.previousOffhandCount = offhand.getCount();
            state.offhandPrototype = offhand.isEmpty() ? ItemStack.EMPTY : offhand.copyWithCount(1);
        }
    }

    // Damageable items qualify only when they were about to break; others only when they stack.
    private static boolean shouldReplace(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        if (stack.isDamageableItem()) {
            return stack.getMaxDamage() - stack.getDamageValue() <= 1;
        }
        return stack.getMaxStackSize() > 1;
    }

    /**
     * Non-damageable items take the whole first matching backpack stack, in index order.
     * Damageable items go to takeHealthiestTool.
     */
    private static ItemStack takeReplacement(ServerPlayer player, ItemStack prototype) {
        if (prototype.isDamageableItem()) {
            return takeHealthiestTool(player, prototype);
        }
        for (int slot = 9; slot < Math.min(36, player.getInventory().getContainerSize()); slot++) {
            ItemStack candidate = player.getInventory().getItem(slot);
            if (!candidate.isEmpty() && ItemStack.isSameItemSameComponents(candidate, prototype)) {
                player.getInventory().setItem(slot, ItemStack.EMPTY);
                return candidate.copy();
            }
        }
        return ItemStack.EMPTY;
    }

    private static ItemStack takeHealthiestTool(ServerPlayer player, ItemStack prototype) {
        int bestSlot = -1;
        int bestRemaining = -1;
        for (int slot = 9; slot < Math.min(36, player.getInventory().getContainerSize()); slot++) {
            ItemStack candidate = player.getInventory().getItem(slot);
            if (isMatchingDamageableReplacement(candidate, prototype)) {
                int remaining = candidate.getMaxDamage() - candidate.getDamageValue();
                // The strict comparison keeps the lowest slot on ties, and the starting value of
                // -1 lets any match win. Example: 100 left in slot 12 and 300 in slot 20 picks
                // slot 20.
                if (remaining > bestRemaining) {
                    bestRemaining = remaining;
                    bestSlot = slot;
                }
            }
        }
        if (bestSlot < 0) {
            return ItemStack.EMPTY;
        }
        ItemStack replacement = player.getInventory().getItem(bestSlot).copy();
        player.getInventory().setItem(bestSlot, ItemStack.EMPTY);
        return replacement;
    }

    private static boolean isMatchingDamageableReplacement(ItemStack candidate, ItemStack prototype) {
        if (candidate.isEmpty() || !candidate.isDamageableItem() || candidate.getItem() != prototype.getItem()) {
            return false;
        }
        // Compare components while ignoring wear.
        ItemStack normalizedCandidate = candidate.copyWithCount(1);
        ItemStack normalizedPrototype = prototype.copyWithCount(1);
        // Zeroing damage on both single-item copies means any other difference, such as
        // enchantments, still blocks the match.
        normalizedCandidate.setDamageValue(0);
        normalizedPrototype.setDamageValue(0);
        return ItemStack.isSameItemSameComponents(normalizedCandidate, normalizedPrototype);
    }

    private static InteractionResult reverseItemFrame(Player player, Level level, InteractionHand hand, Entity entity, EntityHitResult hitResult) {
        if (hand == InteractionHand.MAIN_HAND
                && player.getItemInHand(hand).isEmpty()
                && player.isShiftKeyDown()
                && entity instanceof ItemFrame frame
                && player.getAbilities().mayBuild) {
            // Rotation changes only on the server, while SUCCESS is returned on both sides so the
            // interaction is consumed.
            if (!level.isClientSide()) {
                // Step the rotation back by one of its eight positions.
                frame.setRotation((frame.getRotation() + 7) % 8);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    private static final class RestockState {
        /**
         * Starting at -1 means the first tick never matches a real slot. The zero default counts
         * also block any refill before one snapshot exists.
         */
        private int selectedSlot = -1;
        private int previousCount;
        private ItemStack prototype = ItemStack.EMPTY;
        private int previousOffhandCount;
        private ItemStack offhandPrototype = ItemStack.EMPTY;
        private final EnumMap<EquipmentSlot, ItemStack> armorPrototypes = new EnumMap<>(EquipmentSlot.class);
    }
}
