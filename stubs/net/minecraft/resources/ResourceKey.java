// Stand-in for Minecraft's ResourceKey: a registry's id plus an element's id, interned.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
	/**
	 * Keys are held strongly and never dropped; Minecraft keeps its interned keys through weak
	 * references.
	 */
	private static final Map<String, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
	private final Identifier registryName;
	private final Identifier identifier;

	private ResourceKey(Identifier registryName, Identifier identifier) {
		this.registryName = registryName;
		this.identifier = identifier;
	}

	@SuppressWarnings("unchecked")
	public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier id) {
		return (ResourceKey<T>) KEYS.computeIfAbsent(registry.identifier + " / " + id, k -> new ResourceKey<>(registry.identifier, id));
	}

	@SuppressWarnings("unchecked")
	public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier id) {
		Identifier root = Identifier.withDefaultNamespace("root");
		return (ResourceKey<Registry<T>>) KEYS.computeIfAbsent(root + " / " + id, k -> new ResourceKey<>(root, id));
	}

	public Identifier identifier() {
		return identifier;
	}

	public Identifier registry() {
		return registryName;
	}

	public boolean isFor(ResourceKey<? extends Registry<?>> registry) {
		return registryName.equals(registry.identifier());
	}

	@Override
	public String toString() {
		return "ResourceKey[" + registryName + " / " + identifier + "]";
	}
}
