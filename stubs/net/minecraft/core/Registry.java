// Stand-in for Minecraft's Registry: keeps what is registered (id, key, order), looks up both ways, and answers tags from data files.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;

public class Registry<T> implements Iterable<T>, HolderLookup<T> {
	public static final ResourceKey<Registry<net.minecraft.world.level.block.Block>> BLOCK_REGISTRY = net.minecraft.core.registries.Registries.BLOCK;
	public static final ResourceKey<Registry<net.minecraft.world.item.Item>> ITEM_REGISTRY = net.minecraft.core.registries.Registries.ITEM;
	public static final ResourceKey<Registry<net.minecraft.world.entity.EntityType<?>>> ENTITY_TYPE_REGISTRY = net.minecraft.core.registries.Registries.ENTITY_TYPE;
	public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.ConfiguredFeature<?, ?>>> CONFIGURED_FEATURE_REGISTRY = net.minecraft.core.registries.Registries.CONFIGURED_FEATURE;
	public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.placement.PlacedFeature>> PLACED_FEATURE_REGISTRY = net.minecraft.core.registries.Registries.PLACED_FEATURE;
	public static final Registry<net.minecraft.world.level.block.Block> BLOCK = net.minecraft.core.registries.BuiltInRegistries.BLOCK;
	public static final Registry<net.minecraft.world.item.Item> ITEM = net.minecraft.core.registries.BuiltInRegistries.ITEM;
	public static final Registry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPE = net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE;
	public static final Registry<net.minecraft.world.level.block.entity.BlockEntityType<?>> BLOCK_ENTITY_TYPE = net.minecraft.core.registries.BuiltInRegistries.BLOCK_ENTITY_TYPE;
	public static final ResourceKey<Registry<net.minecraft.world.level.material.Fluid>> FLUID_REGISTRY = net.minecraft.core.registries.Registries.FLUID;
	public static final Registry<net.minecraft.world.level.material.Fluid> FLUID = net.minecraft.core.registries.BuiltInRegistries.FLUID;
	public static final Registry<net.minecraft.world.inventory.MenuType<?>> MENU = net.minecraft.core.registries.BuiltInRegistries.MENU;
	public static final Registry<net.minecraft.world.item.crafting.RecipeSerializer<?>> RECIPE_SERIALIZER = net.minecraft.core.registries.BuiltInRegistries.RECIPE_SERIALIZER;
	public static final Registry<net.minecraft.sounds.SoundEvent> SOUND_EVENT = net.minecraft.core.registries.BuiltInRegistries.SOUND_EVENT;
	public static final Registry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPE = net.minecraft.core.registries.BuiltInRegistries.PARTICLE_TYPE;
	public static final Registry<net.minecraft.world.item.crafting.RecipeType<?>> RECIPE_TYPE = net.minecraft.core.registries.BuiltInRegistries.RECIPE_TYPE;
	private final ResourceKey<? extends Registry<T>> key;
	private final Identifier defaultId;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final List<Holder.Reference<T>> ordered = new ArrayList<>();

