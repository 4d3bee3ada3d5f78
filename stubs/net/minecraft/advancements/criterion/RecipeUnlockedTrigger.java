// Stand-in for Minecraft's RecipeUnlockedTrigger: the criterion met when a player unlocks a recipe.
package net.minecraft.advancements.criterion;

import net.minecraft.advancements.Criterion;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class RecipeUnlockedTrigger {
	public static final Identifier ID = Identifier.withDefaultNamespace("recipe_unlocked");

	private RecipeUnlockedTrigger() {
	}

	public static Criterion<TriggerInstance> unlocked(ResourceKey<?> recipe) {
		return new Criterion<>(ID, new TriggerInstance(recipe));
	}

	public record TriggerInstance(ResourceKey<?> recipe) {
	}
}
