// Stand-in for Minecraft's ItemBlockRenderTypes: the terrain layer of each block and fluid (solid unless set).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public final class ItemBlockRenderTypes {
	/**
	 * Starts empty, so everything is solid until set; Minecraft's table comes filled with the
	 * vanilla layers, such as translucent water.
	 */
	private static final Map<Block, ChunkSectionLayer> BLOCKS = new HashMap<>();
	private static final Map<Fluid, ChunkSectionLayer> FLUIDS = new HashMap<>();

	private ItemBlockRenderTypes() {
	}

	public static void setBlockLayer(Block block, ChunkSectionLayer layer) {
		BLOCKS.put(block, layer);
	}

	public static void setFluidLayer(Fluid fluid, ChunkSectionLayer layer) {
		FLUIDS.put(fluid, layer);
	}

	public static ChunkSectionLayer getChunkRenderType(BlockState state) {
		return BLOCKS.getOrDefault(state.getBlock(), ChunkSectionLayer.SOLID);
	}

	public static ChunkSectionLayer getBlockLayer(Block block) {
		return BLOCKS.getOrDefault(block, ChunkSectionLayer.SOLID);
	}

	public static ChunkSectionLayer getFluidLayer(Fluid fluid) {
		return FLUIDS.getOrDefault(fluid, ChunkSectionLayer.SOLID);
	}
}
