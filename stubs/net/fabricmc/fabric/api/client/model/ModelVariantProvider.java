// Stand-in for Fabric's ModelVariantProvider: may supply the unbaked model of a block-state or item model id (null: not this one).
package net.fabricmc.fabric.api.client.model;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.resources.model.UnbakedModel;

@FunctionalInterface
public interface ModelVariantProvider {
	UnbakedModel loadModelVariant(ModelResourceLocation modelId, ModelProviderContext context);
}
