// Stand-in for Minecraft's tag loading: reads data/<ns>/tags/<registry>/<path>.json from the class path and resolves #references.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.Identifier;

public final class TagLoader {
	private static final Map<String, Set<Identifier>> CACHE = new ConcurrentHashMap<>();

	private TagLoader() {
	}

	public static Set<Identifier> members(Identifier registry, Identifier tag) {
		String cacheKey = registry.getPath() + "|" + tag;
		Set<Identifier> cached = CACHE.get(cacheKey);
		if (cached == null) {
			cached = Collections.unmodifiableSet(resolve(registry.getPath(), tag, new HashSet<>()));
			CACHE.put(cacheKey, cached);
		}
		return cached;
	}

	private static Set<Identifier> resolve(String directory, Identifier tag, Set<Identifier> visiting) {
		Set<Identifier> result = new HashSet<>();
		// A cycle yields an empty set here, where Minecraft reports cyclic tag references as
		// errors.
		if (!visiting.add(tag)) {
			return result;
		}
		String path = "data/" + tag.getNamespace() + "/tags/" + directory + "/" + tag.getPath() + ".json";
		try {
			Enumeration<URL> files = TagLoader.class.getClassLoader().getResources(path);
			while (files.hasMoreElements()) {
				try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
					JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
					if (json.has("replace") && json.get("replace").getAsBoolean()) {
						result.clear();
					}
					for (JsonElement value : json.getAsJsonArray("values")) {
						// The "required" flag of object entries is ignored, so a missing id or
						// referenced tag never fails here, as it can in Minecraft.
						String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
						if (entry.startsWith("#")) {
							result.addAll(resolve(directory, Identifier.parse(entry.substring(1)), visiting));
						} else {
							result.add(Identifier.parse(entry));
						}
					}
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read tag " + path, e);
		}
		return result;
	}
}
