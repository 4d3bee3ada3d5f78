/*
 * Sends an action-bar warning when a held or worn damageable item crosses into a lower durability
 * band. A server-tick hook checks every online player once per 20 ticks. Per-player, per-slot
 * state remembers which stack was seen and the band already warned about. Each check shows at most
 * one message, for the item in the worst band, with ties going to the fewer remaining uses.
 */
package net.callarel.industrialsteel;

import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** Action-bar warning when a directly held tool or worn armour becomes nearly exhausted. */
public final class DurabilityWarningsQoL implements ModInitializer {
	private static final EquipmentSlot[] WATCHED_SLOTS = {
		EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND,
		EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
	};
	/**
	 * Keyed weakly by player, so entries go away once a player object is no longer referenced.
	 */
	private static final Map<ServerPlayer, EnumMap<EquipmentSlot, WarningState>> WARNINGS = new WeakHashMap<>();
	/**
	 * Counts END_SERVER_TICK callbacks itself, independent of the server's own tick count.
	 */
	private static long ticks;

	@Override
	public void onInitialize() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			if (++ticks % 20 != 0) return;
			for (ServerPlayer player : server.getPlayerList().getPlayers()) checkPlayer(player);
		});
	}

	private static void checkPlayer(ServerPlayer player) {
		EnumMap<EquipmentSlot, WarningState> states = WARNINGS.computeIfAbsent(player,
				ignored -> new EnumMap<>(EquipmentSlot.class));
		WarningCandidate best = null;
		for (EquipmentSlot slot : WATCHED_SLOTS) {
			ItemStack stack = player.getItemBySlot(slot);
			// Empty or undamageable slots drop their state, so a later item there starts fresh.
			if (stack.isEmpty() || !stack.isDamageableItem()) { states.remove(slot); continue; }
			WarningState previous = states.get(slot);
			// Identity check: a different stack object in the slot starts fresh at stage 0.
			if (previous == null || previous.stack != stack) {
				previous = new WarningState(stack);
				states.put(slot, previous);
			}
			int remaining = stack.getMaxDamage() - stack.getDamageValue();
			int stage = warningStage(remaining, stack.getMaxDamage());
			// Repair lowers the stored stage, so the warning can fire again if durability drops
			// later.
			if (stage < previous.stage) previous.stage = stage;
			// Only a rise in stage produces a candidate, so each band warns once per stack.
			if (stage > previous.stage) {
				previous.stage = stage;
				if (best == null || stage > best.stage
						|| stage == best.stage && remaining < best.remaining) {
					best = new WarningCandidate(previous, stack, remaining, stage);
				}
			}
		}
		if (best == null) return;
		// Stage 3 shows red, stage 2 gold and stage 1 yellow.
		ChatFormatting color = best.stage >= 3 ? ChatFormatting.RED
				: best.stage == 2 ? ChatFormatting.GOLD : ChatFormatting.YELLOW;
		player.sendOverlayMessage(Component.translatable("message.ideas.durability_warning",
				best.stack.getHoverName(), best.remaining).withStyle(color));
	}

	private static int warningStage(int remaining, int maximum) {
		// Percent comparisons use long arithmetic: max 250 and remaining 20 gives 2000 ≤ 2500, so
		// stage 2; 5% or less is 3, 20% or less is 1.
		long scaled = remaining * 100L;
		if (scaled <= maximum * 5L) return 3;
		if (scaled <= maximum * 10L) return 2;
		if (scaled <= maximum * 20L) return 1;
		return 0;
	}

	private static final class WarningState {
		private final ItemStack stack;
		private int stage;
		private WarningState(ItemStack stack) { this.stack = stack; }
	}
	private record WarningCandidate(WarningState state, ItemStack stack, int remaining, int stage) {}
}
