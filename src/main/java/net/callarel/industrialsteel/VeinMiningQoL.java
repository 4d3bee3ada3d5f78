/*
 * Vein mining: when a sneaking player breaks an ore with a tool that drops it, up to 23 more
 * connected ores of the same family are broken. The after-break event checks these conditions,
 * then mineConnectedVein walks breadth-first through the 26 neighbours of each block it breaks.
 * Each match is broken through the player's game mode, so drops, tool wear and break events happen
 * as for a normal break. A thread-local flag is set during the walk so the break events it causes
 * do not start another vein.
 */
package net.callarel.industrialsteel;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.tag.convention.v2.ConventionalBlockTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class VeinMiningQoL implements ModInitializer {
    /**
     * Counts only blocks beyond the one the player broke, so a vein yields at most 24 blocks.
     */
    private static final int MAX_EXTRA_BLOCKS = 23;
    /**
     * Vanilla per-ore tags that group stone and deepslate forms, letting a vein continue from iron
     * ore into deepslate iron ore.
     */
    private static final List<TagKey<Block>> ORE_FAMILIES = List.of(
            oreFamily("coal_ores"),
            oreFamily("copper_ores"),
            oreFamily("diamond_ores"),
            oreFamily("emerald_ores"),
            oreFamily("gold_ores"),
            oreFamily("iron_ores"),
            oreFamily("lapis_ores"),
            oreFamily("redstone_ores")
    );
    /**
     * Set while a vein is being mined on this thread; the event handler returns at once when it is
     * set.
     */
    private static final ThreadLocal<Boolean> ACTIVE = ThreadLocal.withInitial(() -> false);

    @Override
    public void onInitialize() {
        PlayerBlockBreakEvents.AFTER.register((level, player, position, state, blockEntity) -> {
            if (ACTIVE.get()
                    || !(level instanceof ServerLevel serverLevel)
                    || !(player instanceof ServerPlayer serverPlayer)
                    || !player.isShiftKeyDown()
                    || !state.is(ConventionalBlockTags.ORES)) {
                return;
            }
            ItemStack tool = player.getMainHandItem();
            // Creative players skip the tool check; otherwise an empty hand or a tool that would
            // not drop the ore disables vein mining.
            if (!player.isCreative() && (tool.isEmpty() || !tool.isCorrectToolForDrops(state))) {
                return;
            }
            mineConnectedVein(serverLevel, serverPlayer, position, state);
        });
    }

    private static void mineConnectedVein(ServerLevel level, ServerPlayer player, BlockPos origin, BlockState originState) {
        ArrayDeque<BlockPos> frontier = new ArrayDeque<>();
        // Positions are stored as packed longs and marked on first sight, so each position is
        // examined at most once, even when it fails a later check.
        Set<Long> visited = new HashSet<>();
        frontier.add(origin.immutable());
        visited.add(origin.asLong());
        int mined = 0;

        ACTIVE.set(true);
        try {
            // Every loop condition rechecks the limit, so mining stops partway through a
            // neighbourhood once 23 extra blocks are broken.
            while (!frontier.isEmpty() && mined < MAX_EXTRA_BLOCKS) {
                BlockPos current = frontier.removeFirst();
                for (int x = -1; x <= 1 && mined < MAX_EXTRA_BLOCKS; x++) {
                    for (int y = -1; y <= 1 && mined < MAX_EXTRA_BLOCKS; y++) {
                        for (int z = -1; z <= 1 && mined < MAX_EXTRA_BLOCKS; z++) {
                            if (x == 0 && y == 0 && z == 0) {
                                continue;
                            }
                            BlockPos next = current.offset(x, y, z);
                            // Positions in unloaded chunks are skipped rather than read.
                            if (!visited.add(next.asLong()) || !level.hasChunkAt(next)) {
                                continue;
                            }
                            BlockState nextState = level.getBlockState(next);
                            if (!isSameOreFamily(originState, nextState) || !level.mayInteract(player, next)) {
                                continue;
                            }
                            ItemStack tool = player.getMainHandItem();
                            // The tool is read again for each block because breaking wears it; if
                            // it is gone or no longer fits, the whole vein stops, and the finally
                            // block still clears the flag.
                            if (!player.isCreative() && (tool.isEmpty() || !tool.isCorrectToolForDrops(nextState))) {
                                return;
                            }
                            // Only successful breaks count toward the limit and extend the
                            // frontier, so a refused block does not spread the search.
                            if (player.gameMode.destroyBlock(next)) {
                                mined++;
                                frontier.addLast(next.immutable());
                            }
                        }
                    }
                }
            }
        } finally {
            // Runs even if a break throws, so the guard never stays set for this thread.
            ACTIVE.remove();
        }
    }

    private static boolean isSameOreFamily(BlockState origin, BlockState target) {
        if (!target.is(ConventionalBlockTags.ORES)) {
            return false;
        }
        // The same block always matches; otherwise both must share one of ORE_FAMILIES, so coal
        // ore never pulls in iron ore.
        if (origin.getBlock() == target.getBlock()) {
            return true;
        }
        for (TagKey<Block> family : ORE_FAMILIES) {
            if (origin.is(family) && target.is(family)) {
                return true;
            }
        }
        return false;
    }

    private static TagKey<Block> oreFamily(String path) {
        return TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path));
    }
}
