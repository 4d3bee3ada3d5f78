// Stand-in for Minecraft's resource manager (data side): finds data/<ns>/<directory>/**.json on the class path, in directories and jars.
package net.minecraft.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class DataFiles {
	private DataFiles() {
	}

	/** Every data/<namespace>/<directory>/<path>.json, keyed by namespace:path (later class path roots override earlier ones). */
	public static Map<Identifier, JsonObject> list(String directory) {
		Map<Identifier, JsonObject> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
		try {
			Enumeration<URL> roots = DataFiles.class.getClassLoader().getResources("data");
			while (roots.hasMoreElements()) {
				URL root = roots.nextElement();
				if ("file".equals(root.getProtocol())) {
					scanDirectory(Paths.get(root.toURI()), directory, found);
				} else if ("jar".equals(root.getProtocol())) {
					scanJar(((JarURLConnection) root.openConnection()).getJarFile(), directory, found);
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Cannot list data/*/" + directory, e);
		}
		return found;
	}

	/** One file, data/<ns>/<directory>/<path>.json, or null. */
	public static JsonObject read(String directory, Identifier id) {
		String path = "data/" + id.getNamespace() + "/" + directory + "/" + id.getPath() + ".json";
		try (InputStream in = DataFiles.class.getClassLoader().getResourceAsStream(path)) {
			return in == null ? null : parse(in);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + path, e);
		}
	}

	private static void scanDirectory(Path data, String directory, Map<Identifier, JsonObject> found) throws IOException {
		try (Stream<Path> namespaces = Files.list(data)) {
			for (Path namespace : namespaces.toList()) {
				Path base = namespace.resolve(directory);
				if (!Files.isDirectory(base)) {
					continue;
				}
				try (Stream<Path> files = Files.walk(base)) {
					for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
						String rel = base.relativize(file).toString().replace('\\', '/');
						try (InputStream in = Files.newInputStream(file)) {
							found.put(Identifier.fromNamespaceAndPath(namespace.getFileName().toString(), rel.substring(0, rel.length() - 5)), parse(in));
						}
					}
				}
			}
		}
	}

	private static void scanJar(JarFile jar, String directory, Map<Identifier, JsonObject> found) throws IOException {
		Enumeration<JarEntry> entries = jar.entries();
		while (entries.hasMoreElements()) {
			JarEntry entry = entries.nextElement();
			String name = entry.getName();
			if (!name.startsWith("data/") || !name.endsWith(".json")) {
				continue;
			}
			String[] parts = name.substring(5).split("/", 2);
			if (parts.length == 2 && parts[1].startsWith(directory + "/")) {
				String path = parts[1].substring(directory.length() + 1);
				try (InputStream in = jar.getInputStream(entry)) {
					found.put(Identifier.fromNamespaceAndPath(parts[0], path.substring(0, path.length() - 5)), parse(in));
				}
			}
		}
	}

	private static JsonObject parse(InputStream in) throws IOException {
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			// A file that is not a JSON object throws and ends the whole listing, where
			// Minecraft's JSON reload listeners log such a file and skip it.
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
