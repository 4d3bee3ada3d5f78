// Stand-in for Minecraft's EntityModel: a model posed from an entity render state each frame.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class EntityModel<T extends EntityRenderState> extends Model {
	protected EntityModel(ModelPart root) {
		super(root);
	}

	/** Puts every part back in its initial pose; subclasses then pose it from the state. */
	public void setupAnim(T state) {
		resetPose();
	}
}
