// Stand-in for Minecraft's DataComponentMap: an immutable set of components, built with a Builder.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A final class in this stub and not iterable, while Minecraft's DataComponentMap is an interface
 * whose components can be iterated as typed pairs.
 */
public final class DataComponentMap implements DataComponentGetter {
	public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
	private final Map<DataComponentType<?>, Object> values;

	private DataComponentMap(Map<DataComponentType<?>, Object> values) {
		this.values = values;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) values.get(type);
	}

	public boolean has(DataComponentType<?> type) {
		return values.containsKey(type);
	}

	public Set<DataComponentType<?>> keySet() {
		return values.keySet();
	}

	public Map<DataComponentType<?>, Object> asMap() {
		return values;
	}

	public int size() {
		return values.size();
	}

	public static final class Builder {
		private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

		public <T> Builder set(DataComponentType<T> type, T value) {
			if (value == null) {
				values.remove(type);
			} else {
				values.put(type, value);
			}
			return this;
		}

		public Builder addAll(DataComponentMap map) {
			values.putAll(map.values);
			return this;
		}

		public DataComponentMap build() {
			return new DataComponentMap(Map.copyOf(values));
		}
	}
}
