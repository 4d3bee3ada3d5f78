// Stand-in for Minecraft's (pre-1.20.3) AbstractTreeGrower: grows a sapling into the feature it picks.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractTreeGrower {
	protected abstract Holder<? extends ConfiguredFeature<?, ?>> getConfiguredFeature(RandomSource random, boolean flowers);

	/** Replaces the sapling with the tree; puts the sapling back if the feature cannot be placed. */
	public boolean growTree(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
		Holder<? extends ConfiguredFeature<?, ?>> holder = getConfiguredFeature(random, false);
		if (holder == null) {
			return false;
		}
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_NONE);
		if (holder.value().place(level, generator, random, pos)) {
			return true;
		}
		level.setBlock(pos, state, Block.UPDATE_NONE);
		return false;
	}
}
