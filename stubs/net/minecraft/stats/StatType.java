// Stand-in for Minecraft's StatType: a family of statistics, one per value (item, block, custom id).
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

public class StatType<T> {
	private final Map<T, Stat<T>> stats = new IdentityHashMap<>();
	private final String name;

	public StatType(String name) {
		this.name = name;
	}

	public Stat<T> get(T value) {
		return stats.computeIfAbsent(value, v -> new Stat<>(this, v));
	}

	@Override
	public String toString() {
		return name;
	}
}
