// Stand-in for Minecraft's RegistryAccess: the built-in registries plus the data-driven ones (biomes, configured/placed features, structures, dimension types, dimensions) read from data/<ns>/... on the class path when first asked for.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.DataFiles;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.JsonFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public class RegistryAccess implements HolderLookup.Provider {
	/** The server's registries (one game, one set). */
	public static final RegistryAccess SERVER = new RegistryAccess();
	private static final Map<ResourceKey<?>, BiConsumer<RegistryAccess, Registry<?>>> LOADERS = new HashMap<>();
	private final Map<ResourceKey<?>, Registry<?>> dynamic = new HashMap<>();

	static {
		loader(Registries.BIOME, RegistryAccess::loadBiomes);
		loader(Registries.CONFIGURED_FEATURE, (access, registry) -> DataFiles.list("worldgen/configured_feature").forEach((id, json) -> {
			ConfiguredFeature<?, ?> feature = readConfiguredFeature(json);
			if (feature != null) {
				Registry.register(registry, id, feature);
			}
		}));
		loader(Registries.PLACED_FEATURE, (access, registry) -> DataFiles.list("worldgen/placed_feature").forEach((id, json) -> Registry.register(registry, id, PlacedFeature.read(json))));
		loader(Registries.STRUCTURE, (access, registry) -> DataFiles.list("worldgen/structure").forEach((id, json) ->
				Registry.register(registry, id, new Structure(Identifier.parse(json.get("type").getAsString()), json.has("biomes") ? json.get("biomes").toString() : ""))));
		loader(Registries.STRUCTURE_SET, RegistryAccess::loadStructureSets);
		loader(Registries.DIMENSION_TYPE, (access, registry) -> {
			Registry.register(registry, Identifier.withDefaultNamespace("overworld"), DimensionType.OVERWORLD);
			Registry.register(registry, Identifier.withDefaultNamespace("the_nether"), DimensionType.NETHER);
			Registry.register(registry, Identifier.withDefaultNamespace("the_end"), DimensionType.END);
			DataFiles.list("dimension_type").forEach((id, json) -> {
				// Files for the three vanilla types are ignored, since those are registered first;
				// in Minecraft a data pack's file replaces them.
				if (!registry.containsKey(id)) {
					Registry.register(registry, id, DimensionType.fromJson(json));
				}
			});
		});
		loader(Registries.LEVEL_STEM, RegistryAccess::loadDimensions);
		loader(Registries.TRIM_MATERIAL, (access, registry) -> DataFiles.list("trim_material").forEach((id, json) -> Registry.register(registry, id,
				new net.minecraft.world.item.equipment.trim.TrimMaterial(json.get("asset_name").getAsString(), description(json)))));
		loader(Registries.TRIM_PATTERN, (access, registry) -> DataFiles.list("trim_pattern").forEach((id, json) -> Registry.register(registry, id,
				new net.minecraft.world.item.equipment.trim.TrimPattern(Identifier.parse(json.get("asset_id").getAsString()), description(json), json.has("decal") && json.get("decal").getAsBoolean()))));
		loader(Registries.PAINTING_VARIANT, (access, registry) -> net.minecraft.world.entity.decoration.painting.PaintingVariants.bootstrap(registry));
	}

	/** Lets another part of the stand-in fill a data-driven registry when it is first asked for. */
	@SuppressWarnings("unchecked")
	public static <T> void loader(ResourceKey<? extends Registry<T>> key, BiConsumer<RegistryAccess, Registry<T>> loader) {
		LOADERS.put(key, (access, registry) -> loader.accept(access, (Registry<T>) registry));
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
		Registry<?> builtIn = BuiltInRegistries.byKey(key);
		if (builtIn != null) {
			return Optional.of((Registry<T>) builtIn);
		}
		synchronized (dynamic) {
			Registry<?> registry = dynamic.get(key);
			// Any key that is not built in gets a new registry, possibly empty, instead of the
			// empty Optional Minecraft gives, so a missing registry never fails here.
			if (registry == null) {
				registry = new MappedRegistry<>((ResourceKey<Registry<T>>) (ResourceKey<?>) key, null);
				dynamic.put(key, registry);
				BiConsumer<RegistryAccess, Registry<?>> loader = LOADERS.get(key);
				if (loader != null) {
					loader.accept(this, registry);
				}
			}
			return Optional.of((Registry<T>) registry);
		}
	}

	@Override
	public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		return this.<T>lookup(key).orElseThrow();
	}

	public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		return lookupOrThrow(key);
	}

	/** A configured feature from data: {"type": feature id, "config": {...}}; null for an unknown feature type. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static ConfiguredFeature<?, ?> readConfiguredFeature(JsonObject json) {
		Identifier type = Identifier.parse(json.get("type").getAsString());
		Feature<?> feature = BuiltInRegistries.FEATURE.getOptional(type).orElse(null);
		// An unknown type is logged, and the loader skips that feature, whereas Minecraft fails to
		// load the data.
		if (feature == null) {
			System.err.println("[stand-in] unknown feature type " + type);
			return null;
		}
		JsonObject config = json.has("config") ? json.getAsJsonObject("config") : new JsonObject();
		// The config is kept only for JSON-backed features; any other feature type gets the empty
		// configuration, whereas Minecraft decodes the config with the feature's own codec.
		return feature instanceof Feature.JsonFeature ? new ConfiguredFeature(feature, new JsonFeatureConfiguration(config))
				: new ConfiguredFeature(feature, NoneFeatureConfiguration.INSTANCE);
	}

	/** A reference to a configured feature: its id, or an inline definition. */
	public static Holder<ConfiguredFeature<?, ?>> configuredFeature(JsonElement json) {
		if (json.isJsonPrimitive()) {
			Registry<ConfiguredFeature<?, ?>> registry = SERVER.lookupOrThrow(Registries.CONFIGURED_FEATURE);
			return registry.getOrThrow(ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.parse(json.getAsString())));
		}
		return Holder.direct(readConfiguredFeature(json.getAsJsonObject()));
	}

	private static void loadBiomes(RegistryAccess access, Registry<Biome> registry) {
		Map<Identifier, JsonObject> files = DataFiles.list("worldgen/biome");
		for (Biomes.Default vanilla : Biomes.DEFAULTS) {
			JsonObject json = files.remove(vanilla.key().identifier());
			Registry.register(registry, vanilla.key(), json != null ? Biome.fromJson(json) : vanilla.create());
		}
		files.forEach((id, json) -> Registry.register(registry, id, Biome.fromJson(json)));
		registry.listElements().forEach(net.fabricmc.fabric.api.biome.v1.BiomeModifications::apply);
	}

	private static void loadStructureSets(RegistryAccess access, Registry<StructureSet> registry) {
		Registry<Structure> structures = access.lookupOrThrow(Registries.STRUCTURE);
		DataFiles.list("worldgen/structure_set").forEach((id, json) -> {
			java.util.List<Holder<Structure>> members = new java.util.ArrayList<>();
			for (JsonElement entry : json.getAsJsonArray("structures")) {
				// A structure id that is not in the structure registry is dropped silently,
				// whereas Minecraft reports an unbound reference.
				structures.get(ResourceKey.create(Registries.STRUCTURE, Identifier.parse(entry.getAsJsonObject().get("structure").getAsString()))).ifPresent(members::add);
			}
			JsonObject placement = json.has("placement") ? json.getAsJsonObject("placement") : new JsonObject();
			Registry.register(registry, id, new StructureSet(members, placement.has("spacing") ? placement.get("spacing").getAsInt() : 32,
					placement.has("separation") ? placement.get("separation").getAsInt() : 8, placement.has("salt") ? placement.get("salt").getAsInt() : 0));
		});
	}

	private static net.minecraft.network.chat.Component description(JsonObject json) {
		return net.minecraft.network.chat.Component.translatable(json.getAsJsonObject("description").get("translate").getAsString());
	}

	/** The three vanilla dimensions, then every data/<ns>/dimension/<id>.json. */
	private static void loadDimensions(RegistryAccess access, Registry<LevelStem> registry) {
		Registry<DimensionType> types = access.lookupOrThrow(Registries.DIMENSION_TYPE);
		Registry<Biome> biomes = access.lookupOrThrow(Registries.BIOME);
		Map<Identifier, JsonObject> files = DataFiles.list("dimension");
		register(registry, LevelStem.OVERWORLD, files, types, biomes, new LevelStem(types.getOrThrow(ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.withDefaultNamespace("overworld"))),
				new ChunkGenerator(MultiNoiseBiomeSource.Preset.OVERWORLD.biomeSource(biomes), 63)));
		register(registry, LevelStem.NETHER, files, types, biomes, new LevelStem(types.getOrThrow(ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.withDefaultNamespace("the_nether"))),
				new ChunkGenerator(MultiNoiseBiomeSource.Preset.NETHER.biomeSource(biomes), 32)));
		register(registry, LevelStem.END, files, types, biomes, new LevelStem(types.getOrThrow(ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.withDefaultNamespace("the_end"))),
				new ChunkGenerator(new FixedBiomeSource(biomes.getOrThrow(Biomes.THE_END)), 0)));
		files.forEach((id, json) -> Registry.register(registry, id, readStem(json, types, biomes)));
	}

	private static void register(Registry<LevelStem> registry, ResourceKey<LevelStem> key, Map<Identifier, JsonObject> files, Registry<DimensionType> types, Registry<Biome> biomes, LevelStem fallback) {
		JsonObject json = files.remove(key.identifier());
		Registry.register(registry, key, json != null ? readStem(json, types, biomes) : fallback);
	}

	private static LevelStem readStem(JsonObject json, Registry<DimensionType> types, Registry<Biome> biomes) {
		JsonElement typeJson = json.get("type");
		Holder<DimensionType> type = typeJson.isJsonPrimitive()
				? types.get(ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.parse(typeJson.getAsString()))).<Holder<DimensionType>>map(h -> h)
						.orElseGet(() -> {
							// An unknown type id falls back to the overworld's type, whereas
							// Minecraft rejects the dimension.
							System.err.println("[stand-in] unknown dimension type " + typeJson.getAsString() + ", using the overworld's");
							return Holder.direct(DimensionType.OVERWORLD);
						})
				: Holder.direct(DimensionType.fromJson(typeJson.getAsJsonObject()));
		JsonObject generator = json.getAsJsonObject("generator");
		JsonObject source = generator.has("biome_source") ? generator.getAsJsonObject("biome_source") : null;
		net.minecraft.world.level.biome.BiomeSource biomeSource;
		if (source == null) {
			String biome = generator.has("settings") && generator.getAsJsonObject("settings").has("biome")
					? generator.getAsJsonObject("settings").get("biome").getAsString() : "minecraft:plains";
			biomeSource = new FixedBiomeSource(biome(biomes, biome));
		} else if (source.get("type").getAsString().endsWith("fixed")) {
			biomeSource = new FixedBiomeSource(biome(biomes, source.get("biome").getAsString()));
		} else if (source.has("biomes")) {
			java.util.List<com.mojang.datafixers.util.Pair<Climate.ParameterPoint, Holder<Biome>>> points = new java.util.ArrayList<>();
			for (JsonElement entry : source.getAsJsonArray("biomes")) {
				JsonObject p = entry.getAsJsonObject().getAsJsonObject("parameters");
				points.add(com.mojang.datafixers.util.Pair.of(Climate.parameters(param(p, "temperature"), param(p, "humidity"), param(p, "continentalness"),
						param(p, "erosion"), param(p, "depth"), param(p, "weirdness"), p.has("offset") ? p.get("offset").getAsFloat() : 0.0F),
						biome(biomes, entry.getAsJsonObject().get("biome").getAsString())));
			}
			biomeSource = new MultiNoiseBiomeSource(new Climate.ParameterList<>(points));
		} else if (source.has("preset")) {
			biomeSource = MultiNoiseBiomeSource.Preset.byName(Identifier.parse(source.get("preset").getAsString())).biomeSource(biomes);
		} else {
			// Any other source type, such as Minecraft's End source with its several biomes,
			// becomes the single the_end biome here.
			biomeSource = new FixedBiomeSource(biome(biomes, "minecraft:the_end"));
		}
		return new LevelStem(type, new ChunkGenerator(biomeSource, 63));
	}

	/** A biome by id; an id no data defines falls back to plains (with a warning), so the dimension still loads. */
	private static Holder<Biome> biome(Registry<Biome> biomes, String id) {
		return biomes.get(ResourceKey.create(Registries.BIOME, Identifier.parse(id))).<Holder<Biome>>map(h -> h).orElseGet(() -> {
			System.err.println("[stand-in] unknown biome " + id + ", using minecraft:plains");
			return biomes.getOrThrow(Biomes.PLAINS);
		});
	}

	private static Climate.Parameter param(JsonObject parameters, String name) {
		JsonElement value = parameters.get(name);
		if (value == null) {
			// A missing climate parameter becomes 0 here, whereas Minecraft requires each one.
			return Climate.parameter(0.0F);
		}
		if (value.isJsonArray()) {
			return Climate.parameter(value.getAsJsonArray().get(0).getAsFloat(), value.getAsJsonArray().get(1).getAsFloat());
		}
		return Climate.parameter(value.getAsFloat());
	}
}
