// Stand-in for Minecraft's TagValueOutput/TagValueInput pair: saved values kept by key in memory, readable back through asInput().
package net.minecraft.world.level.storage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

public class TagValueOutput implements ValueOutput {
	private final Map<String, Object> values;

	public TagValueOutput() {
		this(new LinkedHashMap<>());
	}

	private TagValueOutput(Map<String, Object> values) {
		this.values = values;
	}

	public static TagValueOutput createWithoutContext() {
		return new TagValueOutput();
	}

	public Map<String, Object> values() {
		return values;
	}

	public ValueInput asInput() {
		return new Input(values);
	}

	@Override
	public void putInt(String key, int value) {
		values.put(key, value);
	}

	@Override
	public void putLong(String key, long value) {
		values.put(key, value);
	}

	@Override
	public void putFloat(String key, float value) {
		values.put(key, value);
	}

	@Override
	public void putDouble(String key, double value) {
		values.put(key, value);
	}

	@Override
	public void putBoolean(String key, boolean value) {
		values.put(key, value);
	}

	@Override
	public void putString(String key, String value) {
		values.put(key, value);
	}

	@Override
	public void putIntArray(String key, int[] value) {
		values.put(key, value.clone());
	}

	@Override
	public void discard(String key) {
		values.remove(key);
	}

	@Override
	public ValueOutput child(String key) {
		TagValueOutput child = new TagValueOutput();
		values.put(key, child.values);
		return child;
	}

	@Override
	public <T> ValueOutputList<T> list(String key, Codec<T> codec) {
		List<Object> list = new ArrayList<>();
		values.put(key, list);
		return new ValueOutputList<>() {
			@Override
			public void add(T value) {
				list.add(value);
			}

			@Override
			public boolean isEmpty() {
				return list.isEmpty();
			}
		};
	}

	@Override
	public <T> void store(String key, Codec<T> codec, T value) {
		// The codec goes unused: the value itself is kept rather than encoded as the game does it,
		// so later changes to a mutable value show through.
		values.put(key, value);
	}

	private record Input(Map<String, Object> values) implements ValueInput {
		private <T> Optional<T> get(String key, Class<T> type) {
			Object value = values.get(key);
			return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
		}

		@Override
		public Optional<Integer> getInt(String key) {
			return get(key, Integer.class);
		}

		@Override
		public int getIntOr(String key, int fallback) {
			return get(key, Number.class).map(Number::intValue).orElse(fallback);
		}

		@Override
		public long getLongOr(String key, long fallback) {
			return get(key, Number.class).map(Number::longValue).orElse(fallback);
		}

		@Override
		public float getFloatOr(String key, float fallback) {
			return get(key, Number.class).map(Number::floatValue).orElse(fallback);
		}

		@Override
		public double getDoubleOr(String key, double fallback) {
			return get(key, Number.class).map(Number::doubleValue).orElse(fallback);
		}

		@Override
		public boolean getBooleanOr(String key, boolean fallback) {
			return get(key, Boolean.class).orElse(fallback);
		}

		@Override
		public Optional<String> getString(String key) {
			return get(key, String.class);
		}

		@Override
		public String getStringOr(String key, String fallback) {
			return get(key, String.class).orElse(fallback);
		}

		@Override
		public Optional<int[]> getIntArray(String key) {
			return get(key, int[].class).map(int[]::clone);
		}

		@SuppressWarnings("unchecked")
		@Override
		public Optional<ValueInput> child(String key) {
			return get(key, Map.class).map(map -> new Input((Map<String, Object>) map));
		}

		@Override
		public ValueInput childOrEmpty(String key) {
			return child(key).orElseGet(() -> new Input(Map.of()));
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> Optional<T> read(String key, Codec<T> codec) {
			// The codec is ignored and the stored object is cast unchecked, so a value of another
			// type fails only where the caller uses it.
			return Optional.ofNullable((T) values.get(key));
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> Stream<T> listOrEmpty(String key, Codec<T> codec) {
			return get(key, List.class).map(list -> ((List<T>) list).stream()).orElseGet(Stream::empty);
		}

		@Override
		public boolean contains(String key) {
			return values.containsKey(key);
		}
	}
}
