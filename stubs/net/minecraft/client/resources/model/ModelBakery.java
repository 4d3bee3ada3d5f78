// Stand-in for Minecraft's ModelBakery (up to 1.19.2 form): loads blockstate and model JSON (or mod variant providers), bakes every block state and item model, stitches the atlases.
package net.minecraft.client.resources.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.model.ExtraModelProvider;
import net.fabricmc.fabric.api.client.model.ModelLoadingRegistry;
import net.fabricmc.fabric.api.client.model.ModelVariantProvider;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.event.client.ClientSpriteRegistryCallback;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.model.BlockModel;
import net.minecraft.client.renderer.block.model.BlockModelDefinition;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Baking comes first here and the sprite callbacks fire only afterwards, so textures they add are
 * stitched after every model has its sprites; the game stitches all atlases, callbacks included,
 * before it bakes. A read error in a model or blockstate file propagates here as
 * UncheckedIOException, where the game logs a warning and uses the missing model for that id.
 */
public class ModelBakery {
	public static final Identifier MISSING_MODEL = Identifier.withDefaultNamespace("builtin/missing");
	private final ResourceManager resourceManager;
	private final List<ModelVariantProvider> variantProviders = new ArrayList<>();
	private final Map<Identifier, UnbakedModel> unbakedCache = new HashMap<>();
	private final Map<Identifier, BlockModelDefinition> definitions = new HashMap<>();
	private final Map<Identifier, BakedModel> bakedTopLevelModels = new LinkedHashMap<>();
	private final Set<Material> materials = new LinkedHashSet<>();
	private final Map<Identifier, TextureAtlas> atlases = new LinkedHashMap<>();
	private final ModelLoadingPlugin.Context plugins = ModelLoadingPlugin.newContext();

	public ModelBakery(ResourceManager resourceManager) {
		this.resourceManager = resourceManager;
		for (Function<ResourceManager, ModelVariantProvider> supplier : ModelLoadingRegistry.INSTANCE.variantProviderSuppliers()) {
			ModelVariantProvider provider = supplier.apply(resourceManager);
			if (provider != null) {
				variantProviders.add(provider);
			}
		}
	}

	/** The unbaked model of an id: a variant provider's, the blockstate file's variant or multipart, or the model JSON; else the missing model. */
	public UnbakedModel getModel(Identifier id) {
		UnbakedModel cached = unbakedCache.get(id);
		if (cached != null) {
			return cached;
		}
		UnbakedModel model = null;
		if (id instanceof ModelResourceLocation mrl) {
			for (ModelVariantProvider provider : variantProviders) {
				model = provider.loadModelVariant(mrl, this::getModel);
				if (model != null) {
					break;
				}
			}
			if (model == null && mrl.getVariant().equals("inventory")) {
				model = loadModelJson(Identifier.fromNamespaceAndPath(mrl.getNamespace(), "item/" + mrl.getPath()));
			} else if (model == null) {
				model = fromDefinition(mrl);
			}
		} else {
			model = loadModelJson(id);
		}
		if (model == null) {
			model = missingModel();
		}
		unbakedCache.put(id, model);
		return model;
	}

	private UnbakedModel missingModel() {
		return unbakedCache.computeIfAbsent(MISSING_MODEL, key -> new BlockModel(null, Map.of("all", TextureAtlas.MISSING.toString()), false));
	}

