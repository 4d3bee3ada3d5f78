/*
 * Client setup that draws each colored water fluid from ColoredWaterMod.all() with the vanilla
 * water still, flow and overlay textures, tinted with that entry's color. For each entry it
 * registers one fluid model that covers both the source and the flowing fluid, and it marks the
 * entry's block as transparent for rendering.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;

public final class ColoredWaterClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        Material still = new Material(Identifier.withDefaultNamespace("block/water_still"));
        Material moving = new Material(Identifier.withDefaultNamespace("block/water_flow"));
        Material overlay = new Material(Identifier.withDefaultNamespace("block/water_overlay"));

        for (ColoredWaterMod.Content content : ColoredWaterMod.all()) {
            // The vanilla water textures are tinted with the content's color, fully opaque.
            int argb = 0xff000000 | (content.color().getTextureDiffuseColor() & 0xffffff);
            // The tint ignores the block state, so every state of the fluid uses the same color
            // captured for this entry.
            BlockTintSource tint = state -> argb;

            FluidRenderingRegistry.register(
                    content.source(),
                    content.flowing(),
                    new FluidModel.Unbaked(still, moving, overlay, tint)
            );
            FluidRenderingRegistry.setBlockTransparency(content.block(), true);
        }
    }
}
