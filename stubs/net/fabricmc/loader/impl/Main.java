// Stand-in for the game's start under Fabric Loader: registers vanilla content, runs the mods' entrypoints, starts a server and ticks it.
package net.fabricmc.loader.impl;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;

public final class Main {
	private Main() {
	}

	/** Vanilla content, then every main and every client entrypoint; once per run. */
	public static void boot() {
		Bootstrap.bootStrap();
		net.wimods.mo_glass.MoGlassBlocks.GLASS_SLAB.asItem(); // MO Glass's own start: its slabs
		zalvivan.moreladders.block.MLBlocks.LADDERS.size(); // the More Ladders mod's own start: its ladders and tab
		de.zenlevel.more_barrel_variants.block.VanillaWoodBarrels.BARRELS.size(); // the More Barrel Variants mod's own start: its barrels
		Entrypoints.runMain();
		Entrypoints.runClient();
	}

	public static void main(String[] args) {
		boot();
		MinecraftServer server = new MinecraftServer();
		for (int tick = 0; tick < 5; tick++) {
			server.tickServer();
		}
		for (Registry<?> registry : BuiltInRegistries.ALL) {
			Map<String, Integer> perNamespace = new TreeMap<>();
			for (Identifier id : registry.keySet()) {
				perNamespace.merge(id.getNamespace(), 1, Integer::sum);
			}
			System.out.println(registry.key().identifier().getPath() + ": " + perNamespace);
		}
		System.out.println("Ticked the server " + server.getTickCount() + " times; mixin failures: " + MixinAgent.failures().size());
		System.exit(MixinAgent.failures().isEmpty() ? 0 : 1);
	}
}
