// Stand-in for Minecraft's SmeltingRecipe: a furnace recipe (JSON type minecraft:smelting).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe {
	public SmeltingRecipe(Identifier id, String group, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
		super(id, group, ingredient, result, experience, cookingTime);
	}

	public SmeltingRecipe(String group, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
		super(group, ingredient, result, experience, cookingTime);
	}

	static SmeltingRecipe fromJson(Identifier id, JsonObject json) {
		return new SmeltingRecipe(id, GsonHelper.getAsString(json, "group", ""), Ingredient.fromJson(json.get("ingredient")),
				ShapedRecipe.itemStackFromJson(json.get("result")), GsonHelper.getAsFloat(json, "experience", 0.0F),
				GsonHelper.getAsInt(json, "cookingtime", 200));
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return RecipeSerializer.SMELTING_RECIPE;
	}

	@Override
	public RecipeType<?> getType() {
		return RecipeType.SMELTING;
	}
}
