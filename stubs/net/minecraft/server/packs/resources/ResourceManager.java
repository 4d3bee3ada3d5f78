// Stand-in for Minecraft's ResourceManager: finds pack files by id; the class path roots assets/ or data/ serve as the packs.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public interface ResourceManager {
	List<Resource> getResourceStack(Identifier id);

	Map<Identifier, Resource> listResources(String directory, Predicate<Identifier> filter);

	default Optional<Resource> getResource(Identifier id) {
		List<Resource> stack = getResourceStack(id);
		return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
	}

	/** Files under {@code <root>/<namespace>/<path>} on the class path (root is "assets" or "data"). */
	static ResourceManager classPath(String root) {
		ClassLoader loader = ResourceManager.class.getClassLoader();
		return new ResourceManager() {
			@Override
			public List<Resource> getResourceStack(Identifier id) {
				List<Resource> stack = new ArrayList<>();
				try {
					// The stack follows the class loader's search order, not Minecraft's pack
					// priority, so getResource picks whichever class path root the loader lists
					// last.
					Enumeration<URL> urls = loader.getResources(root + "/" + id.getNamespace() + "/" + id.getPath());
					while (urls.hasMoreElements()) {
						URL url = urls.nextElement();
						stack.add(new Resource(url.toString(), url::openStream));
					}
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				return stack;
			}

			@Override
			public Map<Identifier, Resource> listResources(String directory, Predicate<Identifier> filter) {
				Map<Identifier, Resource> found = new TreeMap<>();
				try {
					Enumeration<URL> roots = loader.getResources(root);
					while (roots.hasMoreElements()) {
						for (String file : files(roots.nextElement())) {
							int slash = file.indexOf('/');
							if (slash < 0) {
								continue;
							}
							Identifier id = Identifier.fromNamespaceAndPath(file.substring(0, slash), file.substring(slash + 1));
							if (id.getPath().startsWith(directory + "/") && filter.test(id)) {
								getResource(id).ifPresent(resource -> found.put(id, resource));
							}
						}
					}
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				return found;
			}

			private List<String> files(URL base) throws IOException {
				List<String> names = new ArrayList<>();
				if ("file".equals(base.getProtocol())) {
					Path start = Paths.get(java.net.URI.create(base.toString()));
					try (Stream<Path> walk = Files.walk(start)) {
						walk.filter(Files::isRegularFile).forEach(path -> names.add(start.relativize(path).toString().replace('\\', '/')));
					}
				} else if ("jar".equals(base.getProtocol())) {
					JarURLConnection connection = (JarURLConnection) base.openConnection();
					connection.setUseCaches(false);
					try (JarFile jar = connection.getJarFile()) {
						String prefix = root + "/";
						for (JarEntry entry : Collections.list(jar.entries())) {
							if (!entry.isDirectory() && entry.getName().startsWith(prefix)) {
								names.add(entry.getName().substring(prefix.length()));
							}
						}
					}
				}
				return names;
			}
		};
	}
}
