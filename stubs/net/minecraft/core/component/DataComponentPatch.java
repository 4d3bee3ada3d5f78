// Stand-in for Minecraft's DataComponentPatch: a stack's component changes against its item's defaults (set values and removals).
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class DataComponentPatch {
	public static final DataComponentPatch EMPTY = new DataComponentPatch(Map.of());
	private final Map<DataComponentType<?>, Optional<?>> changes;

	private DataComponentPatch(Map<DataComponentType<?>, Optional<?>> changes) {
		this.changes = changes;
	}

	/** The differences of current against defaults. */
	public static DataComponentPatch between(Map<DataComponentType<?>, Object> defaults, Map<DataComponentType<?>, Object> current) {
		Map<DataComponentType<?>, Optional<?>> changes = new LinkedHashMap<>();
		current.forEach((type, value) -> {
			if (!value.equals(defaults.get(type))) {
				changes.put(type, Optional.of(value));
			}
		});
		defaults.keySet().forEach(type -> {
			if (!current.containsKey(type)) {
				changes.put(type, Optional.empty());
			}
		});
		return new DataComponentPatch(Map.copyOf(changes));
	}

	public static Builder builder() {
		return new Builder();
	}

	/** Applies the changes to a component map. */
	public void applyTo(Map<DataComponentType<?>, Object> components) {
		changes.forEach((type, value) -> {
			if (value.isPresent()) {
				components.put(type, value.get());
			} else {
				components.remove(type);
			}
		});
	}

	@SuppressWarnings("unchecked")
	public <T> Optional<? extends T> get(DataComponentType<? extends T> type) {
		return (Optional<? extends T>) changes.get(type);
	}

	public boolean isEmpty() {
		return changes.isEmpty();
	}

	public int size() {
		return changes.size();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof DataComponentPatch patch && patch.changes.equals(changes);
	}

	@Override
	public int hashCode() {
		return changes.hashCode();
	}

	public static final class Builder {
		private final Map<DataComponentType<?>, Optional<?>> changes = new LinkedHashMap<>();

		public <T> Builder set(DataComponentType<T> type, T value) {
			changes.put(type, Optional.of(value));
			return this;
		}

		public Builder remove(DataComponentType<?> type) {
			changes.put(type, Optional.empty());
			return this;
		}

		/**
		 * Always returns a new patch, even with no changes, where Minecraft's builder returns
		 * EMPTY; equals still treats the two alike.
		 */
		public DataComponentPatch build() {
			return new DataComponentPatch(Map.copyOf(changes));
		}
	}
}
