// Stand-in for Minecraft's RecipeOutput: where data generation hands finished recipes and their unlock advancements.
package net.minecraft.data.recipes;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

public interface RecipeOutput {
	void accept(ResourceKey<Recipe<?>> key, Recipe<?> recipe, AdvancementHolder advancement);

	Advancement.Builder advancement();
}
