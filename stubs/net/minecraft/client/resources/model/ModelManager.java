// Stand-in for Minecraft's ModelManager: the baked models of the last load, by model id and by block state.
package net.minecraft.client.resources.model;

import java.util.Map;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.block.state.BlockState;

/**
 * reload() bakes synchronously on the calling thread, while Minecraft's manager reloads as a
 * resource reload listener. The missing model is a cube whose sprite comes from a new atlas of its
 * own, not from the loaded block atlas.
 */
public class ModelManager {
	private Map<Identifier, BakedModel> models = Map.of();
	private AtlasSet atlases = new AtlasSet(Map.of());
	private BakedModel missing;

	/** A new model load: bakes everything through a fresh ModelBakery. */
	public void reload(ResourceManager resources, TextureManager textureManager, ProfilerFiller profiler) {
		ModelBakery bakery = new ModelBakery(resources);
		atlases = bakery.uploadTextures(textureManager, profiler);
		models = bakery.getBakedTopLevelModels();
	}

	public BakedModel getMissingModel() {
		if (missing == null) {
			TextureAtlas atlas = new TextureAtlas(TextureAtlas.LOCATION_BLOCKS);
			missing = SimpleBakedModel.cube(side -> atlas.getSprite(TextureAtlas.MISSING), BlockModelRotation.X0_Y0, -1);
		}
		return missing;
	}

	public BakedModel getModel(Identifier id) {
		BakedModel model = models.get(id);
		return model != null ? model : getMissingModel();
	}

	public BakedModel getBlockModel(BlockState state) {
		return getModel(BlockModelShaper.stateToModelLocation(state));
	}

	public Map<Identifier, BakedModel> getModels() {
		return models;
	}

	public TextureAtlas getAtlas(Identifier id) {
		return atlases.getAtlas(id);
	}
}
