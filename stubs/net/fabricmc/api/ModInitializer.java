// Stand-in for Fabric Loader's main entrypoint type.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
	void onInitialize();
}
