// Stand-in for Minecraft's MeshTransformer: turns one mesh into another (e.g. the scaled baby mesh).
package net.minecraft.client.model.geom.builders;

@FunctionalInterface
public interface MeshTransformer {
	MeshTransformer IDENTITY = mesh -> mesh;

	MeshDefinition apply(MeshDefinition mesh);

	/** Scales the whole mesh about the feet: the root is scaled and moved down so the ground line (y 24) stays put. */
	static MeshTransformer scaling(float scale) {
		float drop = 24.016F * (1.0F - scale);
		return mesh -> mesh.transformed(pose -> pose.scaled(scale).translated(0.0F, drop, 0.0F));
	}
}
