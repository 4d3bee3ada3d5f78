// Stand-in for Minecraft's UnbakedModel (up to 1.19.2 form): a loaded model that names its dependencies and materials and bakes.
package net.minecraft.client.resources.model;

import java.util.Collection;
import java.util.Set;
import java.util.function.Function;

import com.mojang.datafixers.util.Pair;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;

public interface UnbakedModel {
	Collection<Identifier> getDependencies();

	Collection<Material> getMaterials(Function<Identifier, UnbakedModel> models, Set<Pair<String, String>> missingTextures);

	BakedModel bake(ModelBakery bakery, Function<Material, TextureAtlasSprite> sprites, ModelState state, Identifier id);
}
