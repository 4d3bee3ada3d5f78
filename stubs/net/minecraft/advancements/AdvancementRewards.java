// Stand-in for Minecraft's AdvancementRewards: experience and recipes granted when an advancement is done.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;

/**
 * Only experience and recipes are held here; Minecraft's rewards also carry loot tables and a
 * function.
 */
public record AdvancementRewards(int experience, List<ResourceKey<?>> recipes) {
	public static final AdvancementRewards EMPTY = new AdvancementRewards(0, List.of());

	public static class Builder {
		private int experience;
		private final List<ResourceKey<?>> recipes = new ArrayList<>();

		public static Builder experience(int experience) {
			return new Builder().addExperience(experience);
		}

		public static Builder recipe(ResourceKey<?> recipe) {
			return new Builder().addRecipe(recipe);
		}

		public Builder addExperience(int amount) {
			experience += amount;
			return this;
		}

		public Builder addRecipe(ResourceKey<?> recipe) {
			recipes.add(recipe);
			return this;
		}

		public AdvancementRewards build() {
			return new AdvancementRewards(experience, List.copyOf(recipes));
		}
	}
}
