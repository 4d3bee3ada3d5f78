// Stand-in for Minecraft's RecipeBuilder: builds one recipe for data generation and saves it with its unlock advancement.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;

public interface RecipeBuilder {
	RecipeBuilder unlockedBy(String name, Criterion<?> criterion);

	RecipeBuilder group(String group);

	Item getResult();

	void save(RecipeOutput output, ResourceKey<Recipe<?>> key);

	/** Saves under the result item's id. */
	default void save(RecipeOutput output) {
		save(output, ResourceKey.create(Registries.RECIPE, BuiltInRegistries.ITEM.getKey(getResult())));
	}
}
