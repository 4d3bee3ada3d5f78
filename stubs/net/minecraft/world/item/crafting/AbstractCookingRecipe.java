// Stand-in for Minecraft's AbstractCookingRecipe: one ingredient cooked into a result over a cooking time.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractCookingRecipe implements Recipe<SingleRecipeInput> {
	protected final Identifier id;
	protected final String group;
	protected final Ingredient ingredient;
	protected final ItemStack result;
	protected final float experience;
	protected final int cookingTime;

	protected AbstractCookingRecipe(Identifier id, String group, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
		this.id = id;
		this.group = group;
		this.ingredient = ingredient;
		this.result = result;
		this.experience = experience;
		this.cookingTime = cookingTime;
	}

	protected AbstractCookingRecipe(String group, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
		this(null, group, ingredient, result, experience, cookingTime);
	}

	/**
	 * In this stub a null id falls back to Recipe's default getId, whereas Minecraft's older
	 * AbstractCookingRecipe always takes its id in the constructor and returns it unchanged.
	 */
	@Override
	public Identifier getId() {
		return id != null ? id : Recipe.super.getId();
	}

	@Override
	public boolean matches(SingleRecipeInput input, Level level) {
		return ingredient.test(input.item());
	}

	@Override
	public ItemStack assemble(SingleRecipeInput input) {
		return result.copy();
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider registries) {
		return result;
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
		NonNullList<Ingredient> list = NonNullList.create();
		list.add(ingredient);
		return list;
	}

	@Override
	public String getGroup() {
		return group;
	}

	public Ingredient input() {
		return ingredient;
	}

	public float getExperience() {
		return experience;
	}

	public float experience() {
		return experience;
	}

	public int getCookingTime() {
		return cookingTime;
	}

	public int cookingTime() {
		return cookingTime;
	}
}
