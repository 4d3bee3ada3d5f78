// Stand-in for Minecraft's StringRepresentable: a value with a serialized name, and the codec of such enums.
package net.minecraft.util;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public interface StringRepresentable {
	String getSerializedName();

	static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
		return new EnumCodec<>(values.get());
	}

	final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
		private final E[] values;

		EnumCodec(E[] values) {
			this.values = values;
		}

		public E byName(String name) {
			for (E value : values) {
				if (value.getSerializedName().equals(name)) {
					return value;
				}
			}
			return null;
		}

		public E byName(String name, E fallback) {
			E value = byName(name);
			return value != null ? value : fallback;
		}

		@Override
		public Object encode(E value) {
			return value.getSerializedName();
		}

		@Override
		public E decode(Object data) {
			// An unknown name throws here; Minecraft's codec instead returns an error result.
			E value = byName(String.valueOf(data));
			if (value == null) {
				throw new IllegalArgumentException("Unknown element name: " + data);
			}
			return value;
		}
	}
}
