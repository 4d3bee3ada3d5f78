// Stand-in for Minecraft's GsonHelper: typed reads of JSON object members, with defaults.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public final class GsonHelper {
	private GsonHelper() {
	}

	public static boolean isValidNode(JsonObject json, String name) {
		return json != null && json.has(name) && !json.get(name).isJsonNull();
	}

	private static JsonElement require(JsonObject json, String name) {
		if (!isValidNode(json, name)) {
			// Throws JsonParseException, where Minecraft's helper throws its subclass
			// JsonSyntaxException, so code that catches only JsonSyntaxException misses these
			// errors.
			throw new JsonParseException("Missing " + name);
		}
		return json.get(name);
	}

	public static String getAsString(JsonObject json, String name) {
		JsonElement element = require(json, name);
		if (!element.isJsonPrimitive()) {
			throw new JsonParseException("Expected " + name + " to be a string, was " + element);
		}
		return element.getAsString();
	}

	public static String getAsString(JsonObject json, String name, String fallback) {
		return isValidNode(json, name) ? getAsString(json, name) : fallback;
	}

	public static int getAsInt(JsonObject json, String name) {
		JsonElement element = require(json, name);
		if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
			throw new JsonParseException("Expected " + name + " to be an int, was " + element);
		}
		return element.getAsInt();
	}

	public static int getAsInt(JsonObject json, String name, int fallback) {
		return isValidNode(json, name) ? getAsInt(json, name) : fallback;
	}

	public static float getAsFloat(JsonObject json, String name) {
		JsonElement element = require(json, name);
		if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
			throw new JsonParseException("Expected " + name + " to be a float, was " + element);
		}
		return element.getAsFloat();
	}

	public static float getAsFloat(JsonObject json, String name, float fallback) {
		return isValidNode(json, name) ? getAsFloat(json, name) : fallback;
	}

	public static boolean getAsBoolean(JsonObject json, String name, boolean fallback) {
		// Skips the primitive check Minecraft makes, so an array or object goes straight to Gson's
		// getAsBoolean instead of failing with a JsonSyntaxException.
		return isValidNode(json, name) ? require(json, name).getAsBoolean() : fallback;
	}

	public static JsonObject getAsJsonObject(JsonObject json, String name) {
		JsonElement element = require(json, name);
		if (!element.isJsonObject()) {
			throw new JsonParseException("Expected " + name + " to be a JsonObject, was " + element);
		}
		return element.getAsJsonObject();
	}

	public static JsonArray getAsJsonArray(JsonObject json, String name) {
		JsonElement element = require(json, name);
		if (!element.isJsonArray()) {
			throw new JsonParseException("Expected " + name + " to be a JsonArray, was " + element);
		}
		return element.getAsJsonArray();
	}

	public static JsonObject parse(java.io.Reader reader) {
		return JsonParser.parseReader(reader).getAsJsonObject();
	}

	public static JsonObject parse(String text) {
		return JsonParser.parseString(text).getAsJsonObject();
	}
}
