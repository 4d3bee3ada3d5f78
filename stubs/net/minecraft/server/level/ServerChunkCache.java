// Stand-in for Minecraft's ServerChunkCache: a server level's chunk source, giving its generator and chunk map.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;

public class ServerChunkCache {
	private final ServerLevel level;

	public ServerChunkCache(ServerLevel level) {
		this.level = level;
	}

	public ChunkGenerator getGenerator() {
		return level.getGenerator();
	}

	public ChunkMap getChunkMap() {
		return level.getChunkMap();
	}

	public ServerLevel getLevel() {
		return level;
	}
}
