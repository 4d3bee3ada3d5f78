// Stand-in for Minecraft's TextureAtlasSprite: one sprite of an atlas (its id and atlas).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public record TextureAtlasSprite(Identifier atlasLocation, Identifier name) {
	public Identifier contents() {
		return name;
	}
}
