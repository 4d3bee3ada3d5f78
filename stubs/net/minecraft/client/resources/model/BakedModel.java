// Stand-in for Minecraft's BakedModel (up to 1.21.4): a baked block or item model; here also a BlockStateModel, as the newer API calls it.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface BakedModel extends BlockStateModel {
	default boolean useAmbientOcclusion() {
		return true;
	}

	default boolean isGui3d() {
		return true;
	}

	default boolean usesBlockLight() {
		return true;
	}

	default TextureAtlasSprite getParticleIcon() {
		return particleIcon();
	}

	default ItemTransforms getTransforms() {
		return ItemTransforms.NO_TRANSFORMS;
	}

	/** A BakedModel view of any block state model. */
	static BakedModel of(BlockStateModel model) {
		if (model instanceof BakedModel baked) {
			return baked;
		}
		return new BakedModel() {
			@Override
			public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random) {
				return model.getQuads(state, side, random);
			}

			@Override
			public TextureAtlasSprite particleIcon() {
				return model.particleIcon();
			}
		};
	}
}
