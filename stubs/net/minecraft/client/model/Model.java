// Stand-in for Minecraft's Model: a root ModelPart and all its parts.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public abstract class Model {
	protected final ModelPart root;
	private final List<ModelPart> allParts;

	protected Model(ModelPart root) {
		this.root = root;
		this.allParts = root.getAllParts();
	}

	public final ModelPart root() {
		return root;
	}

	public final List<ModelPart> allParts() {
		return allParts;
	}

	public final void resetPose() {
		for (ModelPart part : allParts) {
			part.resetPose();
		}
	}
}
