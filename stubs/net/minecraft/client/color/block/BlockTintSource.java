// Stand-in for Minecraft's BlockTintSource: the ARGB tint of one tint layer of a block state.
package net.minecraft.client.color.block;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface BlockTintSource {
	int color(BlockState state);

	/** The tint of the block in a level, where it may read its surroundings. */
	default int colorInWorld(BlockState state, BlockAndTintGetter level, BlockPos pos) {
		return color(state);
	}
}
