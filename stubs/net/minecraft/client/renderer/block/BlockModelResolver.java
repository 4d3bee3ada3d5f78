// Stand-in for Minecraft's BlockModelResolver: fills a BlockModelRenderState with the baked model of a block state.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
	private final BlockRenderDispatcher blocks;

	public BlockModelResolver(BlockRenderDispatcher blocks) {
		this.blocks = blocks;
	}

	/** Sets the render state to the state's model (identity transformation); an air state clears it. */
	public void update(BlockModelRenderState renderState, BlockState state, BlockDisplayContext context) {
		if (state == null || state.isAir()) {
			renderState.clear();
			return;
		}
		renderState.setup(state, blocks.getBlockModel(state), context);
	}
}
