// Stand-in for Minecraft's RenderType: a named draw state (block layers, entity and outline types), compared by name and texture.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.resources.Identifier;

public final class RenderType {
	private static final RenderType SOLID = new RenderType("solid", null);
	private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped", null);
	private static final RenderType CUTOUT = new RenderType("cutout", null);
	private static final RenderType TRANSLUCENT = new RenderType("translucent", null);
	private static final RenderType TRIPWIRE = new RenderType("tripwire", null);
	private final String name;
	private final Identifier texture;

	private RenderType(String name, Identifier texture) {
		this.name = name;
		this.texture = texture;
	}

	public static RenderType solid() {
		return SOLID;
	}

	public static RenderType cutoutMipped() {
		return CUTOUT_MIPPED;
	}

	public static RenderType cutout() {
		return CUTOUT;
	}

	public static RenderType translucent() {
		return TRANSLUCENT;
	}

	public static RenderType tripwire() {
		return TRIPWIRE;
	}

	public static RenderType outline(Identifier texture) {
		return new RenderType("outline", texture);
	}

	public static RenderType entityCutoutNoCull(Identifier texture) {
		return new RenderType("entity_cutout_no_cull", texture);
	}

	public static RenderType entityTranslucent(Identifier texture) {
		return new RenderType("entity_translucent", texture);
	}

	/** The terrain layer of a block layer type (null for other types). */
	public ChunkSectionLayer sectionLayer() {
		return switch (name) {
			case "solid" -> ChunkSectionLayer.SOLID;
			case "cutout_mipped" -> ChunkSectionLayer.CUTOUT_MIPPED;
			case "cutout" -> ChunkSectionLayer.CUTOUT;
			case "translucent" -> ChunkSectionLayer.TRANSLUCENT;
			case "tripwire" -> ChunkSectionLayer.TRIPWIRE;
			default -> null;
		};
	}

	public String name() {
		return name;
	}

	public Identifier texture() {
		return texture;
	}

	@Override
	public boolean equals(Object other) {
		// Equality goes by name and texture, so the texture factories, which build a new object
		// per call, still match earlier results; Minecraft's factories instead cache one instance
		// per texture.
		return other instanceof RenderType type && type.name.equals(name) && Objects.equals(type.texture, texture);
	}

	@Override
	public int hashCode() {
		return name.hashCode() * 31 + Objects.hashCode(texture);
	}

	@Override
	public String toString() {
		return texture == null ? name : name + "[" + texture + "]";
	}
}
