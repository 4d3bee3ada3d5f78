// Stand-in for Minecraft's TextureManager: the loaded textures (atlases) by id.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureManager {
	private final Map<Identifier, Object> textures = new LinkedHashMap<>();

	public void register(Identifier id, Object texture) {
		textures.put(id, texture);
	}

	public Object getTexture(Identifier id) {
		// Unknown ids give null; Minecraft loads and registers them.
		return textures.get(id);
	}

	public Map<Identifier, Object> textures() {
		return textures;
	}
}
