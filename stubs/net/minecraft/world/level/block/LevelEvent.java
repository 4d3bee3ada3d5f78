// Stand-in for Minecraft's LevelEvent: the ids of level events (sounds and effects the client plays).
package net.minecraft.world.level.block;

/**
 * Lists only some of the event ids Minecraft's LevelEvent defines.
 */
public final class LevelEvent {
	public static final int SOUND_DISPENSER_DISPENSE = 1000;
	public static final int SOUND_IRON_DOOR_OPEN = 1005;
	public static final int SOUND_WOODEN_DOOR_OPEN = 1006;
	public static final int SOUND_FENCE_GATE_OPEN = 1008;
	public static final int SOUND_IRON_DOOR_CLOSE = 1011;
	public static final int SOUND_WOODEN_DOOR_CLOSE = 1012;
	public static final int SOUND_FENCE_GATE_CLOSE = 1014;
	public static final int SOUND_ANVIL_BROKEN = 1029;
	public static final int SOUND_ANVIL_USED = 1030;
	public static final int SOUND_ANVIL_LAND = 1031;
	public static final int PARTICLES_DESTROY_BLOCK = 2001;
	public static final int PARTICLES_AND_SOUND_PLANT_GROWTH = 1505;

	private LevelEvent() {
	}
}
