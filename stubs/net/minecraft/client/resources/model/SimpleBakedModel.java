// Stand-in for Minecraft's SimpleBakedModel: quads per cull face plus unculled quads; cube() bakes a full block with a ModelState rotation.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * cube() exists only in this stub; Minecraft builds this model from model elements through a
 * builder. Each face's quad is filed under the direction nearest its rotated normal: with y = 90
 * the matrix turns north (0, 0, -1) into (1, 0, 0), so that quad lands under east. The particle
 * sprite is always the north sprite.
 */
public class SimpleBakedModel implements BakedModel {
	private static final float[][] FACES = {
			{0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 0, 1}, // down
			{0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0}, // up
			{1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0}, // north
			{0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1}, // south
			{0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1}, // west
			{1, 1, 1, 1, 0, 1, 1, 0, 0, 1, 1, 0}  // east
	};
	private final Map<Direction, List<BakedQuad>> culled;
	private final List<BakedQuad> unculled;
	private final TextureAtlasSprite particle;

	public SimpleBakedModel(Map<Direction, List<BakedQuad>> culled, List<BakedQuad> unculled, TextureAtlasSprite particle) {
		this.culled = culled;
		this.unculled = unculled;
		this.particle = particle;
	}

	/** A full cube: one quad per face (untinted unless tintIndex >= 0), turned by the state's rotation about the block centre. */
	public static SimpleBakedModel cube(Function<Direction, TextureAtlasSprite> sprites, ModelState state, int tintIndex) {
		Matrix4f matrix = state.getRotation().getMatrix();
		Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
		for (Direction side : Direction.values()) {
			culled.put(side, new ArrayList<>());
		}
		Direction[] order = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
		for (int face = 0; face < 6; face++) {
			float[] positions = new float[12];
			for (int v = 0; v < 4; v++) {
				Vector3f corner = matrix.transformPosition(FACES[face][v * 3] - 0.5F, FACES[face][v * 3 + 1] - 0.5F, FACES[face][v * 3 + 2] - 0.5F, new Vector3f());
				positions[v * 3] = corner.x + 0.5F;
				positions[v * 3 + 1] = corner.y + 0.5F;
				positions[v * 3 + 2] = corner.z + 0.5F;
			}
			Direction original = order[face];
			Vector3f normal = matrix.transformDirection(original.getStepX(), original.getStepY(), original.getStepZ(), new Vector3f());
			Direction side = Direction.getNearest(normal.x, normal.y, normal.z);
			culled.get(side).add(new BakedQuad(positions, tintIndex, side, sprites.apply(original), true));
		}
		return new SimpleBakedModel(culled, List.of(), sprites.apply(Direction.NORTH));
	}

	@Override
	public List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random) {
		return side == null ? unculled : culled.getOrDefault(side, List.of());
	}

	@Override
	public TextureAtlasSprite particleIcon() {
		return particle;
	}
}
