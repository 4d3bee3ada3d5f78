// Stand-in for Minecraft's AtlasSet: the atlases stitched by one model load, by id.
package net.minecraft.client.resources.model;

import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

public class AtlasSet {
	private final Map<Identifier, TextureAtlas> atlases;

	public AtlasSet(Map<Identifier, TextureAtlas> atlases) {
		this.atlases = atlases;
	}

	public TextureAtlas getAtlas(Identifier id) {
		return atlases.get(id);
	}

	public Map<Identifier, TextureAtlas> atlases() {
		return atlases;
	}
}
