// Stand-in for Minecraft's GenerationStep: the decoration steps features are placed in, in order.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
	private GenerationStep() {
	}

	public enum Decoration {
		RAW_GENERATION, LAKES, LOCAL_MODIFICATIONS, UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, STRONGHOLDS,
		UNDERGROUND_ORES, UNDERGROUND_DECORATION, FLUID_SPRINGS, VEGETAL_DECORATION, TOP_LAYER_MODIFICATION
	}
}
