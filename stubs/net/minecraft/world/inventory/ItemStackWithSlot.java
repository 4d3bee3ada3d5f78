// Stand-in for Minecraft's ItemStackWithSlot: a saved stack with the slot it sits in.
package net.minecraft.world.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.world.item.ItemStack;

public record ItemStackWithSlot(int slot, ItemStack stack) {
	public static final Codec<ItemStackWithSlot> CODEC = Codec.of(ItemStackWithSlot::toPlain, ItemStackWithSlot::fromPlain);

	public boolean isValidInContainer(int size) {
		return slot >= 0 && slot < size;
	}

	private static Object toPlain(ItemStackWithSlot value) {
		Map<String, Object> plain = new LinkedHashMap<>();
		plain.put("Slot", value.slot);
		Object stack = ItemStack.CODEC.encode(value.stack);
		if (stack instanceof Map<?, ?> map) {
			map.forEach((key, entry) -> plain.put(String.valueOf(key), entry));
		}
		return plain;
	}

	private static ItemStackWithSlot fromPlain(Object data) {
		if (!(data instanceof Map<?, ?> map) || !(map.get("Slot") instanceof Number slot)) {
			throw new IllegalArgumentException("Not a slot stack: " + data);
		}
		return new ItemStackWithSlot(slot.intValue() & 255, ItemStack.CODEC.decode(map));
	}
}
