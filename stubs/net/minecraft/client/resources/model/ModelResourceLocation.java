// Stand-in for Minecraft's ModelResourceLocation (up to 1.20.6): a model id with a variant ("inventory" or a block state's properties).
package net.minecraft.client.resources.model;

import net.minecraft.resources.Identifier;

/**
 * The variant is kept exactly as given in this stub, while Minecraft lowercases it, so ids that
 * differ only in variant case are unequal here.
 */
public class ModelResourceLocation extends Identifier {
	private final String variant;

	public ModelResourceLocation(Identifier id, String variant) {
		this(id.getNamespace(), id.getPath(), variant);
	}

	public ModelResourceLocation(String namespace, String path, String variant) {
		super(namespace, path);
		this.variant = variant;
	}

	public static ModelResourceLocation inventory(Identifier id) {
		return new ModelResourceLocation(id, "inventory");
	}

	public String getVariant() {
		return variant;
	}

	public Identifier id() {
		return Identifier.fromNamespaceAndPath(getNamespace(), getPath());
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ModelResourceLocation mrl && super.equals(other) && mrl.variant.equals(variant);
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + variant.hashCode();
	}

	@Override
	public String toString() {
		return super.toString() + "#" + variant;
	}
}
