// Stand-in for Minecraft's BakedQuad: one baked face (four corner positions, tint index, face direction, sprite).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public record BakedQuad(float[] positions, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
	public boolean isTinted() {
		return tintIndex != -1;
	}
}
