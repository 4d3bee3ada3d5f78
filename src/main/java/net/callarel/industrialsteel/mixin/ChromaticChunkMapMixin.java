/*
 * Runs after the server chunk map is built and, only for the ideas:chromatic_realm dimension,
 * removes the minecraft:strongholds structure set from the chunk generator's structure state. It
 * builds a filtered copy of the possible sets and writes it back through the
 * ChromaticStructureStateAccess setter. Every other dimension keeps its full list.
 */
package net.callarel.industrialsteel.mixin;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.StructureSet;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChunkMap.class)
abstract class ChromaticChunkMapMixin {
	@Unique
	private static final Identifier IDEAS_CHROMATIC_REALM = Identifier.fromNamespaceAndPath("ideas", "chromatic_realm");

	@Unique
	private static final Identifier MINECRAFT_STRONGHOLDS = Identifier.fromNamespaceAndPath("minecraft", "strongholds");

	@Shadow @Final private ServerLevel level;

	@Shadow @Final private ChunkGeneratorStructureState chunkGeneratorState;

	/**
	 * Injected at the constructor's end, after the level and structure state fields have been
	 * assigned.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void ideas$excludeStrongholdsOnlyInChromaticRealm(CallbackInfo ci) {
		if (!this.level.dimension().identifier().equals(IDEAS_CHROMATIC_REALM)) return;

		// Sets without a registry key are kept through orElse(true); only the set keyed
		// minecraft:strongholds is dropped.
		List<Holder<StructureSet>> allowed = this.chunkGeneratorState.possibleStructureSets().stream()
				.filter(set -> set.unwrapKey()
						.map(key -> !key.identifier().equals(MINECRAFT_STRONGHOLDS))
						.orElse(true))
				.toList();
		((ChromaticStructureStateAccess) this.chunkGeneratorState).ideas$setPossibleStructureSets(allowed);
	}
}
