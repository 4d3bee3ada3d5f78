// Stand-in for Minecraft's ValueOutput: where a block entity or entity writes its saved values by key.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
	void putInt(String key, int value);

	void putLong(String key, long value);

	void putFloat(String key, float value);

	void putDouble(String key, double value);

	void putBoolean(String key, boolean value);

	void putString(String key, String value);

	void putIntArray(String key, int[] value);

	void discard(String key);

	ValueOutput child(String key);

	<T> ValueOutputList<T> list(String key, Codec<T> codec);

	<T> void store(String key, Codec<T> codec, T value);

	default <T> void storeNullable(String key, Codec<T> codec, T value) {
		if (value != null) {
			store(key, codec, value);
		}
	}

	/** A list written element by element. */
	interface ValueOutputList<T> {
		void add(T value);

		boolean isEmpty();
	}
}
