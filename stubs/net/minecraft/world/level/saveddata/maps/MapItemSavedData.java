// Stand-in for Minecraft's MapItemSavedData: a map's centre, scale, dimension, and its markers (decorations); also adds target markers to map stacks.
package net.minecraft.world.level.saveddata.maps;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.MapDecorations;
import net.minecraft.world.level.Level;

public class MapItemSavedData {
	public final int centerX;
	public final int centerZ;
	public final ResourceKey<Level> dimension;
	public final byte scale;
	public final boolean trackingPosition;
	public final boolean unlimitedTracking;
	public final boolean locked;
	/**
	 * Only markers are held here; the game's class also keeps the map's 128 by 128 pixel colours
	 * and its banner markers, and its locked() copies those too.
	 */
	private final Map<String, Decoration> decorations = new LinkedHashMap<>();

	public MapItemSavedData(int centerX, int centerZ, byte scale, boolean trackingPosition, boolean unlimitedTracking, boolean locked, ResourceKey<Level> dimension) {
		this.centerX = centerX;
		this.centerZ = centerZ;
		this.scale = scale;
		this.trackingPosition = trackingPosition;
		this.unlimitedTracking = unlimitedTracking;
		this.locked = locked;
		this.dimension = dimension;
	}

	/** A fresh map whose centre snaps to the grid of its scale, as the game does. */
	public static MapItemSavedData createFresh(double x, double z, byte scale, boolean trackingPosition, boolean unlimitedTracking, ResourceKey<Level> dimension) {
		int size = 128 * (1 << scale);
		int centerX = Math.floorDiv((int) Math.floor(x + 64.0), size) * size + size / 2 - 64;
		int centerZ = Math.floorDiv((int) Math.floor(z + 64.0), size) * size + size / 2 - 64;
		return new MapItemSavedData(centerX, centerZ, scale, trackingPosition, unlimitedTracking, false, dimension);
	}

	public MapItemSavedData locked() {
		MapItemSavedData copy = new MapItemSavedData(centerX, centerZ, scale, trackingPosition, unlimitedTracking, true, dimension);
		copy.decorations.putAll(decorations);
		return copy;
	}

	public MapItemSavedData scaled() {
		return createFresh(centerX, centerZ, (byte) Math.min(scale + 1, 4), trackingPosition, unlimitedTracking, dimension);
	}

	public void addDecoration(String id, Holder<MapDecorationType> type, double x, double z, float rotation) {
		decorations.put(id, new Decoration(type, x, z, rotation));
	}

	public void removeDecoration(String id) {
		decorations.remove(id);
	}

	public Map<String, Decoration> getDecorations() {
		return decorations;
	}

	/** Adds a marker for target to the stack's map decorations component, under id. */
	public static void addTargetDecoration(ItemStack stack, BlockPos target, String id, Holder<MapDecorationType> type) {
		MapDecorations.Entry entry = new MapDecorations.Entry(type, target.getX(), target.getZ(), 180.0F);
		// When the type has a map colour (hasMapColor), the game also sets the stack's map colour
		// component; this stub sets only the decorations.
		stack.update(DataComponents.MAP_DECORATIONS, MapDecorations.EMPTY, decorations -> decorations.withDecoration(id, entry));
	}

	public record Decoration(Holder<MapDecorationType> type, double x, double z, float rotation) {
	}
}
