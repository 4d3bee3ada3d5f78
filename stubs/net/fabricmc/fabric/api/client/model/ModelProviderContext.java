// Stand-in for Fabric's ModelProviderContext: lets a provider load other models of the same load.
package net.fabricmc.fabric.api.client.model;

import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface ModelProviderContext {
	UnbakedModel loadModel(Identifier id);
}
