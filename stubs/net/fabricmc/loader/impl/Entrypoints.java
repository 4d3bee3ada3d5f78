// Stand-in for Fabric Loader's entrypoint runner: calls the mods' main and client entrypoints.
package net.fabricmc.loader.impl;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Entrypoints {
	private static boolean mainDone;
	private static boolean clientDone;

	private Entrypoints() {
	}

	/** Calls every "main" entrypoint, in fabric.mod.json order, mods in discovery order; once. */
	public static synchronized void runMain() {
		if (!mainDone) {
			mainDone = true;
			net.minecraft.world.level.storage.loot.LootTable.modsStartAfter(net.minecraft.core.registries.BuiltInRegistries.BLOCK.size());
			run(ModDiscovery.Mod::main, ModInitializer.class, ModInitializer::onInitialize);
		}
	}

	/** Calls every "client" entrypoint the same way; once. */
	public static synchronized void runClient() {
		if (!clientDone) {
			clientDone = true;
			run(ModDiscovery.Mod::client, ClientModInitializer.class, ClientModInitializer::onInitializeClient);
		}
	}

	private static <T> void run(Function<ModDiscovery.Mod, List<String>> entrypoints, Class<T> type, Consumer<T> call) {
		for (ModDiscovery.Mod mod : ModDiscovery.mods()) {
			for (String name : entrypoints.apply(mod)) {
				T entrypoint;
				try {
					entrypoint = type.cast(Class.forName(name, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance());
				} catch (ReflectiveOperationException | ClassCastException e) {
					throw new IllegalStateException("Mod " + mod.id() + ": cannot create entrypoint " + name, e);
				}
				call.accept(entrypoint);
			}
		}
	}
}
