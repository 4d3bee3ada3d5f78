// Stand-in for the serialization library's Codec: turns a value into plain data (Map, List, String, Number, Boolean) and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import com.google.gson.JsonElement;

public interface Codec<A> {
	/**
	 * A non-Boolean decodes through parseBoolean, so "yes" gives false where the library fails.
	 */
	Codec<Boolean> BOOL = of(value -> value, data -> data instanceof Boolean b ? b : Boolean.parseBoolean(String.valueOf(data)));
	Codec<Integer> INT = of(value -> value, data -> number(data).intValue());
	Codec<Long> LONG = of(value -> value, data -> number(data).longValue());
	Codec<Float> FLOAT = of(value -> value, data -> number(data).floatValue());
	Codec<Double> DOUBLE = of(value -> value, data -> number(data).doubleValue());
	Codec<String> STRING = of(value -> value, data -> {
		if (data instanceof String s) {
			return s;
		}
		throw new IllegalArgumentException("Not a string: " + data);
	});

	Object encode(A value);

	/** Reads a value back; throws IllegalArgumentException for data it cannot read. */
	A decode(Object data);

	/**
	 * Numeric strings are accepted here, where the library's JsonOps rejects a string in place of
	 * a number.
	 */
	private static Number number(Object data) {
		if (data instanceof Number n) {
			return n;
		}
		try {
			return Double.parseDouble(String.valueOf(data));
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Not a number: " + data);
		}
	}

	static <A> Codec<A> of(Function<? super A, Object> encoder, Function<Object, ? extends A> decoder) {
		return new Codec<>() {
			public Object encode(A value) {
				return encoder.apply(value);
			}

			public A decode(Object data) {
				return decoder.apply(data);
			}
		};
	}

	static <A> Codec<A> unit(A value) {
		return of(ignored -> Map.of(), data -> value);
	}

	static Codec<Integer> intRange(int min, int max) {
		return INT.validate(value -> value >= min && value <= max, "Value outside " + min + ".." + max);
	}

	static Codec<Float> floatRange(float min, float max) {
		return FLOAT.validate(value -> value >= min && value <= max, "Value outside " + min + ".." + max);
	}

	static <E> Codec<List<E>> list(Codec<E> element) {
		return of(values -> {
			List<Object> list = new ArrayList<>();
			values.forEach(value -> list.add(element.encode(value)));
			return list;
		}, data -> {
			List<E> values = new ArrayList<>();
			if (data instanceof List<?> list) {
				list.forEach(item -> values.add(element.decode(item)));
			} else {
				// A lone non-list value becomes a one-element list, where the library's list codec
				// fails.
				values.add(element.decode(data));
			}
			return values;
		});
	}

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
		return of(map -> {
			Map<String, Object> out = new LinkedHashMap<>();
			map.forEach((key, value) -> out.put(String.valueOf(keys.encode(key)), values.encode(value)));
			return out;
		}, data -> {
			Map<K, V> out = new LinkedHashMap<>();
			((Map<?, ?>) data).forEach((key, value) -> out.put(keys.decode(key), values.decode(value)));
			return out;
		});
	}

	default Codec<List<A>> listOf() {
		return list(this);
	}

	/**
	 * Takes a predicate and a message and checks only on decode, where the library's validate
	 * takes a function returning a DataResult and checks both encode and decode.
	 */
	default Codec<A> validate(java.util.function.Predicate<A> check, String message) {
		Codec<A> self = this;
		return of(self::encode, data -> {
			A value = self.decode(data);
			if (!check.test(value)) {
				throw new IllegalArgumentException(message + ": " + value);
			}
			return value;
		});
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		Codec<A> self = this;
		return of(value -> self.encode(from.apply(value)), data -> to.apply(self.decode(data)));
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		Codec<A> self = this;
		return of(value -> self.encode(from.apply(value)), data -> to.apply(self.decode(data)).getOrThrow(IllegalArgumentException::new));
	}

	default MapCodec<A> fieldOf(String name) {
		Codec<A> self = this;
		return MapCodec.of(map -> {
			if (!map.containsKey(name)) {
				throw new IllegalArgumentException("No key " + name + " in " + map);
			}
			return self.decode(map.get(name));
		}, (value, map) -> map.put(name, self.encode(value)));
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		Codec<A> self = this;
		return MapCodec.of(map -> map.containsKey(name) ? self.decode(map.get(name)) : defaultValue, (value, map) -> {
			if (!java.util.Objects.equals(value, defaultValue)) {
				map.put(name, self.encode(value));
			}
		});
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		Codec<A> self = this;
		return MapCodec.of(map -> map.containsKey(name) ? Optional.of(self.decode(map.get(name))) : Optional.<A>empty(),
				(value, map) -> value.ifPresent(present -> map.put(name, self.encode(present))));
	}

	/**
	 * The ops argument is ignored; every input is read as JSON.
	 */
	default DataResult<A> parse(JsonOps ops, JsonElement json) {
		return parse(json);
	}

	default DataResult<A> parse(JsonElement json) {
		try {
			return DataResult.success(decode(JsonOps.toPlain(json)));
		} catch (RuntimeException e) {
			return DataResult.error(e::getMessage);
		}
	}

	default DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
		try {
			return DataResult.success(JsonOps.toJson(encode(value)));
		} catch (RuntimeException e) {
			return DataResult.error(e::getMessage);
		}
	}
}
