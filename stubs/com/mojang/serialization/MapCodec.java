// Stand-in for the serialization library's MapCodec: reads and writes a value as entries of a map (a record's fields).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
	/**
	 * Reads from and writes into a plain map and returns the value directly, unlike the library,
	 * which goes through DynamicOps and returns a DataResult.
	 */
	public abstract A decode(Map<String, Object> map);

	public abstract void encode(A value, Map<String, Object> map);

	public static <A> MapCodec<A> unit(A value) {
		return of(map -> value, (ignored, map) -> { });
	}

	public static <A> MapCodec<A> of(Function<Map<String, Object>, A> decoder, java.util.function.BiConsumer<A, Map<String, Object>> encoder) {
		return new MapCodec<>() {
			public A decode(Map<String, Object> map) {
				return decoder.apply(map);
			}

			public void encode(A value, Map<String, Object> map) {
				encoder.accept(value, map);
			}
		};
	}

	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return RecordCodecBuilder.of(getter, this);
	}

	public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		MapCodec<A> self = this;
		return of(map -> to.apply(self.decode(map)), (value, map) -> self.encode(from.apply(value), map));
	}

	public Codec<A> codec() {
		MapCodec<A> self = this;
		return Codec.of(value -> {
			Map<String, Object> map = new LinkedHashMap<>();
			self.encode(value, map);
			return map;
		}, data -> {
			// A non-map input throws here, while the library reports the failure as an error
			// DataResult.
			if (!(data instanceof Map<?, ?> map)) {
				throw new IllegalArgumentException("Not a map: " + data);
			}
			@SuppressWarnings("unchecked")
			Map<String, Object> fields = (Map<String, Object>) map;
			return self.decode(fields);
		});
	}
}
