// Stand-in for Minecraft's DimensionType: a dimension's height range, light and time rules, read from data/<ns>/dimension_type/.
package net.minecraft.world.level.dimension;

import com.google.gson.JsonObject;

public record DimensionType(int minY, int height, boolean hasSkyLight, boolean hasCeiling, boolean ultraWarm, boolean natural, boolean bedWorks, boolean hasFixedTime, long fixedTime, float ambientLight) {
	public static final DimensionType OVERWORLD = new DimensionType(-64, 384, true, false, false, true, true, false, 0L, 0.0F);
	public static final DimensionType NETHER = new DimensionType(0, 256, false, true, true, false, false, true, 18000L, 0.1F);
	public static final DimensionType END = new DimensionType(0, 256, false, false, false, false, false, true, 6000L, 0.0F);

	public static DimensionType fromJson(JsonObject json) {
		return new DimensionType(json.has("min_y") ? json.get("min_y").getAsInt() : 0, json.has("height") ? json.get("height").getAsInt() : 256,
				!json.has("has_skylight") || json.get("has_skylight").getAsBoolean(), json.has("has_ceiling") && json.get("has_ceiling").getAsBoolean(),
				json.has("ultrawarm") && json.get("ultrawarm").getAsBoolean(), !json.has("natural") || json.get("natural").getAsBoolean(),
				!json.has("bed_works") || json.get("bed_works").getAsBoolean(), json.has("fixed_time"), json.has("fixed_time") ? json.get("fixed_time").getAsLong() : 0L,
				json.has("ambient_light") ? json.get("ambient_light").getAsFloat() : 0.0F);
	}

	/**
	 * Returns the full height; Minecraft keeps a separate logical_height, which the nether sets
	 * below its height.
	 */
	public int logicalHeight() {
		return height;
	}
}
