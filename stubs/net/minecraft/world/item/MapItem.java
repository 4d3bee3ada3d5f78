// Stand-in for Minecraft's MapItem: a filled map whose MAP_ID names saved map data kept by the level.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public class MapItem extends Item {
	public MapItem(Properties properties) {
		super(properties);
	}

	/** Makes a new filled map centred on the grid cell of (x, z) at the given scale. */
	public static ItemStack create(Level level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
		ItemStack stack = new ItemStack(Items.FILLED_MAP);
		MapId id = level.getFreeMapId();
		level.setMapData(id, MapItemSavedData.createFresh(x, z, scale, trackingPosition, unlimitedTracking, level.dimension()));
		stack.set(DataComponents.MAP_ID, id);
		return stack;
	}

	public static MapItemSavedData getSavedData(ItemStack stack, Level level) {
		MapId id = stack.get(DataComponents.MAP_ID);
		return id == null ? null : level.getMapData(id);
	}

	/** Colours the map by biome; the stand-in keeps no map colours, so there is nothing to draw. */
	public static void renderBiomePreviewMap(Level level, ItemStack stack) {
	}
}
