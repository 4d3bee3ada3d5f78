// Stand-in for Fabric's old ModelLoadingRegistry (model-loading v0): keeps the variant provider suppliers a model load asks.
package net.fabricmc.fabric.api.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.server.packs.resources.ResourceManager;

public final class ModelLoadingRegistry {
	public static final ModelLoadingRegistry INSTANCE = new ModelLoadingRegistry();
	private final List<Function<ResourceManager, ModelVariantProvider>> variantProviders = new ArrayList<>();
	private final List<ExtraModelProvider> modelProviders = new ArrayList<>();

	private ModelLoadingRegistry() {
	}

	/** The supplier runs once per model load with that load's resource manager. */
	public void registerVariantProvider(Function<ResourceManager, ModelVariantProvider> providerSupplier) {
		variantProviders.add(providerSupplier);
	}

	public List<Function<ResourceManager, ModelVariantProvider>> variantProviderSuppliers() {
		return variantProviders;
	}

	/** Each provider names extra models (by model id) that a model load bakes beside the block and item models. */
	public void registerModelProvider(ExtraModelProvider provider) {
		modelProviders.add(provider);
	}

	public List<ExtraModelProvider> modelProviders() {
		return modelProviders;
	}
}
