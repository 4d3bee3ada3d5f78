// Stand-in for Minecraft's MeshDefinition: the root part of a model mesh.
package net.minecraft.client.model.geom.builders;

import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
	private PartDefinition root;

	public MeshDefinition() {
		this(new PartDefinition(List.of(), PartPose.ZERO));
	}

	private MeshDefinition(PartDefinition root) {
		this.root = root;
	}

	public PartDefinition getRoot() {
		return root;
	}

	/** A copy whose root pose is transformed (children are shared). */
	public MeshDefinition transformed(UnaryOperator<PartPose> transform) {
		return new MeshDefinition(root.transformed(transform));
	}
}
