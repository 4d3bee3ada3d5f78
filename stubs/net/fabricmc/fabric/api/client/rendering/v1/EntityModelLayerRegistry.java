// Stand-in for Fabric's EntityModelLayerRegistry: the mod model layers (with their definition providers) the client bakes.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class EntityModelLayerRegistry {
	private static final Map<ModelLayerLocation, TexturedModelDataProvider> PROVIDERS = new LinkedHashMap<>();

	private EntityModelLayerRegistry() {
	}

	public static void registerModelLayer(ModelLayerLocation location, TexturedModelDataProvider provider) {
		if (PROVIDERS.putIfAbsent(location, provider) != null) {
			throw new IllegalArgumentException("Model layer " + location + " is already registered");
		}
	}

	/** Every registered layer with its definition (the providers run now). */
	public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
		Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
		PROVIDERS.forEach((location, provider) -> roots.put(location, provider.createModelData()));
		return roots;
	}

	@FunctionalInterface
	public interface TexturedModelDataProvider {
		LayerDefinition createModelData();
	}
}
