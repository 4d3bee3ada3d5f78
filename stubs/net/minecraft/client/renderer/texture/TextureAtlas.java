// Stand-in for Minecraft's TextureAtlas: the sprites stitched into one atlas texture, by id.
package net.minecraft.client.renderer.texture;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureAtlas {
	public static final Identifier LOCATION_BLOCKS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");
	public static final Identifier LOCATION_PARTICLES = Identifier.withDefaultNamespace("textures/atlas/particles.png");
	public static final Identifier MISSING = Identifier.withDefaultNamespace("missingno");
	private final Identifier location;
	private final Map<Identifier, TextureAtlasSprite> sprites = new LinkedHashMap<>();

	public TextureAtlas(Identifier location) {
		this.location = location;
		// The missing sprite exists from construction here; Minecraft's atlas has no sprites until
		// one is uploaded.
		sprites.put(MISSING, new TextureAtlasSprite(location, MISSING));
	}

	public Identifier location() {
		return location;
	}

	public void stitch(Collection<Identifier> ids) {
		for (Identifier id : ids) {
			sprites.computeIfAbsent(id, key -> new TextureAtlasSprite(location, key));
		}
	}

	/** The sprite of that id, or the missing sprite. */
	public TextureAtlasSprite getSprite(Identifier id) {
		TextureAtlasSprite sprite = sprites.get(id);
		return sprite != null ? sprite : sprites.get(MISSING);
	}

	public Map<Identifier, TextureAtlasSprite> getTextures() {
		return sprites;
	}
}
