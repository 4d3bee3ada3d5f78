// Stand-in for Minecraft's FluidModel: how a fluid is drawn (still, flowing and overlay sprites and a tint).
package net.minecraft.client.renderer.block;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.resources.model.sprite.Material;

public final class FluidModel {
	private FluidModel() {
	}

	public record Unbaked(Material stillMaterial, Material flowingMaterial, Material overlayMaterial, BlockTintSource tintSource) {
	}
}
