/*
 * An accessor exposing a setter for the structure state's possibleStructureSets field; @Mutable
 * removes the final modifier, so ChromaticChunkMapMixin can replace the list after construction.
 */
package net.callarel.industrialsteel.mixin;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.StructureSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChunkGeneratorStructureState.class)
public interface ChromaticStructureStateAccess {
	@Accessor("possibleStructureSets")
	@Mutable
	void ideas$setPossibleStructureSets(List<Holder<StructureSet>> possibleStructureSets);
}
