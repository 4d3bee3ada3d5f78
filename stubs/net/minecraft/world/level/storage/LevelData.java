// Stand-in for Minecraft's LevelData: a level's readable saved properties (time, weather, world spawn).
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;

public interface LevelData {
	boolean isRaining();

	boolean isThundering();

	long getGameTime();

	long getDayTime();

	RespawnData getRespawnData();

	void setSpawn(RespawnData data);

	/** Where players respawn by default: a position in a dimension, with a facing. */
	record RespawnData(GlobalPos globalPos, float yaw, float pitch) {
		public BlockPos pos() {
			return globalPos.pos();
		}

		public net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> dimension() {
			return globalPos.dimension();
		}

		public static RespawnData of(net.minecraft.resources.ResourceKey<net.minecraft.world.level.Level> dimension, BlockPos pos, float yaw, float pitch) {
			return new RespawnData(GlobalPos.of(dimension, pos.immutable()), yaw, pitch);
		}
	}
}
