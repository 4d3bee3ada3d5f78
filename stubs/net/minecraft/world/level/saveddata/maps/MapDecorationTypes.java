// Stand-in for Minecraft's MapDecorationTypes: the vanilla map markers, registered under their vanilla ids.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class MapDecorationTypes {
	public static final Holder<MapDecorationType> PLAYER = register("player", false, -1, false);
	public static final Holder<MapDecorationType> FRAME = register("frame", true, -1, false);
	public static final Holder<MapDecorationType> RED_MARKER = register("red_marker", false, -1, false);
	public static final Holder<MapDecorationType> BLUE_MARKER = register("blue_marker", false, -1, false);
	public static final Holder<MapDecorationType> TARGET_X = register("target_x", true, -1, false);
	public static final Holder<MapDecorationType> TARGET_POINT = register("target_point", true, -1, false);
	public static final Holder<MapDecorationType> PLAYER_OFF_MAP = register("player_off_map", false, -1, false);
	public static final Holder<MapDecorationType> PLAYER_OFF_LIMITS = register("player_off_limits", false, -1, false);
	public static final Holder<MapDecorationType> WOODLAND_MANSION = register("mansion", true, 5393476, true);
	public static final Holder<MapDecorationType> OCEAN_MONUMENT = register("monument", true, 3830373, true);
	public static final Holder<MapDecorationType> RED_X = register("red_x", true, -1, true);
	public static final Holder<MapDecorationType> JUNGLE_TEMPLE = register("jungle_temple", true, -1, true);
	public static final Holder<MapDecorationType> SWAMP_HUT = register("swamp_hut", true, -1, true);
	/**
	 * The game also registers one banner marker per dye colour, used for banners marked on maps;
	 * there are none here.
	 */
	public static final Holder<MapDecorationType> TRIAL_CHAMBERS = register("trial_chambers", true, 12741452, true);

	private MapDecorationTypes() {
	}

	private static Holder<MapDecorationType> register(String name, boolean showOnItemFrame, int mapColor, boolean explorationMapElement) {
		Identifier id = Identifier.withDefaultNamespace(name);
		return Registry.registerForHolder(BuiltInRegistries.MAP_DECORATION_TYPE, id, new MapDecorationType(id, showOnItemFrame, mapColor, explorationMapElement, false));
	}
}
