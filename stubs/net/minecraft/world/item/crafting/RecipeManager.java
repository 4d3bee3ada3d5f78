// Stand-in for Minecraft's RecipeManager: loads data/<ns>/recipe/*.json through the registered serializers (the server reloads it as it starts) and finds recipes.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.level.Level;

public class RecipeManager {
	private static final Map<Recipe<?>, Identifier> IDS = Collections.synchronizedMap(new IdentityHashMap<>());
	private static RecipeManager instance;
	private final Map<Identifier, RecipeHolder<?>> byId = new LinkedHashMap<>();
	private final List<String> errors = new ArrayList<>();

	/** The server's recipe manager (one per program: the data it reads is on the class path). */
	public static synchronized RecipeManager instance() {
		if (instance == null) {
			instance = new RecipeManager();
		}
		return instance;
	}

	static Identifier idOf(Recipe<?> recipe) {
		return IDS.get(recipe);
	}

	/** Reads every recipe file again (a datapack reload). */
	public void reload(ResourceManager resources) {
		Map<Identifier, JsonElement> prepared = new LinkedHashMap<>();
		// Both the old recipes folder and the new recipe folder are scanned, whereas Minecraft
		// reads only one; an id found in both keeps the file from the recipe folder.
		for (String directory : new String[] {"recipes", "recipe"}) {
			for (Map.Entry<Identifier, Resource> file : resources.listResources(directory, id -> id.getPath().endsWith(".json")).entrySet()) {
				String path = file.getKey().getPath();
				Identifier id = Identifier.fromNamespaceAndPath(file.getKey().getNamespace(), path.substring(directory.length() + 1, path.length() - 5));
				// A file that cannot be read or parsed stops the whole reload here, whereas
				// Minecraft logs it and skips just that file.
				try (Reader reader = file.getValue().openAsReader()) {
					prepared.put(id, JsonParser.parseReader(reader));
				} catch (IOException e) {
					throw new UncheckedIOException("Cannot read recipe " + id, e);
				}
			}
		}
		apply(prepared, resources, ProfilerFiller.EMPTY);
	}

	protected void apply(Map<Identifier, JsonElement> prepared, ResourceManager resources, ProfilerFiller profiler) {
		byId.clear();
		errors.clear();
		for (Map.Entry<Identifier, JsonElement> entry : prepared.entrySet()) {
			if (!conditionsMet(entry.getValue().getAsJsonObject())) {
				continue;
			}
			try {
				byId.put(entry.getKey(), fromJson(entry.getKey(), entry.getValue().getAsJsonObject()));
			} catch (RuntimeException e) {
				// Minecraft logs this line; here it is kept for getErrors until the next apply.
				errors.add("Parsing error loading recipe " + entry.getKey() + ": " + e.getMessage());
			}
		}
	}

	/** Fabric API's resource conditions: a file whose fabric:load_conditions fail (fabric:all_mods_loaded, here) is not loaded. */
	private static boolean conditionsMet(JsonObject json) {
		if (json.has("fabric:load_conditions")) {
			for (JsonElement condition : json.getAsJsonArray("fabric:load_conditions")) {
				// Only fabric:all_mods_loaded is tested; any other condition that Fabric API
				// knows, such as fabric:not or fabric:any_mods_loaded, counts as met here.
				if (condition.getAsJsonObject().get("condition").getAsString().equals("fabric:all_mods_loaded")) {
					for (JsonElement mod : condition.getAsJsonObject().getAsJsonArray("values")) {
						if (!net.fabricmc.loader.api.FabricLoader.getInstance().isModLoaded(mod.getAsString())) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	public static RecipeHolder<?> fromJson(Identifier id, JsonObject json) {
		Identifier type = Identifier.parse(GsonHelper.getAsString(json, "type"));
		RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getOptional(type)
				.orElseThrow(() -> new JsonParseException("Invalid or unsupported recipe type '" + type + "'"));
		Recipe<?> recipe = serializer.fromJson(id, json);
		IDS.put(recipe, id);
		return new RecipeHolder<>(id, recipe);
	}

	/** Problems met at the last load (one line per recipe file that could not be read). */
	public List<String> getErrors() {
		return List.copyOf(errors);
	}

	public Collection<RecipeHolder<?>> getRecipes() {
		return List.copyOf(byId.values());
	}

	public Optional<RecipeHolder<?>> byKey(Identifier id) {
		return Optional.ofNullable(byId.get(id));
	}

	@SuppressWarnings("unchecked")
	public <T extends Recipe<?>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
		List<RecipeHolder<T>> found = new ArrayList<>();
		for (RecipeHolder<?> holder : byId.values()) {
			if (holder.value().getType() == type) {
				found.add((RecipeHolder<T>) holder);
			}
		}
		return found;
	}

	/** New form: the first recipe of the type that matches the input. */
	@SuppressWarnings("unchecked")
	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
		for (RecipeHolder<T> holder : getAllRecipesFor(type)) {
			if (matches(holder.value(), input, level)) {
				return Optional.of(holder);
			}
		}
		return Optional.empty();
	}

	/** Old form: the first recipe of the type that matches the container's contents. */
	public <T extends Recipe<?>> Optional<T> getRecipeFor(RecipeType<T> type, Container container, Level level) {
		for (RecipeHolder<T> holder : getAllRecipesFor(type)) {
			T recipe = holder.value();
			boolean matching = recipe instanceof CustomRecipe custom ? custom.matches(container, level)
					: matches(recipe, container instanceof CraftingContainer grid ? grid.asCraftInput() : new SingleRecipeInput(container.getItem(0)), level);
			if (matching) {
				return Optional.of(recipe);
			}
		}
		return Optional.empty();
	}

	@SuppressWarnings("unchecked")
	private static boolean matches(Recipe<?> recipe, RecipeInput input, Level level) {
		try {
			return ((Recipe<RecipeInput>) recipe).matches(input, level);
		} catch (ClassCastException wrongInput) {
			return false;
		}
	}
}
