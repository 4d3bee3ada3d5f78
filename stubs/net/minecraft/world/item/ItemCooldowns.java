// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ItemCooldowns {
	private final Map<Identifier, Integer> endTicks = new HashMap<>();
	private int tickCount;

	public Identifier getCooldownGroup(ItemStack stack) {
		return BuiltInRegistries.ITEM.getKey(stack.getItem());
	}

	public boolean isOnCooldown(ItemStack stack) {
		Integer end = endTicks.get(getCooldownGroup(stack));
		return end != null && end > tickCount;
	}

	public float getCooldownPercent(ItemStack stack, float partialTick) {
		Integer end = endTicks.get(getCooldownGroup(stack));
		// Divides by a fixed 20 ticks; Minecraft divides by the cooldown's own length.
		return end == null || end <= tickCount ? 0.0F : Math.min(1.0F, (end - tickCount - partialTick) / 20.0F);
	}

	public void addCooldown(ItemStack stack, int ticks) {
		endTicks.put(getCooldownGroup(stack), tickCount + ticks);
	}

	public void removeCooldown(Identifier group) {
		endTicks.remove(group);
	}

	public void tick() {
		tickCount++;
		endTicks.values().removeIf(end -> end <= tickCount);
	}
}
