// Stand-in for Minecraft's Criterion: a trigger id with its conditions, one way to earn part of an advancement.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

public record Criterion<T>(Identifier trigger, T conditions) {
	public static Criterion<JsonObject> fromJson(JsonObject json) {
		return new Criterion<>(Identifier.parse(json.get("trigger").getAsString()), json.has("conditions") ? json.getAsJsonObject("conditions") : new JsonObject());
	}
}
