// Stand-in for Minecraft's SpriteSet: the sprites of one particle type.
package net.minecraft.client.particle;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {
	List<TextureAtlasSprite> getSprites();

	default TextureAtlasSprite get(int age, int lifetime) {
		List<TextureAtlasSprite> sprites = getSprites();
		return sprites.isEmpty() ? null : sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime));
	}
}
