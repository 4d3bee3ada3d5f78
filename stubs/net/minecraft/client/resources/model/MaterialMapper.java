// Stand-in for Minecraft's MaterialMapper: turns short ids into materials of one atlas under one folder (e.g. entity/chest).
package net.minecraft.client.resources.model;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;

public record MaterialMapper(Identifier sheet, String prefix) {
	public Material apply(Identifier id) {
		return new Material(sheet, id.withPrefix(prefix + "/"));
	}

	public Material defaultNamespaceApply(String path) {
		return apply(Identifier.withDefaultNamespace(path));
	}
}
