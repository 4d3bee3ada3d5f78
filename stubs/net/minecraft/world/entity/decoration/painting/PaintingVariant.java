// Stand-in for Minecraft's PaintingVariant: a painting's size in blocks, its texture, and its title and author.
package net.minecraft.world.entity.decoration.painting;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public record PaintingVariant(int width, int height, Identifier assetId, Optional<Component> title, Optional<Component> author) {
	public PaintingVariant(int width, int height, Identifier assetId) {
		this(width, height, assetId, Optional.empty(), Optional.empty());
	}

	public int area() {
		return width * height;
	}
}