	public Registry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) {
		this.key = key;
		this.defaultId = defaultId;
	}

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		registry.add(ResourceKey.create(registry.key, id), value);
		return value;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		registry.add(key, value);
		return value;
	}

	public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
		return registry.add(key, value);
	}

	public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
		return registry.add(ResourceKey.create(registry.key, id), value);
	}

	/**
	 * Only a repeated id throws here. Minecraft also rejects a value registered twice and any
	 * registration once the registry is frozen. This stub instead points the value's holder at the
	 * newest id.
	 */
	private Holder.Reference<T> add(ResourceKey<T> elementKey, T value) {
		if (byId.containsKey(elementKey.identifier())) {
			throw new IllegalStateException("Duplicate registration of " + elementKey.identifier() + " in " + key.identifier());
		}
		Holder.Reference<T> holder = new Holder.Reference<>(this, elementKey, value);
		byId.put(elementKey.identifier(), holder);
		byValue.put(value, holder);
		ordered.add(holder);
		return holder;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public Identifier getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder != null ? holder.key().identifier() : defaultId;
	}

	public Optional<ResourceKey<T>> getResourceKey(T value) {
		return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
	}

	public int getId(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? -1 : ordered.indexOf(holder);
	}

	public T byId(int id) {
		return id >= 0 && id < ordered.size() ? ordered.get(id).value() : defaultValue();
	}

	private T defaultValue() {
		Holder.Reference<T> fallback = defaultId == null ? null : byId.get(defaultId);
		return fallback == null ? null : fallback.value();
	}

	public T getValue(Identifier id) {
		Holder.Reference<T> holder = id == null ? null : byId.get(id);
		return holder != null ? holder.value() : defaultValue();
	}

	public T getValue(ResourceKey<T> elementKey) {
		Holder.Reference<T> holder = elementKey == null ? null : byId.get(elementKey.identifier());
		return holder == null ? null : holder.value();
	}

	public Optional<T> getOptional(ResourceKey<T> elementKey) {
		return elementKey == null ? Optional.empty() : getOptional(elementKey.identifier());
	}

	public Optional<T> getOptional(Identifier id) {
		return Optional.ofNullable(byId.get(id)).map(Holder.Reference::value);
	}

	public Optional<Holder.Reference<T>> get(Identifier id) {
		return Optional.ofNullable(byId.get(id));
	}

	public Optional<Holder.Reference<T>> get(ResourceKey<T> elementKey) {
		return Optional.ofNullable(byId.get(elementKey.identifier()));
	}

	public Holder.Reference<T> getOrThrow(ResourceKey<T> elementKey) {
		return get(elementKey).orElseThrow(() -> new IllegalStateException("Missing " + elementKey));
	}

	public boolean containsKey(Identifier id) {
		return byId.containsKey(id);
	}

	public boolean containsKey(ResourceKey<T> elementKey) {
		return byId.containsKey(elementKey.identifier());
	}

	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder != null ? holder : Holder.direct(value);
	}

	public Set<Identifier> keySet() {
		return byId.keySet();
	}

	/**
	 * The entries map identifiers to holders here, whereas Minecraft's entrySet pairs resource
	 * keys with values.
	 */
	public Set<Map.Entry<Identifier, Holder.Reference<T>>> entrySet() {
		return byId.entrySet();
	}

	public Stream<Holder.Reference<T>> listElements() {
		return ordered.stream();
	}

	public Stream<T> stream() {
		return ordered.stream().map(Holder.Reference::value);
	}

	public int size() {
		return ordered.size();
	}

	/**
	 * Membership comes from the tag's data file through TagLoader on every call, whereas Minecraft
	 * answers from tags bound to holders at data load.
	 */
	public boolean isInTag(T value, TagKey<T> tag) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder != null && TagLoader.members(key.identifier(), tag.location()).contains(holder.key().identifier());
	}

	public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
		Set<Identifier> members = TagLoader.members(key.identifier(), tag.location());
		List<Holder<T>> result = new ArrayList<>();
		for (Holder.Reference<T> holder : ordered) {
			if (members.contains(holder.key().identifier())) {
				result.add(holder);
			}
		}
		return result;
	}

	/** The holders of a tag, read from its data file each time (so tags filled later are seen). */
	@Override
	public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
		// Present for any tag, unlike Minecraft, which gives empty for a tag that is not loaded.
		return Optional.of(getOrThrow(tag));
	}

	@Override
	public HolderSet.Named<T> getOrThrow(TagKey<T> tag) {
		// Never throws for an unknown tag, unlike Minecraft; the set just comes out empty.
		return new HolderSet.Named<>(tag, () -> {
			List<Holder<T>> result = new ArrayList<>();
			getTagOrEmpty(tag).forEach(result::add);
			return result;
		});
	}

	public Optional<Holder.Reference<T>> get(int id) {
		return id >= 0 && id < ordered.size() ? Optional.of(ordered.get(id)) : Optional.empty();
	}

	public Optional<Holder.Reference<T>> getRandom(net.minecraft.util.RandomSource random) {
		return ordered.isEmpty() ? Optional.empty() : Optional.of(ordered.get(random.nextInt(ordered.size())));
	}

	public Set<ResourceKey<T>> registryKeySet() {
		Set<ResourceKey<T>> keys = new java.util.LinkedHashSet<>();
		ordered.forEach(holder -> keys.add(holder.key()));
		return keys;
	}

	public boolean containsValue(T value) {
		return byValue.containsKey(value);
	}

	@Override
	public Iterator<T> iterator() {
		return stream().iterator();
	}
}
