// Stand-in for Minecraft's Language: the en_us strings of every assets/<ns>/lang/en_us.json on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Merges the en_us.json of every namespace under each class-path assets folder, and a later file
 * wins on equal keys, while Minecraft's default Language holds only the vanilla en_us strings.
 */
public final class Language {
	private static Language instance;
	private final Map<String, String> strings = new HashMap<>();

	private Language() {
		try {
			Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
			while (roots.hasMoreElements()) {
				java.nio.file.Path assets = java.nio.file.Path.of(roots.nextElement().toURI());
				try (var namespaces = java.nio.file.Files.list(assets)) {
					for (java.nio.file.Path namespace : (Iterable<java.nio.file.Path>) namespaces::iterator) {
						java.nio.file.Path file = namespace.resolve("lang/en_us.json");
						if (java.nio.file.Files.exists(file)) {
							try (Reader reader = new InputStreamReader(java.nio.file.Files.newInputStream(file), StandardCharsets.UTF_8)) {
								for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
									strings.put(entry.getKey(), entry.getValue().getAsString());
								}
							}
						}
					}
				}
			}
		} catch (IOException | java.net.URISyntaxException e) {
			throw new IllegalStateException("Cannot read the lang files", e);
		}
	}

	public static synchronized Language getInstance() {
		if (instance == null) {
			instance = new Language();
		}
		return instance;
	}

	public String getOrDefault(String key, String fallback) {
		return strings.getOrDefault(key, fallback);
	}

	public String getOrDefault(String key) {
		return getOrDefault(key, key);
	}

	public boolean has(String key) {
		return strings.containsKey(key);
	}
}
