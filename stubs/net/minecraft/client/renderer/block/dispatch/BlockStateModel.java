// Stand-in for Minecraft's BlockStateModel (with Fabric's emitQuads): the baked model of a block state, as quads per face.
package net.minecraft.client.renderer.block.dispatch;

import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockStateModel {
	/** The quads facing {@code side} (culled with that neighbour), or the unculled ones for null. */
	List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random);

	TextureAtlasSprite particleIcon();

	/** Emits every quad whose cull face the test does not cull, then the unculled quads. */
	default void emitQuads(QuadEmitter emitter, BlockAndTintGetter blockView, BlockPos pos, BlockState state, RandomSource random, Predicate<Direction> cullTest) {
		for (Direction side : Direction.values()) {
			if (!cullTest.test(side)) {
				for (BakedQuad quad : getQuads(state, side, random)) {
					emitter.fromBakedQuad(quad).cullFace(side);
					emitter.emit();
				}
			}
		}
		for (BakedQuad quad : getQuads(state, null, random)) {
			emitter.fromBakedQuad(quad).cullFace(null);
			emitter.emit();
		}
	}
}
