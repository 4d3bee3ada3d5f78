// Stand-in for Minecraft's CompoundTag: named values of NBT data.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class CompoundTag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
		return copy;
	}

	public Set<String> keySet() {
		return values.keySet();
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	public int size() {
		return values.size();
	}

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	public void remove(String key) {
		values.remove(key);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putLong(String key, long value) {
		values.put(key, value);
	}

	/**
	 * Stores a Boolean in this stub, so getInt on it is empty and getBoolean on a number is empty,
	 * while Minecraft stores a byte 1 or 0 and reads any nonzero number as true.
	 */
	public void putBoolean(String key, boolean value) {
		values.put(key, value);
	}

	public void putFloat(String key, float value) {
		values.put(key, value);
	}

	public void putDouble(String key, double value) {
		values.put(key, value);
	}

	public void put(String key, CompoundTag value) {
		values.put(key, value);
	}

	private <T> Optional<T> typed(String key, Class<T> type) {
		Object value = values.get(key);
		return type.isInstance(value) ? Optional.of(type.cast(value)) : Optional.empty();
	}

	public Optional<String> getString(String key) {
		return typed(key, String.class);
	}

	public Optional<Integer> getInt(String key) {
		return typed(key, Number.class).map(Number::intValue);
	}

	public Optional<Long> getLong(String key) {
		return typed(key, Number.class).map(Number::longValue);
	}

	public Optional<Boolean> getBoolean(String key) {
		return typed(key, Boolean.class);
	}

	public Optional<Double> getDouble(String key) {
		return typed(key, Number.class).map(Number::doubleValue);
	}

	public Optional<CompoundTag> getCompound(String key) {
		return typed(key, CompoundTag.class);
	}

	public String getStringOr(String key, String fallback) {
		return getString(key).orElse(fallback);
	}

	public int getIntOr(String key, int fallback) {
		return getInt(key).orElse(fallback);
	}

	public long getLongOr(String key, long fallback) {
		return getLong(key).orElse(fallback);
	}

	public boolean getBooleanOr(String key, boolean fallback) {
		return getBoolean(key).orElse(fallback);
	}

	public double getDoubleOr(String key, double fallback) {
		return getDouble(key).orElse(fallback);
	}

	public CompoundTag getCompoundOrEmpty(String key) {
		return getCompound(key).orElseGet(CompoundTag::new);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof CompoundTag tag && tag.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		// Prints the Java map form, as {n=1}, while Minecraft prints SNBT, as {n:1}.
		return values.toString();
	}

	/** Stores the value in the codec's encoded form (maps become compounds). */
	public <T> void store(String key, com.mojang.serialization.Codec<T> codec, T value) {
		values.put(key, toTag(codec.encode(value)));
	}

	/** Reads a value stored with a codec; empty if the key is missing or its data does not decode. */
	public <T> Optional<T> read(String key, com.mojang.serialization.Codec<T> codec) {
		if (!values.containsKey(key)) {
			return Optional.empty();
		}
		try {
			return Optional.ofNullable(codec.decode(toPlain(values.get(key))));
		} catch (RuntimeException e) {
			return Optional.empty();
		}
	}

	private static Object toTag(Object plain) {
		if (plain instanceof Map<?, ?> map) {
			CompoundTag tag = new CompoundTag();
			map.forEach((key, value) -> tag.values.put(String.valueOf(key), toTag(value)));
			return tag;
		}
		if (plain instanceof java.util.List<?> list) {
			return list.stream().map(CompoundTag::toTag).toList();
		}
		return plain;
	}

	private static Object toPlain(Object tagValue) {
		if (tagValue instanceof CompoundTag tag) {
			Map<String, Object> map = new LinkedHashMap<>();
			tag.values.forEach((key, value) -> map.put(key, toPlain(value)));
			return map;
		}
		if (tagValue instanceof java.util.List<?> list) {
			return list.stream().map(CompoundTag::toPlain).toList();
		}
		return tagValue;
	}
}
