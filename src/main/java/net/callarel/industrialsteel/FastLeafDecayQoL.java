/*
 * When a player breaks a log on the server, queues a scan of the 17×17×17 cube around that spot,
 * and at the end of each server tick works through every level's queue under fixed budgets,
 * destroying non-persistent leaves whose distance has reached the decay distance. Queues live in a
 * weak map keyed by level, which both event handlers share. Breaks within 4 blocks of a job that
 * has not started scanning are merged into it, each level holds at most 32 jobs, and a job stays
 * at the head until its whole cube is checked, so it resumes across ticks.
 */
package net.callarel.industrialsteel;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class FastLeafDecayQoL implements ModInitializer {
    private static final int RADIUS = 8;
    private static final int DIAMETER = RADIUS * 2 + 1;
    /**
     * 17³ = 4913 positions, so at 192 checks per tick one job needs 26 ticks when nothing else
     * limits it.
     */
    private static final int POSITIONS_PER_JOB = DIAMETER * DIAMETER * DIAMETER;
    private static final int CHECKS_PER_TICK = 192;
    private static final int MAX_DECAYS_PER_TICK = 32;
    private static final int MAX_JOBS_PER_LEVEL = 32;
    private static final int DEDUPLICATION_RADIUS = 4;
    private static final long DISTANCE_UPDATE_DELAY = 12L;
    /**
     * Weak keys let a level's entry go once nothing else references that level.
     */
    private static final Map<ServerLevel, ArrayDeque<DecayJob>> JOBS = new WeakHashMap<>();

    @Override
    public void onInitialize() {
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            if (level instanceof ServerLevel serverLevel && state.is(BlockTags.LOGS)) {
                enqueueDecay(serverLevel, pos);
            }
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (ServerLevel level : server.getAllLevels()) {
                processLevel(level);
            }
        });
    }

    private static void enqueueDecay(ServerLevel level, BlockPos pos) {
        ArrayDeque<DecayJob> queue = JOBS.computeIfAbsent(level, ignored -> new ArrayDeque<>());
        // Give the leaves time to recompute their distance before scanning
        long readyAt = level.getGameTime() + DISTANCE_UPDATE_DELAY;
        DecayJob duplicate = null;
        for (DecayJob job : queue) {
            // Only merge with jobs that have not started scanning yet
            if (job.cursor == 0 && isNearby(job.center, pos)) {
                duplicate = job;
                break;
            }
        }
        if (duplicate != null) {
            // Re-appending with the later readyAt keeps readyAt nondecreasing along the queue,
            // because new jobs always get the current time plus 12. processLevel relies on that
            // when it stops at the first job that is not ready.
            queue.remove(duplicate);
            duplicate.readyAt = Math.max(duplicate.readyAt, readyAt);
            queue.addLast(duplicate);
            return;
        }
        // When the queue is full, a break that matches no job is dropped.
        if (queue.size() >= MAX_JOBS_PER_LEVEL) {
            return;
        }
        // immutable() copies the position in case the event passed a mutable one.
        queue.addLast(new DecayJob(pos.immutable(), readyAt));
    }

    private static boolean isNearby(BlockPos first, BlockPos second) {
        // Each axis is compared separately, so (0,0,0) and (4,-3,1) merge but (5,0,0) does not.
        return Math.abs(first.getX() - second.getX()) <= DEDUPLICATION_RADIUS
                && Math.abs(first.getY() - second.getY()) <= DEDUPLICATION_RADIUS
                && Math.abs(first.getZ() - second.getZ()) <= DEDUPLICATION_RADIUS;
    }

    private static void processLevel(ServerLevel level) {
        ArrayDeque<DecayJob> queue = JOBS.get(level);
        if (queue == null || queue.isEmpty()) {
            return;
        }
        int checksRemaining = CHECKS_PER_TICK;
        int decaysRemaining = MAX_DECAYS_PER_TICK;
        // Both budgets are shared by all jobs in this level for the tick, so a finished job hands
        // what is left to the next one.
        while (checksRemaining > 0 && decaysRemaining > 0 && !queue.isEmpty()) {
            DecayJob job = queue.peekFirst();
            if (job.readyAt > level.getGameTime()) {
                // Because the queue is ordered by readyAt, no later job can be ready either.
                break;
            }
            while (checksRemaining > 0 && decaysRemaining > 0 && job.cursor < POSITIONS_PER_JOB) {
                // Map the linear cursor onto a cube around the center (x fastest, then z, then y)
                int index = job.cursor++;
                // Index 0 maps to offset (-8,-8,-8) and 4912 to (8,8,8). For index 300: x = 300 %
                // 17 - 8 = 3, z = 17 % 17 - 8 = -8, y = 300 / 289 - 8 = -7.
                int x = index % DIAMETER - RADIUS;
                int z = index / DIAMETER % DIAMETER - RADIUS;
                int y = index / (DIAMETER * DIAMETER) - RADIUS;
                BlockPos pos = job.center.offset(x, y, z);
                // Positions in unloaded chunks still use a check and are never revisited, because
                // the cursor has already moved past them.
                if (!level.hasChunkAt(pos)) {
                    checksRemaining--;
                    continue;
                }
                BlockState state = level.getBlockState(pos);
                // The hasProperty guards keep getValue from throwing on a LeavesBlock subclass
                // that lacks either property.
                if (state.getBlock() instanceof LeavesBlock
                        && state.hasProperty(LeavesBlock.PERSISTENT)
                        && !state.getValue(LeavesBlock.PERSISTENT)
                        && state.hasProperty(LeavesBlock.DISTANCE)
                        && state.getValue(LeavesBlock.DISTANCE) >= LeavesBlock.DECAY_DISTANCE) {
                    // Passing true makes the leaves drop their items as well as breaking.
                    level.destroyBlock(pos, true);
                    decaysRemaining--;
                }
                checksRemaining--;
            }
            // A job cut off by a budget stays at the head and continues from its cursor on the
            // next tick.
            if (job.cursor >= POSITIONS_PER_JOB) {
                queue.removeFirst();
            }
        }
        if (queue.isEmpty()) {
            // Dropping the empty queue keeps the map from holding idle levels.
            JOBS.remove(level);
        }
    }

    private static final class DecayJob {
        private final BlockPos center;
        /**
         * Can only grow when another break merges into this job.
         */
        private long readyAt;
        /**
         * Linear index of the next position to check, from 0 up to POSITIONS_PER_JOB.
         */
        private int cursor;

        private DecayJob(BlockPos center, long readyAt) {
            this.center = center;
            this.readyAt = readyAt;
        }
    }
}
