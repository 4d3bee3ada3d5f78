// Stand-in for Fabric's old BlockRenderLayerMap (blockrenderlayer v1): sets the render layer of blocks and fluids.
package net.fabricmc.fabric.api.blockrenderlayer.v1;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * Fabric's old map also had putItem and putItems, which this stub lacks.
 */
public final class BlockRenderLayerMap {
	public static final BlockRenderLayerMap INSTANCE = new BlockRenderLayerMap();

	private BlockRenderLayerMap() {
	}

	public void putBlock(Block block, RenderType renderType) {
		ItemBlockRenderTypes.setBlockLayer(block, renderType.sectionLayer());
	}

	public void putBlocks(RenderType renderType, Block... blocks) {
		for (Block block : blocks) {
			putBlock(block, renderType);
		}
	}

	public void putFluid(Fluid fluid, RenderType renderType) {
		ItemBlockRenderTypes.setFluidLayer(fluid, renderType.sectionLayer());
	}

	public void putFluids(RenderType renderType, Fluid... fluids) {
		for (Fluid fluid : fluids) {
			putFluid(fluid, renderType);
		}
	}
}
