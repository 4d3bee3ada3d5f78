// Stand-in for Minecraft's ShapedRecipe: a crafting pattern of keyed ingredients (JSON type minecraft:crafting_shaped).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
	private final Identifier id;
	private final String group;
	private final CraftingBookCategory category;
	private final int width;
	private final int height;
	private final NonNullList<Ingredient> ingredients;
	private final ItemStack result;

	public ShapedRecipe(Identifier id, String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
		this.id = id;
		this.group = group;
		this.category = category;
		this.width = width;
		this.height = height;
		this.ingredients = ingredients;
		this.result = result;
	}

	static ShapedRecipe fromJson(Identifier id, JsonObject json) {
		Map<String, Ingredient> key = new HashMap<>();
		for (Map.Entry<String, JsonElement> entry : GsonHelper.getAsJsonObject(json, "key").entrySet()) {
			key.put(entry.getKey(), Ingredient.fromJson(entry.getValue()));
		}
		List<String> pattern = new ArrayList<>();
		// Minecraft rejects more than three rows or a row longer than three, but no size limit
		// applies here.
		json.getAsJsonArray("pattern").forEach(row -> pattern.add(row.getAsString()));
		// Minecraft rejects rows of unequal width and trims blank edge rows and columns; here
		// neither happens, and a shorter row's missing cells stay empty.
		int width = pattern.stream().mapToInt(String::length).max().orElse(0);
		NonNullList<Ingredient> ingredients = NonNullList.withSize(width * pattern.size(), Ingredient.EMPTY);
		for (int y = 0; y < pattern.size(); y++) {
			String row = pattern.get(y);
			for (int x = 0; x < row.length(); x++) {
				String symbol = row.substring(x, x + 1);
				if (!symbol.equals(" ")) {
					Ingredient ingredient = key.get(symbol);
					if (ingredient == null) {
						throw new JsonSyntaxException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
					}
					ingredients.set(x + y * width, ingredient);
				}
			}
		}
		// Unlike Minecraft, this stub does not reject a key symbol that the pattern never uses.
		return new ShapedRecipe(id, GsonHelper.getAsString(json, "group", ""), CraftingBookCategory.byName(GsonHelper.getAsString(json, "category", "misc")),
				width, pattern.size(), ingredients, itemStackFromJson(json.get("result")));
	}

	/** Reads a result stack: "id", {"item": id, "count": n} or {"id": id, "count": n}. */
	public static ItemStack itemStackFromJson(JsonElement json) {
		if (json.isJsonPrimitive()) {
			return new ItemStack(item(json.getAsString()));
		}
		JsonObject object = json.getAsJsonObject();
		String id = object.has("item") ? object.get("item").getAsString() : GsonHelper.getAsString(object, "id");
		// Any count is taken here, whereas Minecraft rejects a count below 1 as an invalid output
		// count.
		return new ItemStack(item(id), GsonHelper.getAsInt(object, "count", 1));
	}

	public static ItemStack itemStackFromJson(JsonObject json) {
		return itemStackFromJson((JsonElement) json);
	}

	private static Item item(String id) {
		return BuiltInRegistries.ITEM.getOptional(Identifier.parse(id)).orElseThrow(() -> new JsonSyntaxException("Unknown item '" + id + "'"));
	}

	@Override
	public Identifier getId() {
		return id != null ? id : CraftingRecipe.super.getId();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public boolean matches(CraftingInput input, Level level) {
		for (int dx = 0; dx <= input.width() - width; dx++) {
			for (int dy = 0; dy <= input.height() - height; dy++) {
				if (matches(input, dx, dy, true) || matches(input, dx, dy, false)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean matches(CraftingInput input, int offsetX, int offsetY, boolean mirrored) {
		for (int x = 0; x < input.width(); x++) {
			for (int y = 0; y < input.height(); y++) {
				int px = x - offsetX;
				int py = y - offsetY;
				Ingredient expected = Ingredient.EMPTY;
				if (px >= 0 && py >= 0 && px < width && py < height) {
					expected = ingredients.get((mirrored ? width - px - 1 : px) + py * width);
				}
				ItemStack stack = input.getItem(x, y);
				if (expected.isEmpty() ? !stack.isEmpty() : !expected.test(stack)) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		return result.copy();
	}

	@Override
	public boolean canCraftInDimensions(int gridWidth, int gridHeight) {
		return gridWidth >= width && gridHeight >= height;
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider registries) {
		return result;
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
		return ingredients;
	}

	@Override
	public String getGroup() {
		return group;
	}

	@Override
	public CraftingBookCategory category() {
		return category;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return RecipeSerializer.SHAPED_RECIPE;
	}
}
