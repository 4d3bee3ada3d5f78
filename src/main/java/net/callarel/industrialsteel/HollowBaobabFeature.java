/*
 * Grows a hollow tree at the origin: a ring of upright logs around an empty 3x3 interior, a
 * three-block doorway on the south side, random bulges, buttress roots, four branches and a leaf
 * canopy. place runs every site check first (build height, sapling survival, sturdy ground under
 * the footprint, replaceable space) and returns false before touching the world if any of them
 * fails. Only after that does it clear the interior and write blocks. Every log it places or finds
 * goes into one set, and placeSupportedLeaves uses that set as the start of a breadth-first walk
 * that picks which canopy cells get leaves and with what distance.
 */
package net.callarel.industrialsteel;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public final class HollowBaobabFeature extends Feature<NoneFeatureConfiguration> {
    public HollowBaobabFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        context.chunkGenerator();
        RandomSource random = context.random();
        BlockPos origin = context.origin();
        // Trunk height is 8 to 11; the upper build-height check at height + 3 matches the highest
        // canopy layer, which sits at y = height + 3.
        int height = 8 + random.nextInt(4);
        if (level.isOutsideBuildHeight(origin.below())
                || level.isOutsideBuildHeight(origin.above(height + 3))
                || !BaobabExpansion.BAOBAB_SAPLING.defaultBlockState().canSurvive(level, origin)) {
            return false;
        }
        // The footprint is the 5x5 square minus its four corners (21 cells), and each cell needs a
        // block with a sturdy top face directly below it.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                if (isFootprint(x, z) && !hasGround(level, origin.offset(x, -1, z))) {
                    return false;
                }
            }
        }
        // The cell in front of the doorway at z = 3 also needs ground, because that approach is
        // cleared further down.
        if (!hasGround(level, origin.offset(0, -1, 3))) {
            return false;
        }
        // Rim corners only count on the top layer, where the ring is closed into a full square.
        for (int y = 0; y <= height; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    if ((isFootprint(x, z) || isRimCorner(x, z, y, height))
                            && !canReplace(level, origin.offset(x, y, z))) {
                        return false;
                    }
                }
            }
        }
        // The three-block column in front of the doorway must be free so the entrance is not
        // walled in.
        for (int y = 0; y <= 2; y++) {
            if (!canReplace(level, origin.offset(0, y, 3))) {
                return false;
            }
        }
        // From here on the world is modified. The 3x3 interior is emptied for the full height, and
        // the doorway and the cell in front of it for y 0 to 2; all of these were already shown to
        // be replaceable, so only replaceable blocks are removed.
        for (int y = 0; y <= height; y++) {
            for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) clearVegetation(level, origin.offset(x, y, z));
            if (y <= 2) {
                clearVegetation(level, origin.offset(0, y, 2));
                clearVegetation(level, origin.offset(0, y, 3));
            }
        }

        BlockState upright = BaobabExpansion.BAOBAB_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y);
        Set<BlockPos> logs = new HashSet<>();
        for (int y = 0; y <= height; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) {
                    // The shell skips the corners except on the top layer, and it leaves out (0,
                    // y, 2) for y up to 2, which forms the doorway.
                    if ((isShell(x, z) || isRimCorner(x, z, y, height)) && !isDoor(x, z, y)) {
                        placeLog(level, origin.offset(x, y, z), upright, logs);
                    }
                }
            }
            // Bulges stick out one block past the shell at the middle of a random side, for y from
            // 2 to height - 2, with a 45% chance per layer; a south bulge at y = 2 would sit on
            // the doorway approach, so it is skipped.
            if (y > 1 && y < height - 1 && random.nextFloat() < 0.45F) {
                Direction side = Direction.Plane.HORIZONTAL.getRandomDirection(random);
                BlockPos bulge = origin.relative(side, 3).above(y);
                if (side != Direction.SOUTH || y > 2) {
                    placeLog(level, bulge, upright, logs);
                }
            }
        }

        // Buttresses start at distance 2, which is already a shell log, so placeLog only records
        // it; horizontal root logs follow from distance 3 to 3 or 4.
        addButtress(level, origin, Direction.NORTH, upright, random, logs);
        addButtress(level, origin, Direction.EAST, upright, random, logs);
        addButtress(level, origin, Direction.WEST, upright, random, logs);
        // The optional south buttress is shifted two blocks east or west to keep clear of the
        // doorway, so its first, upright log lands on a footprint corner.
        if (random.nextBoolean()) {
            Direction offset = random.nextBoolean() ? Direction.EAST : Direction.WEST;
            addButtress(level, origin.relative(offset, 2), Direction.SOUTH, upright, random, logs);
        }

        // The branches leave the trunk at staggered heights, from height - 1 to height + 1.
        addBranch(level, origin.above(height - 1), Direction.NORTH, random, logs);
        addBranch(level, origin.above(height), Direction.EAST, random, logs);
        addBranch(level, origin.above(height - 1), Direction.SOUTH, random, logs);
        addBranch(level, origin.above(height + 1), Direction.WEST, random, logs);

        // The canopy is shifted by -1, 0 or 1 on each horizontal axis.
        int offsetX = random.nextInt(3) - 1;
        int offsetZ = random.nextInt(3) - 1;
        Set<BlockPos> leafCandidates = new HashSet<>();
        // Four layers at y = height to height + 3 have radii 5, 6, 7 and 5. A cell is dropped if
        // x² + z² exceeds radius² plus a noise of -4 to 4. Cells beyond (radius - 2)² are also
        // dropped with an 18% chance. For radius 7, cells with x² + z² from 45 to 53 depend on the
        // noise, and cells beyond 25 are thinned.
        for (int layer = -2; layer <= 1; layer++) {
            int radius = layer == 0 ? 7 : (layer == -1 ? 6 : 5);
            int y = height + 2 + layer;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    int distance = x * x + z * z, edgeNoise = random.nextInt(9) - 4;
                    if (distance > radius * radius + edgeNoise
                            || distance > (radius - 2) * (radius - 2)
                            && random.nextFloat() < 0.18F) continue;

                    // Only the leaves are shifted by the canopy offset; logs are not
                    BlockPos leafPos = origin.offset(x + offsetX, y, z + offsetZ);
                    // Cells holding logs or other non-replaceable blocks never become candidates.
                    if (canReplace(level, leafPos)) {
                        leafCandidates.add(leafPos);
                    }
                }
            }
        }
        placeSupportedLeaves(level, logs, leafCandidates);
        return true;
    }

    private static boolean isFootprint(int x, int z) {
        return isShell(x, z) || Math.abs(x) <= 1 && Math.abs(z) <= 1;
    }

    private static boolean isRimCorner(int x, int z, int y, int height) {
        return y == height && Math.abs(x) == 2 && Math.abs(z) == 2;
    }

    /**
     * True for the 12 cells on the outer ring of the 5x5 square (Chebyshev distance 2), excluding
     * the four corners.
     */
    private static boolean isShell(int x, int z) {
        return Math.max(Math.abs(x), Math.abs(z)) == 2 && (Math.abs(x) != 2 || Math.abs(z) != 2);
    }

    private static boolean isDoor(int x, int z, int y) {
        return x == 0 && z == 2 && y <= 2;
    }

    /**
     * A cell is replaceable when it is writable, holds no fluid, and is either air or a block that
     * reports canBeReplaced, so any cell containing fluid is rejected.
     */
    private static boolean canReplace(WorldGenLevel level, BlockPos pos) {
        if (!canAccess(level, pos)) return false;
        BlockState state = level.getBlockState(pos);
        return state.getFluidState().isEmpty() && (state.isAir() || state.canBeReplaced());
    }

    /**
     * Writable means inside build height, allowed by the level's write check, and in a loaded
     * chunk; every read and write here goes through this test.
     */
    private static boolean canAccess(WorldGenLevel level, BlockPos pos) {
        return !level.isOutsideBuildHeight(pos) && level.ensureCanWrite(pos) && level.hasChunkAt(pos);
    }

    private static boolean hasGround(WorldGenLevel level, BlockPos pos) {
        return canAccess(level, pos) && level.getBlockState(pos).isFaceSturdy(level, pos, Direction.UP);
    }

    private static void clearVegetation(WorldGenLevel level, BlockPos pos) {
        if (!level.getBlockState(pos).isAir()) level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /**
     * Returns true when the cell ends up holding a baobab log, whether placed now or already
     * there, and records it for leaf support. A false result stops the caller's buttress or
     * branch, and overlaps such as the shell cell at distance 2 are counted without being
     * rewritten.
     */
    private static boolean placeLog(
            WorldGenLevel level,
            BlockPos pos,
            BlockState state,
            Set<BlockPos> logs) {
        if (!canAccess(level, pos)) return false;
        if (level.getBlockState(pos).is(BaobabExpansion.BAOBAB_LOG)) {
            logs.add(pos.immutable());
            return true;
        }
        if (!canReplace(level, pos) || !level.setBlock(pos, state, 3)) return false;
        logs.add(pos.immutable());
        return true;
    }

    private static void addButtress(
            WorldGenLevel level,
            BlockPos origin,
            Direction direction,
            BlockState upright,
            RandomSource random,
            Set<BlockPos> logs) {
        int length = 3 + random.nextInt(2);
        BlockState root = BaobabExpansion.BAOBAB_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, direction.getAxis());
        for (int distance = 2; distance <= length; distance++) {
            BlockPos pos = origin.relative(direction, distance);
            if (!placeLog(level, pos, distance == 2 ? upright : root, logs)) break;
        }
    }

    /**
     * A branch runs horizontally from distance 2 to 4, 5 or 6. With length 6 from y0, logs go at
     * distances 2 to 4 on y0, then at distance 5 on both y0 and y0 + 1, then at distance 6 on y0 +
     * 1. Any failed placement ends the branch.
     */
    private static void addBranch(
            WorldGenLevel level,
            BlockPos start,
            Direction direction,
            RandomSource random,
            Set<BlockPos> logs) {
        int length = 4 + random.nextInt(3);
        BlockState branch = BaobabExpansion.BAOBAB_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, direction.getAxis());
        for (int distance = 2; distance <= length; distance++) {
            // Where the branch steps up, a log at the lower height keeps it connected
            if (distance == 5 && !placeLog(level, start.relative(direction, distance), branch, logs)) return;
            BlockPos pos = start.relative(direction, distance).above(distance > 4 ? 1 : 0);
            if (!placeLog(level, pos, branch, logs)) return;
        }
    }

    /**
     * Runs a breadth-first search from every log across the six neighbours that are candidates, so
     * each leaf's distance is its step count to the nearest log. Expansion stops before reaching
     * LeavesBlock.DECAY_DISTANCE, so placed leaves get 1 to DECAY_DISTANCE - 1. Candidates that
     * can't be reached this way stay empty.
     */
    private static void placeSupportedLeaves(
            WorldGenLevel level,
            Set<BlockPos> logs,
            Set<BlockPos> candidates) {
        Map<BlockPos, Integer> distances = new HashMap<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        for (BlockPos log : logs) {
            distances.put(log, 0);
            queue.add(log);
        }
        while (!queue.isEmpty()) {
            BlockPos from = queue.removeFirst();
            int distance = distances.get(from) + 1;
            if (distance >= LeavesBlock.DECAY_DISTANCE) continue;
            for (Direction side : Direction.values()) {
                BlockPos next = from.relative(side);
                // putIfAbsent keeps the first distance found, which is the smallest, because
                // breadth-first order visits cells in increasing distance.
                if (candidates.contains(next) && distances.putIfAbsent(next, distance) == null) {
                    queue.addLast(next);
                }
            }
        }
        for (BlockPos leaf : candidates) {
            Integer distance = distances.get(leaf);
            if (distance != null && canReplace(level, leaf)) {
                level.setBlock(leaf, BaobabExpansion.BAOBAB_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, distance), 3);
            }
        }
    }
}
