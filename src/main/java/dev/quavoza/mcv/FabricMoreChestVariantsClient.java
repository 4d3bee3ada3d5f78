package dev.quavoza.mcv;

import dev.quavoza.mcv.init.FabricMoreChestVariantsBlocks;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.client.renderer.blockentity.ChestRenderer;

/**
 * Draws both chest block entity types with the game's chest renderer; FabricChestRendererMixin
 * gives them their wood's textures.
 */
public class FabricMoreChestVariantsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        BlockEntityRendererRegistry.register(FabricMoreChestVariantsBlocks.MORE_CHEST_BLOCK_ENTITY, ChestRenderer::new);
        BlockEntityRendererRegistry.register(FabricMoreChestVariantsBlocks.MORE_TRAPPED_CHEST_BLOCK_ENTITY, ChestRenderer::new);
    }
}
