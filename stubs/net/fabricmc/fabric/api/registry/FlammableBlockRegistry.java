// Stand-in for Fabric API's FlammableBlockRegistry: how readily each block burns and spreads fire, per fire block.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public final class FlammableBlockRegistry {
	private static final Map<Block, FlammableBlockRegistry> INSTANCES = new HashMap<>();
	private static final FlammableBlockRegistry DEFAULT = new FlammableBlockRegistry();
	private final Map<Block, Entry> entries = new HashMap<>();

	private FlammableBlockRegistry() {
	}

	public static FlammableBlockRegistry getDefaultInstance() {
		return DEFAULT;
	}

	/** The registry of the given fire block (the default instance stands for vanilla fire). */
	public static FlammableBlockRegistry getInstance(Block fireBlock) {
		return INSTANCES.computeIfAbsent(fireBlock, block -> new FlammableBlockRegistry());
	}

	public void add(Block block, int burnChance, int spreadChance) {
		entries.put(block, new Entry(burnChance, spreadChance));
	}

	public void add(Block block, Entry entry) {
		entries.put(block, entry);
	}

	public void remove(Block block) {
		entries.remove(block);
	}

	/** The block's entry, or null if it does not burn. */
	public Entry get(Block block) {
		return entries.get(block);
	}

	public record Entry(int burnChance, int spreadChance) {
	}
}