	private UnbakedModel loadModelJson(Identifier id) {
		List<Resource> stack = resourceManager.getResourceStack(Identifier.fromNamespaceAndPath(id.getNamespace(), "models/" + id.getPath() + ".json"));
		if (stack.isEmpty()) {
			return null;
		}
		try (BufferedReader reader = stack.get(stack.size() - 1).openAsReader()) {
			return BlockModel.fromStream(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private UnbakedModel fromDefinition(ModelResourceLocation mrl) {
		Identifier blockId = mrl.id();
		if (!BuiltInRegistries.BLOCK.containsKey(blockId)) {
			return null;
		}
		BlockModelDefinition definition = definitions.computeIfAbsent(blockId, key -> {
			Block block = BuiltInRegistries.BLOCK.getValue(key);
			BlockModelDefinition.Context context = new BlockModelDefinition.Context();
			context.setDefinition(block.getStateDefinition());
			List<BlockModelDefinition> parts = new ArrayList<>();
			for (Resource resource : resourceManager.getResourceStack(Identifier.fromNamespaceAndPath(key.getNamespace(), "blockstates/" + key.getPath() + ".json"))) {
				try (BufferedReader reader = resource.openAsReader()) {
					parts.add(BlockModelDefinition.fromStream(context, reader));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			return parts.isEmpty() ? null : new BlockModelDefinition(parts);
		});
		if (definition == null) {
			return null;
		}
		if (definition.isMultiPart()) {
			return definition.getMultiPart();
		}
		Map<String, String> wanted = properties(mrl.getVariant());
		for (Map.Entry<String, BlockModelDefinition.MultiVariant> entry : definition.getVariants().entrySet()) {
			if (wanted.entrySet().containsAll(properties(entry.getKey()).entrySet())) {
				return entry.getValue();
			}
		}
		return null;
	}

	private static Map<String, String> properties(String variant) {
		Map<String, String> map = new HashMap<>();
		for (String pair : variant.split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}

	private TextureAtlasSprite sprite(Material material) {
		materials.add(material);
		TextureAtlas atlas = atlases.computeIfAbsent(material.atlasLocation(), TextureAtlas::new);
		atlas.stitch(List.of(material.texture()));
		return atlas.getSprite(material.texture());
	}

	private BakedModel bakeTopLevel(ModelResourceLocation id, BlockState state) {
		BakedModel baked = getModel(id).bake(this, this::sprite, BlockModelRotation.X0_Y0, id);
		if (state != null) {
			BlockStateModel modified = ModelLoadingPlugin.modifyAfterBake(plugins, baked, state, id);
			baked = BakedModel.of(modified);
		}
		return baked;
	}

	/** Bakes every block state and item model, stitches the atlases (firing the sprite callbacks) and registers them with the texture manager. */
	public AtlasSet uploadTextures(TextureManager textureManager, ProfilerFiller profiler) {
		profiler.push("baking");
		for (Block block : BuiltInRegistries.BLOCK) {
			for (BlockState state : block.getStateDefinition().getPossibleStates()) {
				ModelResourceLocation id = BlockModelShaper.stateToModelLocation(state);
				bakedTopLevelModels.put(id, bakeTopLevel(id, state));
			}
		}
		for (Item item : BuiltInRegistries.ITEM) {
			ModelResourceLocation id = ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(item));
			bakedTopLevelModels.put(id, bakeTopLevel(id, null));
		}
		for (ExtraModelProvider provider : ModelLoadingRegistry.INSTANCE.modelProviders()) {
			provider.provideExtraModels(resourceManager, id -> bakedTopLevelModels.put(id, getModel(id).bake(this, this::sprite, BlockModelRotation.X0_Y0, id)));
		}
		profiler.popPush("atlas");
		Sheets.getAllMaterials(this::sprite);
		for (Identifier atlasId : List.of(TextureAtlas.LOCATION_BLOCKS, Sheets.SHULKER_SHEET, Sheets.BED_SHEET, Sheets.CHEST_SHEET)) {
			atlases.computeIfAbsent(atlasId, TextureAtlas::new);
		}
		for (TextureAtlas atlas : atlases.values()) {
			List<Identifier> extra = new ArrayList<>();
			ClientSpriteRegistryCallback.event(atlas.location()).invoker().registerSprites(atlas, extra::add);
			atlas.stitch(extra);
			textureManager.register(atlas.location(), atlas);
		}
		profiler.pop();
		return new AtlasSet(atlases);
	}

	public Map<Identifier, BakedModel> getBakedTopLevelModels() {
		return bakedTopLevelModels;
	}

	public Set<Material> getMaterials() {
		return materials;
	}
}
