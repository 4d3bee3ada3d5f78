// Stand-in for Minecraft's RecipeType: the kind of station a recipe belongs to, registered by id.
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public interface RecipeType<T extends Recipe<?>> {
	RecipeType<CraftingRecipe> CRAFTING = register("crafting");
	RecipeType<SmeltingRecipe> SMELTING = register("smelting");
	RecipeType<Recipe<?>> BLASTING = register("blasting");
	RecipeType<Recipe<?>> SMOKING = register("smoking");
	RecipeType<Recipe<?>> CAMPFIRE_COOKING = register("campfire_cooking");
	RecipeType<Recipe<?>> STONECUTTING = register("stonecutting");
	RecipeType<Recipe<?>> SMITHING = register("smithing");

	/** Registers a recipe type under "<ns>:<path>" (no namespace: minecraft). */
	static <T extends Recipe<?>> RecipeType<T> register(String name) {
		Identifier id = Identifier.parse(name);
		return Registry.register(BuiltInRegistries.RECIPE_TYPE, id, simple(id));
	}

	static <T extends Recipe<?>> RecipeType<T> simple(Identifier id) {
		return new RecipeType<T>() {
			@Override
			public String toString() {
				return id.toString();
			}
		};
	}
}
