// Stand-in for Fabric API's CompostableRegistry: the chance that an item raises a composter's level.
package net.fabricmc.fabric.api.registry;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.ComposterBlock;

public final class CompostableRegistry {
	public static final CompostableRegistry INSTANCE = new CompostableRegistry();

	private CompostableRegistry() {
	}

	public void add(ItemLike item, Float chance) {
		ComposterBlock.COMPOSTABLES.put(item.asItem(), chance);
	}

	public void remove(ItemLike item) {
		ComposterBlock.COMPOSTABLES.remove(item.asItem());
	}

	public Float get(ItemLike item) {
		return ComposterBlock.COMPOSTABLES.get(item.asItem());
	}
}
