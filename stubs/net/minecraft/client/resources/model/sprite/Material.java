// Stand-in for Minecraft's Material: a sprite id and the atlas it is stitched into.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

public record Material(Identifier atlasLocation, Identifier texture) {
	/** A sprite of the block atlas. */
	public Material(Identifier texture) {
		this(TextureAtlas.LOCATION_BLOCKS, texture);
	}
}
