// Stand-in for Minecraft's ValueInput: read access to saved values by key, with defaults for missing keys.
package net.minecraft.world.level.storage;

import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

public interface ValueInput {
	Optional<Integer> getInt(String key);

	int getIntOr(String key, int fallback);

	long getLongOr(String key, long fallback);

	float getFloatOr(String key, float fallback);

	double getDoubleOr(String key, double fallback);

	boolean getBooleanOr(String key, boolean fallback);

	Optional<String> getString(String key);

	String getStringOr(String key, String fallback);

	Optional<int[]> getIntArray(String key);

	Optional<ValueInput> child(String key);

	ValueInput childOrEmpty(String key);

	<T> Optional<T> read(String key, Codec<T> codec);

	<T> Stream<T> listOrEmpty(String key, Codec<T> codec);

	boolean contains(String key);
}
