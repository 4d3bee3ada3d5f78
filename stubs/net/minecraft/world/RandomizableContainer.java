// Stand-in for Minecraft's RandomizableContainer: a container that may still wait to be filled from a loot table.
package net.minecraft.world;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public interface RandomizableContainer extends Container {
	/** The loot table the container is still to be filled from; null if it has none left. */
	ResourceKey<LootTable> getLootTable();
}
