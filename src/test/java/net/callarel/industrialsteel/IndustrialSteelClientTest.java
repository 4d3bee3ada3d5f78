package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.core.BlockPos;

class IndustrialSteelClientTest {
	private final Sandbox game = new Sandbox();

	private static int tint(net.minecraft.world.level.material.Fluid fluid) {
		return FluidRenderHandlerRegistry.INSTANCE.get(fluid).getFluidColor(null, BlockPos.ZERO, fluid.defaultFluidState());
	}

	@Test
	void infusionsTakeTheVariantColourAndOutputsItDarkened() {
		MushroomContent viridilume = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.VIRIDILUME);
		int color = viridilume.variant.color();
		int darker = Math.round((color >> 16 & 0xFF) * 0.68F) << 16 | Math.round((color >> 8 & 0xFF) * 0.68F) << 8 | Math.round((color & 0xFF) * 0.68F);

		assertEquals(0xFF000000 | color, tint(viridilume.infusionFlowing));
		assertEquals(0xFF000000 | darker, tint(viridilume.outputSource));
		assertEquals(ChunkSectionLayer.TRANSLUCENT, ItemBlockRenderTypes.getFluidLayer(viridilume.outputFlowing));
	}

	@Test
	void blocksGetTheirRenderLayers() {
		assertEquals(ChunkSectionLayer.TRANSLUCENT, ItemBlockRenderTypes.getBlockLayer(IndustrialSteelMod.MIXED_SLAB));
		assertEquals(ChunkSectionLayer.TRANSLUCENT, ItemBlockRenderTypes.getBlockLayer(IndustrialSteelModTest.block("ideas:red_stained_glass_vertical_slab")));
		assertEquals(ChunkSectionLayer.CUTOUT, ItemBlockRenderTypes.getBlockLayer(IndustrialSteelModTest.block("ideas:steel_door")));
		assertEquals(ChunkSectionLayer.CUTOUT, ItemBlockRenderTypes.getBlockLayer(IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.PRISMARA).torch));
	}
}
