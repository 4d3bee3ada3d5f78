// Stand-in for Fabric's ModelLayerRegistry (the newer name of EntityModelLayerRegistry): registers into the same layers.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.model.geom.ModelLayerLocation;

public final class ModelLayerRegistry {
	private ModelLayerRegistry() {
	}

	public static void registerModelLayer(ModelLayerLocation location, EntityModelLayerRegistry.TexturedModelDataProvider provider) {
		EntityModelLayerRegistry.registerModelLayer(location, provider);
	}
}
