// Stand-in for Fabric's BlockRenderLayerMap (rendering v1, 1.21.6+): sets the chunk section layer of blocks and fluids.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class BlockRenderLayerMap {
	private BlockRenderLayerMap() {
	}

	public static void putBlock(Block block, ChunkSectionLayer layer) {
		ItemBlockRenderTypes.setBlockLayer(block, layer);
	}

	public static void putBlocks(ChunkSectionLayer layer, Block... blocks) {
		for (Block block : blocks) {
			putBlock(block, layer);
		}
	}

	public static void putFluid(Fluid fluid, ChunkSectionLayer layer) {
		ItemBlockRenderTypes.setFluidLayer(fluid, layer);
	}

	public static void putFluids(ChunkSectionLayer layer, Fluid... fluids) {
		for (Fluid fluid : fluids) {
			putFluid(fluid, layer);
		}
	}
}
