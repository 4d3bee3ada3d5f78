// Stand-in for Minecraft's ChunkGeneratorStructureState: the structure sets a dimension places (possibleStructureSets, set by ChromaticStructureStateAccess).
package net.minecraft.world.level.chunk;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.StructureSet;

/**
 * Stores only the seed and sets; Minecraft's class also computes placement data such as ring
 * positions.
 */
public class ChunkGeneratorStructureState {
	private final long levelSeed;
	private final List<Holder<StructureSet>> possibleStructureSets;

	public ChunkGeneratorStructureState(long levelSeed, List<Holder<StructureSet>> possibleStructureSets) {
		this.levelSeed = levelSeed;
		this.possibleStructureSets = possibleStructureSets;
	}

	public List<Holder<StructureSet>> possibleStructureSets() {
		return possibleStructureSets;
	}

	public long getLevelSeed() {
		return levelSeed;
	}
}
