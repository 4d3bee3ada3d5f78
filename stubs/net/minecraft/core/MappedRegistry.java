// Stand-in for Minecraft's MappedRegistry: the registry implementation; its lookups are the points LegacyBarrelAliasesMixin rewrites.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> extends Registry<T> {
	/**
	 * Takes a fallback id here, whereas in Minecraft only the defaulted registry has one.
	 */
	public MappedRegistry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) {
		super(key, defaultId);
	}

	@Override
	public T getValue(Identifier id) {
		return super.getValue(id);
	}

	@Override
	public boolean containsKey(Identifier id) {
		return super.containsKey(id);
	}

	@Override
	public T getValue(ResourceKey<T> elementKey) {
		return super.getValue(elementKey);
	}

	@Override
	public Optional<Holder.Reference<T>> get(ResourceKey<T> elementKey) {
		return super.get(elementKey);
	}

	@Override
	public boolean containsKey(ResourceKey<T> elementKey) {
		return super.containsKey(elementKey);
	}
}
