// Stand-in for Fabric Loader's mod discovery: reads every fabric.mod.json on the class path.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

public final class ModDiscovery {
	/** One fabric.mod.json: its id, entrypoint class names and mixin config file names. */
	public record Mod(String id, List<String> main, List<String> client, List<String> mixins) {
	}

	private static List<Mod> mods;

	private ModDiscovery() {
	}

	/** The mods on the class path: the mod with id "ideas" first, then the others by id. */
	public static synchronized List<Mod> mods() {
		if (mods == null) {
			mods = Collections.unmodifiableList(discover());
		}
		return mods;
	}

	private static List<Mod> discover() {
		List<Mod> found = new ArrayList<>();
		try {
			Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					found.add(parse(JsonParser.parseReader(reader).getAsJsonObject()));
				} catch (RuntimeException e) {
					throw new IllegalStateException("Cannot read " + url, e);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		found.sort(Comparator.comparing((Mod mod) -> !mod.id().equals("ideas")).thenComparing(Mod::id));
		return found;
	}

	private static Mod parse(JsonObject json) {
		JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
		return new Mod(json.get("id").getAsString(), strings(entrypoints.get("main")),
				strings(entrypoints.get("client")), strings(json.get("mixins")));
	}

	/** The plain strings of a JSON array; object entries ({"value": ...}) are ignored. */
	private static List<String> strings(JsonElement element) {
		List<String> list = new ArrayList<>();
		if (element != null && element.isJsonArray()) {
			for (JsonElement entry : (JsonArray) element) {
				if (entry.isJsonPrimitive()) {
					list.add(entry.getAsString());
				}
			}
		}
		return Collections.unmodifiableList(list);
	}
}
