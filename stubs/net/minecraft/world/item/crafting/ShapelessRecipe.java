// Stand-in for Minecraft's ShapelessRecipe: ingredients in any arrangement (JSON type minecraft:crafting_shapeless).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
	private final Identifier id;
	private final String group;
	private final CraftingBookCategory category;
	private final ItemStack result;
	private final NonNullList<Ingredient> ingredients;

	public ShapelessRecipe(Identifier id, String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
		this.id = id;
		this.group = group;
		this.category = category;
		this.result = result;
		this.ingredients = ingredients;
	}

	static ShapelessRecipe fromJson(Identifier id, JsonObject json) {
		NonNullList<Ingredient> ingredients = NonNullList.create();
		// Every entry is kept, and an empty or over-nine ingredient list loads without error,
		// whereas Minecraft rejects both when it reads a shapeless recipe.
		json.getAsJsonArray("ingredients").forEach(entry -> ingredients.add(Ingredient.fromJson(entry)));
		return new ShapelessRecipe(id, GsonHelper.getAsString(json, "group", ""), CraftingBookCategory.byName(GsonHelper.getAsString(json, "category", "misc")),
				ShapedRecipe.itemStackFromJson(json.get("result")), ingredients);
	}

	@Override
	public Identifier getId() {
		return id != null ? id : CraftingRecipe.super.getId();
	}

	/** Every non-empty stack must be taken by a distinct ingredient, and every ingredient used. */
	@Override
	public boolean matches(CraftingInput input, Level level) {
		List<ItemStack> stacks = new ArrayList<>();
		for (ItemStack stack : input.items()) {
			if (!stack.isEmpty()) {
				stacks.add(stack);
			}
		}
		return stacks.size() == ingredients.size() && assign(stacks, 0, new boolean[ingredients.size()]);
	}

	private boolean assign(List<ItemStack> stacks, int index, boolean[] used) {
		if (index == stacks.size()) {
			return true;
		}
		for (int i = 0; i < ingredients.size(); i++) {
			if (!used[i] && ingredients.get(i).test(stacks.get(index))) {
				used[i] = true;
				if (assign(stacks, index + 1, used)) {
					return true;
				}
				used[i] = false;
			}
		}
		return false;
	}

	@Override
	public ItemStack assemble(CraftingInput input) {
		return result.copy();
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		return width * height >= ingredients.size();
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
		return RecipeSerializer.SHAPELESS_RECIPE;
	}
}
