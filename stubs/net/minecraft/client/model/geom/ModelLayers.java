// Stand-in for Minecraft's ModelLayers and LayerDefinitions: the vanilla layers the stand-in renderers bake.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.resources.Identifier;

public final class ModelLayers {
	public static final ModelLayerLocation COW = main("cow");
	public static final ModelLayerLocation COW_BABY = new ModelLayerLocation(Identifier.withDefaultNamespace("cow_baby"), "main");
	public static final ModelLayerLocation MOOSHROOM = main("mooshroom");
	public static final ModelLayerLocation MOOSHROOM_BABY = new ModelLayerLocation(Identifier.withDefaultNamespace("mooshroom_baby"), "main");

	private ModelLayers() {
	}

	private static ModelLayerLocation main(String name) {
		return new ModelLayerLocation(Identifier.withDefaultNamespace(name), "main");
	}

	/** The vanilla layer definitions (LayerDefinitions.createRoots). */
	public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
		// This stub builds only the cow and mooshroom layers; Minecraft's
		// LayerDefinitions.createRoots registers every vanilla layer.
		Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
		LayerDefinition cow = CowModel.createBodyLayer();
		LayerDefinition baby = cow.apply(MeshTransformer.scaling(0.5F));
		roots.put(COW, cow);
		roots.put(COW_BABY, baby);
		roots.put(MOOSHROOM, cow);
		roots.put(MOOSHROOM_BABY, baby);
		return roots;
	}
}
