// Stand-in for Minecraft's BlockModelRenderState: a block model chosen for one frame, with its state, context and transformation.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;

public class BlockModelRenderState {
	private BlockState state;
	private BlockStateModel model;
	private BlockDisplayContext displayContext;
	private Matrix4fc transformation = new Matrix4f();

	public void clear() {
		state = null;
		model = null;
		displayContext = null;
		transformation = new Matrix4f();
	}

	public void setup(BlockState state, BlockStateModel model, BlockDisplayContext displayContext) {
		this.state = state;
		this.model = model;
		this.displayContext = displayContext;
		this.transformation = new Matrix4f();
	}

	public boolean isEmpty() {
		return model == null;
	}

	public BlockState state() {
		return state;
	}

	public BlockStateModel model() {
		return model;
	}

	public BlockDisplayContext displayContext() {
		return displayContext;
	}

	public Matrix4fc transformation() {
		return transformation;
	}
}
