// Stand-in for the serialization library's JsonOps: converts between Gson trees and the plain values codecs work on
// (Map for objects, List for arrays, String, Number, Boolean).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Has no DynamicOps methods; it only converts between Gson trees and plain Java values.
 */
public final class JsonOps {
	public static final JsonOps INSTANCE = new JsonOps();

	private JsonOps() {
	}

	public static Object toPlain(JsonElement json) {
		if (json == null || json.isJsonNull()) {
			return null;
		}
		if (json.isJsonObject()) {
			Map<String, Object> map = new LinkedHashMap<>();
			json.getAsJsonObject().entrySet().forEach(entry -> map.put(entry.getKey(), toPlain(entry.getValue())));
			return map;
		}
		if (json.isJsonArray()) {
			List<Object> list = new ArrayList<>();
			json.getAsJsonArray().forEach(element -> list.add(toPlain(element)));
			return list;
		}
		JsonPrimitive primitive = json.getAsJsonPrimitive();
		return primitive.isBoolean() ? primitive.getAsBoolean() : primitive.isNumber() ? primitive.getAsNumber() : primitive.getAsString();
	}

	public static JsonElement toJson(Object value) {
		if (value == null) {
			return JsonNull.INSTANCE;
		}
		if (value instanceof Map<?, ?> map) {
			JsonObject object = new JsonObject();
			map.forEach((key, element) -> object.add(String.valueOf(key), toJson(element)));
			return object;
		}
		if (value instanceof List<?> list) {
			JsonArray array = new JsonArray();
			list.forEach(element -> array.add(toJson(element)));
			return array;
		}
		if (value instanceof Boolean bool) {
			return new JsonPrimitive(bool);
		}
		if (value instanceof Number number) {
			return new JsonPrimitive(number);
		}
		return new JsonPrimitive(String.valueOf(value));
	}
}
