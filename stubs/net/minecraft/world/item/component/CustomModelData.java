// Stand-in for Minecraft's CustomModelData: floats, flags, strings and colours that select an item model variant.
package net.minecraft.world.item.component;

import java.util.List;

public record CustomModelData(List<Float> floats, List<Boolean> flags, List<String> strings, List<Integer> colors) {
	public static final CustomModelData EMPTY = new CustomModelData(List.of(), List.of(), List.of(), List.of());

	public CustomModelData {
		floats = List.copyOf(floats);
		flags = List.copyOf(flags);
		strings = List.copyOf(strings);
		colors = List.copyOf(colors);
	}

	public Float getFloat(int index) {
		return index >= 0 && index < floats.size() ? floats.get(index) : null;
	}

	public Boolean getBoolean(int index) {
		return index >= 0 && index < flags.size() ? flags.get(index) : null;
	}

	public String getString(int index) {
		return index >= 0 && index < strings.size() ? strings.get(index) : null;
	}

	public Integer getColor(int index) {
		return index >= 0 && index < colors.size() ? colors.get(index) : null;
	}
}
