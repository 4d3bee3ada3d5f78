// Stand-in for Minecraft's BlockColors: the colour providers or tint sources per block; answers a block state's tint (-1: none).
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.BlockAndTintGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
	private final Map<Block, BlockColor> providers = new HashMap<>();
	private final Map<Block, List<BlockTintSource>> tintSources = new HashMap<>();

	public void register(BlockColor provider, Block... blocks) {
		for (Block block : blocks) {
			providers.put(block, provider);
		}
	}

	public void register(List<BlockTintSource> sources, Block... blocks) {
		for (Block block : blocks) {
			tintSources.put(block, List.copyOf(sources));
		}
	}

	public int getColor(BlockState state, BlockAndTintGetter level, BlockPos pos, int tintIndex) {
		List<BlockTintSource> sources = tintSources.get(state.getBlock());
		if (sources != null) {
			return tintIndex >= 0 && tintIndex < sources.size() ? (level == null ? sources.get(tintIndex).color(state) : sources.get(tintIndex).colorInWorld(state, level, pos)) : -1;
		}
		BlockColor provider = providers.get(state.getBlock());
		return provider == null ? -1 : provider.getColor(state, level, pos, tintIndex);
	}

	public List<BlockTintSource> getTintSources(Block block) {
		return tintSources.getOrDefault(block, List.of());
	}
}
