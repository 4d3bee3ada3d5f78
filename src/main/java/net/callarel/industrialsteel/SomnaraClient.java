/*
 * Client-side setup for the Somnara creatures: it registers one model layer and sends four entity
 * types to the same renderer class.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

public final class SomnaraClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// The layer must be registered so SomnaraCreatureModel.LAYER can be baked when the
		// renderers are built.
		ModelLayerRegistry.registerModelLayer(SomnaraCreatureModel.LAYER, SomnaraCreatureModel::createBodyLayer);
		EntityRendererRegistry.register(SomnaraMod.CLOUD_GRAZER, SomnaraCreatureRenderer::new);
		EntityRendererRegistry.register(SomnaraMod.HALO_HARE, SomnaraCreatureRenderer::new);
		EntityRendererRegistry.register(SomnaraMod.GLIMMERMOTH, SomnaraCreatureRenderer::new);
		EntityRendererRegistry.register(SomnaraMod.AETHER_WARDEN, SomnaraCreatureRenderer::new);
	}
}
