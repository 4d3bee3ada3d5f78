// Stand-in for Minecraft's MapDecorationType: a kind of map marker (its sprite, whether item frames show it, its map colour, exploration flag, counting).
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.resources.Identifier;

public record MapDecorationType(Identifier assetId, boolean showOnItemFrame, int mapColor, boolean explorationMapElement, boolean trackCount) {
	public boolean hasMapColor() {
		return mapColor != -1;
	}
}
