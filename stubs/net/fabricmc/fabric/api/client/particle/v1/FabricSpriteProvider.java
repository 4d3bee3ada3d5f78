// Stand-in for Fabric's FabricSpriteProvider: the sprite set handed to a particle factory.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlas;

public interface FabricSpriteProvider extends SpriteSet {
	TextureAtlas getAtlas();
}
