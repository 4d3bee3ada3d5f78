// Stand-in for Minecraft's HolderSet: a list of holders, direct or named by a tag (resolved from the tag's data file when read).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
	List<Holder<T>> contents();

	default Stream<Holder<T>> stream() {
		return contents().stream();
	}

	default int size() {
		return contents().size();
	}

	/**
	 * This stub matches by holder or value identity, whereas Minecraft's named set asks whether
	 * the holder carries its tag.
	 */
	default boolean contains(Holder<T> holder) {
		return contents().stream().anyMatch(h -> h == holder || h.value() == holder.value());
	}

	@Override
	default Iterator<Holder<T>> iterator() {
		return contents().iterator();
	}

	@SafeVarargs
	static <T> HolderSet<T> direct(Holder<T>... holders) {
		List<Holder<T>> list = List.of(holders);
		return () -> list;
	}

	static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
		List<Holder<T>> list = new ArrayList<>(holders);
		return () -> list;
	}

	final class Named<T> implements HolderSet<T> {
		private final TagKey<T> key;
		private final Supplier<List<Holder<T>>> members;

		public Named(TagKey<T> key, Supplier<List<Holder<T>>> members) {
			this.key = key;
			this.members = members;
		}

		public TagKey<T> key() {
			return key;
		}

		@Override
		public List<Holder<T>> contents() {
			return members.get();
		}
	}
}
