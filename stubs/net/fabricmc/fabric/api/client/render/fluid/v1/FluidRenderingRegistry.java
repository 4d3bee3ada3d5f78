// Stand-in for Fabric's FluidRenderingRegistry (newer): the fluid model per fluid, and the blocks fluids show through.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class FluidRenderingRegistry {
	private static final Map<Fluid, FluidModel.Unbaked> MODELS = new HashMap<>();

	private FluidRenderingRegistry() {
	}

	public static void register(Fluid still, Fluid flowing, FluidModel.Unbaked model) {
		MODELS.put(still, model);
		if (flowing != null) {
			MODELS.put(flowing, model);
		}
	}

	public static FluidModel.Unbaked get(Fluid fluid) {
		return MODELS.get(fluid);
	}

	public static void setBlockTransparency(Block block, boolean transparent) {
		FluidRenderHandlerRegistry.INSTANCE.setBlockTransparency(block, transparent);
	}

	public static boolean isBlockTransparent(Block block) {
		return FluidRenderHandlerRegistry.INSTANCE.isBlockTransparent(block);
	}
}
