// Stand-in for Minecraft's ChunkMap: a level's chunk holder, with the structure placement state of its generator.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;

public class ChunkMap {
	private final ServerLevel level;
	private final ChunkGeneratorStructureState chunkGeneratorState;

	public ChunkMap(ServerLevel level, ChunkGeneratorStructureState chunkGeneratorState) {
		this.level = level;
		this.chunkGeneratorState = chunkGeneratorState;
	}

	public ServerLevel getLevel() {
		return level;
	}

	public ChunkGeneratorStructureState generatorState() {
		return chunkGeneratorState;
	}
}
