// Stand-in for Fabric Loader's API entry point: answers from the mods the stand-in loader found.
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.ModDiscovery;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public boolean isModLoaded(String id) {
		return ModDiscovery.mods().stream().anyMatch(mod -> mod.id().equals(id));
	}

	/** The directory mods read their config files from: config/ under the working directory. */
	public java.nio.file.Path getConfigDir() {
		return java.nio.file.Path.of("config").toAbsolutePath();
	}
}
