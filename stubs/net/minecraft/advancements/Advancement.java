// Stand-in for Minecraft's Advancement: parent, criteria, requirements and rewards; read from data/<ns>/advancement/ (loadAll) or built in code.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.DataFiles;
import net.minecraft.resources.Identifier;

public record Advancement(Optional<Identifier> parent, Map<String, Criterion<?>> criteria, AdvancementRequirements requirements, AdvancementRewards rewards) {
	/** Every advancement on the class path, by id. */
	public static Map<Identifier, AdvancementHolder> loadAll() {
		Map<Identifier, AdvancementHolder> all = new LinkedHashMap<>();
		DataFiles.list("advancement").forEach((id, json) -> all.put(id, new AdvancementHolder(id, fromJson(json))));
		return all;
	}

	public static Advancement fromJson(JsonObject json) {
		Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
		if (json.has("criteria")) {
			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) {
				criteria.put(entry.getKey(), Criterion.fromJson(entry.getValue().getAsJsonObject()));
			}
		}
		AdvancementRequirements requirements = AdvancementRequirements.allOf(criteria.keySet());
		if (json.has("requirements")) {
			java.util.List<java.util.List<String>> groups = new java.util.ArrayList<>();
			for (JsonElement group : json.getAsJsonArray("requirements")) {
				java.util.List<String> names = new java.util.ArrayList<>();
				group.getAsJsonArray().forEach(name -> names.add(name.getAsString()));
				groups.add(names);
			}
			requirements = new AdvancementRequirements(groups);
		}
		// Only rewards.experience is read from the JSON, and the recipe list is always empty.
		// Minecraft's rewards also read recipes, loot tables and a function.
		int experience = json.has("rewards") && json.getAsJsonObject("rewards").has("experience") ? json.getAsJsonObject("rewards").get("experience").getAsInt() : 0;
		return new Advancement(json.has("parent") ? Optional.of(Identifier.parse(json.get("parent").getAsString())) : Optional.empty(),
				criteria, requirements, new AdvancementRewards(experience, java.util.List.of()));
	}

	public static class Builder {
		private Optional<Identifier> parent = Optional.empty();
		private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
		private AdvancementRequirements.Strategy strategy = AdvancementRequirements.Strategy.AND;
		private AdvancementRewards rewards = AdvancementRewards.EMPTY;

		public static Builder advancement() {
			return new Builder();
		}

		public static Builder recipeAdvancement() {
			return new Builder();
		}

		public Builder parent(Identifier parent) {
			this.parent = Optional.of(parent);
			return this;
		}

		public Builder parent(AdvancementHolder parent) {
			return parent(parent.id());
		}

		public Builder addCriterion(String name, Criterion<?> criterion) {
			criteria.put(name, criterion);
			return this;
		}

		public Builder rewards(AdvancementRewards.Builder rewards) {
			return rewards(rewards.build());
		}

		public Builder rewards(AdvancementRewards rewards) {
			this.rewards = rewards;
			return this;
		}

		public Builder requirements(AdvancementRequirements.Strategy strategy) {
			this.strategy = strategy;
			return this;
		}

		public AdvancementHolder build(Identifier id) {
			return new AdvancementHolder(id, new Advancement(parent, Map.copyOf(criteria), strategy.create(criteria.keySet()), rewards));
		}
	}
}
