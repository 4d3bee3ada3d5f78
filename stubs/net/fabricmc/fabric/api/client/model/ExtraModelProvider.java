// Stand-in for Fabric's old ExtraModelProvider (model-loading v0): names extra models to bake.
package net.fabricmc.fabric.api.client.model;

import java.util.function.Consumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

@FunctionalInterface
public interface ExtraModelProvider {
	void provideExtraModels(ResourceManager manager, Consumer<Identifier> out);
}
