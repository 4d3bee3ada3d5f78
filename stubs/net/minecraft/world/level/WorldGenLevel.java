// Stand-in for Minecraft's WorldGenLevel: the level a feature places into during generation.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel extends LevelAccessor {
	long getSeed();

	ServerLevel getLevel();

	boolean isOutsideBuildHeight(BlockPos pos);

	/** A feature may only write inside the chunks being generated; the stand-in level has no chunk borders. */
	default boolean ensureCanWrite(BlockPos pos) {
		return !isOutsideBuildHeight(pos);
	}
}
