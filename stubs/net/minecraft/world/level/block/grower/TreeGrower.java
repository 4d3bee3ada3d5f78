// Stand-in for Minecraft's TreeGrower: a named choice of tree features a sapling grows into.
package net.minecraft.world.level.block.grower;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Unlike Minecraft, growTree never checks for a two-by-two sapling square or nearby flowers and
 * draws no random secondary tree: it tries the plain tree key if present, else the mega key, and
 * the flowers key is never read.
 */
public final class TreeGrower {
	public static final TreeGrower OAK = new TreeGrower("oak", Optional.empty(), Optional.of(key("oak")), Optional.empty());
	public static final TreeGrower MANGROVE = new TreeGrower("mangrove", Optional.empty(), Optional.of(key("mangrove")), Optional.empty());
	public final String name;
	private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree;
	private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;
	private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers;

	public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
		this.name = name;
		this.megaTree = megaTree;
		this.tree = tree;
		this.flowers = flowers;
	}

	private static ResourceKey<ConfiguredFeature<?, ?>> key(String path) {
		return ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.withDefaultNamespace(path));
	}

	/** Looks the tree feature up in the level's registry and places it where the sapling stood. */
	public boolean growTree(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
		Optional<ResourceKey<ConfiguredFeature<?, ?>>> key = tree.isPresent() ? tree : megaTree;
		if (key.isEmpty()) {
			return false;
		}
		Optional<? extends Holder<ConfiguredFeature<?, ?>>> holder = level.registryAccess().lookupOrThrow(Registries.CONFIGURED_FEATURE).get(key.get());
		if (holder.isEmpty()) {
			return false;
		}
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_NONE);
		if (holder.get().value().place(level, generator, random, pos)) {
			return true;
		}
		level.setBlock(pos, state, Block.UPDATE_NONE);
		return false;
	}
}
