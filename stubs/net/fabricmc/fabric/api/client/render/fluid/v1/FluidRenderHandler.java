// Stand-in for Fabric's FluidRenderHandler: a fluid's sprites and tint.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FluidState;

public interface FluidRenderHandler {
	/** Still, flowing and (optionally) overlay sprite ids. */
	Identifier[] getFluidSprites(BlockAndTintGetter view, BlockPos pos, FluidState state);

	default int getFluidColor(BlockAndTintGetter view, BlockPos pos, FluidState state) {
		return -1;
	}
}
