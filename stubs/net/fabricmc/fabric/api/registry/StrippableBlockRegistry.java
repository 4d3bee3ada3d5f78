// Stand-in for Fabric API's StrippableBlockRegistry: adds log → stripped log pairs that axes strip.
package net.fabricmc.fabric.api.registry;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.block.Block;

public final class StrippableBlockRegistry {
	private StrippableBlockRegistry() {
	}

	public static void register(Block input, Block stripped) {
		AxeItem.registerStrippable(input, stripped);
	}
}
