// Stand-in for Minecraft's HolderLookup: lookups of registry elements; Provider hands out one per registry.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
	interface Provider {
		<T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

		@SuppressWarnings("unchecked")
		default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
			return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry " + key));
		}
	}
}
