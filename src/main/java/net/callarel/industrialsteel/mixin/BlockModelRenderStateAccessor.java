/*
 * Mixin interface applied to BlockModelRenderState, so code can cast a render state to this type
 * and overwrite its transformation matrix.
 */
package net.callarel.industrialsteel.mixin;

import net.minecraft.client.renderer.block.BlockModelRenderState;

import org.joml.Matrix4fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Generates a setter for the transformation field of BlockModelRenderState.
 */
@Mixin(BlockModelRenderState.class)
public interface BlockModelRenderStateAccessor {
	@Accessor("transformation")
	@Mutable
	void ideas$setTransformation(Matrix4fc transformation);
}
