// Stand-in for Fabric's SimpleFluidRenderHandler: fixed still/flowing/overlay textures and one tint.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FluidState;

public class SimpleFluidRenderHandler implements FluidRenderHandler {
	public static final Identifier WATER_STILL = Identifier.withDefaultNamespace("block/water_still");
	public static final Identifier WATER_FLOWING = Identifier.withDefaultNamespace("block/water_flow");
	public static final Identifier WATER_OVERLAY = Identifier.withDefaultNamespace("block/water_overlay");
	protected final Identifier stillTexture;
	protected final Identifier flowingTexture;
	protected final Identifier overlayTexture;
	protected final int tint;

	public SimpleFluidRenderHandler(Identifier stillTexture, Identifier flowingTexture, Identifier overlayTexture, int tint) {
		this.stillTexture = stillTexture;
		this.flowingTexture = flowingTexture;
		this.overlayTexture = overlayTexture;
		this.tint = tint;
	}

	public SimpleFluidRenderHandler(Identifier stillTexture, Identifier flowingTexture, int tint) {
		this(stillTexture, flowingTexture, null, tint);
	}

	public static SimpleFluidRenderHandler coloredWater(int color) {
		return new SimpleFluidRenderHandler(WATER_STILL, WATER_FLOWING, WATER_OVERLAY, color);
	}

	@Override
	public Identifier[] getFluidSprites(BlockAndTintGetter view, BlockPos pos, FluidState state) {
		// Returns texture ids, with no overlay entry when it is null. Fabric's handler returns
		// sprites it looks up from the atlas when textures reload.
		return overlayTexture == null ? new Identifier[] {stillTexture, flowingTexture} : new Identifier[] {stillTexture, flowingTexture, overlayTexture};
	}

	@Override
	public int getFluidColor(BlockAndTintGetter view, BlockPos pos, FluidState state) {
		return tint;
	}
}
