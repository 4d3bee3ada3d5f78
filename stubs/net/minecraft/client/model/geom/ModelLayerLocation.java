// Stand-in for Minecraft's ModelLayerLocation: names one model layer (a model id and a layer name such as "main").
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {
	@Override
	public String toString() {
		return model + "#" + layer;
	}
}
