// Stand-in for Minecraft's BlockModel: a model JSON (parent and textures), baked as a full cube textured per face.
package net.minecraft.client.renderer.block.model;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;

public class BlockModel implements UnbakedModel {
	private final Identifier parent;
	private final Map<String, String> textures;
	private final boolean tinted;

	public BlockModel(Identifier parent, Map<String, String> textures, boolean tinted) {
		this.parent = parent;
		this.textures = textures;
		this.tinted = tinted;
	}

	public static BlockModel fromStream(Reader reader) {
		JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
		Identifier parent = json.has("parent") ? Identifier.parse(json.get("parent").getAsString()) : null;
		Map<String, String> textures = new LinkedHashMap<>();
		if (json.has("textures")) {
			json.getAsJsonObject("textures").entrySet().forEach(e -> textures.put(e.getKey(), e.getValue().getAsString()));
		}
		// Tint is all or nothing: any tintindex anywhere in the JSON tints every face with index
		// 0, while Minecraft keeps each face's own index.
		return new BlockModel(parent, textures, json.toString().contains("\"tintindex\""));
	}

	/** The textures of this model over those of its parents. */
	public Map<String, String> resolvedTextures(Function<Identifier, UnbakedModel> models) {
		Map<String, String> all = new LinkedHashMap<>();
		if (parent != null && models.apply(parent) instanceof BlockModel parentModel && parentModel != this) {
			all.putAll(parentModel.resolvedTextures(models));
		}
		all.putAll(textures);
		return all;
	}

	private static Material material(Map<String, String> textures, List<String> keys, Set<Pair<String, String>> missing) {
		for (String key : keys) {
			String value = textures.get(key);
			for (int depth = 0; value != null && value.startsWith("#") && depth < 8; depth++) {
				value = textures.get(value.substring(1));
			}
			if (value != null && !value.startsWith("#")) {
				return new Material(Identifier.parse(value));
			}
		}
		if (missing != null) {
			missing.add(Pair.of(keys.get(0), "missing"));
		}
		return new Material(TextureAtlas.MISSING);
	}

	/**
	 * Face textures come from this fixed key order (for example north, side, all, texture, cross,
	 * particle), not from the texture references of element faces as in Minecraft.
	 */
	private static List<String> keysFor(Direction side) {
		List<String> keys = new ArrayList<>(List.of(side.getName()));
		keys.addAll(side.getStepY() != 0 ? List.of(side.getStepY() > 0 ? "top" : "bottom", "end") : List.of("side"));
		keys.addAll(List.of("all", "texture", "cross", "particle"));
		return keys;
	}

	@Override
	public Collection<Identifier> getDependencies() {
		return parent == null ? List.of() : List.of(parent);
	}

	@Override
	public Collection<Material> getMaterials(Function<Identifier, UnbakedModel> models, Set<Pair<String, String>> missingTextures) {
		Map<String, String> all = resolvedTextures(models);
		List<Material> materials = new ArrayList<>();
		for (Direction side : Direction.values()) {
			Material material = material(all, keysFor(side), missingTextures);
			if (!materials.contains(material)) {
				materials.add(material);
			}
		}
		return materials;
	}

	@Override
	public BakedModel bake(ModelBakery bakery, Function<Material, TextureAtlasSprite> sprites, ModelState state, Identifier id) {
		Map<String, String> all = resolvedTextures(bakery::getModel);
		// Always bakes a full cube and ignores any elements, so shapes that Minecraft bakes
		// element by element come out as cubes here.
		return SimpleBakedModel.cube(side -> sprites.apply(material(all, keysFor(side), null)), state, tinted ? 0 : -1);
	}
}
