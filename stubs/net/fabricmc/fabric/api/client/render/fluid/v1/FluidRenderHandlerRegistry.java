// Stand-in for Fabric's FluidRenderHandlerRegistry: the render handler per fluid and the blocks fluids show through.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class FluidRenderHandlerRegistry {
	public static final FluidRenderHandlerRegistry INSTANCE = new FluidRenderHandlerRegistry();
	private final Map<Fluid, FluidRenderHandler> handlers = new HashMap<>();
	private final Map<Block, Boolean> transparent = new HashMap<>();

	private FluidRenderHandlerRegistry() {
	}

	public FluidRenderHandler get(Fluid fluid) {
		// An unregistered fluid gives null here, water and lava included, while Fabric has
		// built-in handlers for both.
		return handlers.get(fluid);
	}

	public void register(Fluid fluid, FluidRenderHandler handler) {
		handlers.put(fluid, handler);
	}

	public void register(Fluid still, Fluid flowing, FluidRenderHandler handler) {
		register(still, handler);
		if (flowing != null) {
			register(flowing, handler);
		}
	}

	public void setBlockTransparency(Block block, boolean transparent) {
		this.transparent.put(block, transparent);
	}

	public boolean isBlockTransparent(Block block) {
		return transparent.getOrDefault(block, false);
	}
}
