// Stand-in for Minecraft's Structure: a kind of structure (its type id and the biomes it may start in), read from data/<ns>/worldgen/structure/.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.resources.Identifier;

public class Structure {
	private final Identifier type;
	private final String biomes;

	public Structure(Identifier type, String biomes) {
		this.type = type;
		this.biomes = biomes;
	}

	public Identifier type() {
		return type;
	}

	/** Whether the structure may start in the biome: its "biomes" tag, id or id list (an empty or unknown tag allows any biome). */
	public boolean canStartIn(net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> biome) {
		String text = biomes.replace("\"", "").replace("[", "").replace("]", "").trim();
		if (text.isEmpty()) {
			return true;
		}
		if (text.startsWith("#")) {
			net.minecraft.resources.Identifier tag = net.minecraft.resources.Identifier.parse(text.substring(1));
			java.util.Set<net.minecraft.resources.Identifier> members = net.minecraft.tags.TagLoader.members(
					net.minecraft.core.registries.Registries.BIOME.identifier(), tag);
			return members.isEmpty() || biome.unwrapKey().map(key -> members.contains(key.identifier())).orElse(false);
		}
		for (String id : text.split(",")) {
			if (biome.is(net.minecraft.resources.Identifier.parse(id.trim()))) {
				return true;
			}
		}
		return false;
	}

	/** The biome tag or list the structure may start in, as data wrote it. */
	public String biomes() {
		return biomes;
	}
}
