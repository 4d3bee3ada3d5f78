// Stand-in for Minecraft's Holder: a registry element with its key, or a bare value.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();

	Optional<ResourceKey<T>> unwrapKey();

	default boolean is(TagKey<T> tag) {
		return false;
	}

	default boolean is(ResourceKey<T> key) {
		return unwrapKey().map(k -> k == key).orElse(false);
	}

	default boolean is(net.minecraft.resources.Identifier id) {
		return unwrapKey().map(k -> k.identifier().equals(id)).orElse(false);
	}

	default boolean isBound() {
		return value() != null;
	}

	/** The element's id as text, or "[unregistered]" for a bare value. */
	default String getRegisteredName() {
		return unwrapKey().map(k -> k.identifier().toString()).orElse("[unregistered]");
	}

	default boolean is(java.util.function.Predicate<ResourceKey<T>> predicate) {
		return unwrapKey().map(predicate::test).orElse(false);
	}

	default java.util.stream.Stream<TagKey<T>> tags() {
		return java.util.stream.Stream.empty();
	}

	static <T> Holder<T> direct(T value) {
		return new Direct<>(value);
	}

	record Direct<T>(T value) implements Holder<T> {
		@Override
		public Optional<ResourceKey<T>> unwrapKey() {
			return Optional.empty();
		}
	}

	final class Reference<T> implements Holder<T> {
		private final Registry<T> registry;
		private final ResourceKey<T> key;
		private final T value;

		Reference(Registry<T> registry, ResourceKey<T> key, T value) {
			this.registry = registry;
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() {
			return key;
		}

		@Override
		public T value() {
			return value;
		}

		@Override
		public Optional<ResourceKey<T>> unwrapKey() {
			return Optional.of(key);
		}

		/**
		 * Tags are read from data files on each call here, not from the tags bound to the holder
		 * at data load as in Minecraft.
		 */
		@Override
		public boolean is(TagKey<T> tag) {
			return registry.isInTag(value, tag);
		}

		@Override
		public String toString() {
			return "Reference{" + key.identifier() + "}";
		}
	}
}
