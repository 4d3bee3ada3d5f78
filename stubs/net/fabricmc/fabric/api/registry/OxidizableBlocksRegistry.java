// Stand-in for Fabric API's OxidizableBlocksRegistry: pairs a block with the one it weathers into (an axe scrapes it back).
package net.fabricmc.fabric.api.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;

public final class OxidizableBlocksRegistry {
	private OxidizableBlocksRegistry() {
	}

	public static void registerOxidizableBlockPair(Block less, Block more) {
		WeatheringCopper.NEXT_BY_BLOCK.get().put(less, more);
	}
}
