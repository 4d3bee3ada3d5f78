/*
 * Implements chromatic portals framed by prismara crystal. useDye recolors a whole connected
 * portal sheet through ChromaticPalette.combine when a portal is clicked. When a crystal is
 * clicked, it searches for a crystal frame around it and fills the frame with that dye's
 * single-dye portal. On the arrival side, findOrCreateArrivalPortal looks for an existing complete
 * portal of the same palette around an expected column. If none is found, it builds a fixed 2×3
 * portal on the X axis at a ground height it chooses. Frame and offset describe a portal in
 * frame-local (x, y) cells that map onto either horizontal axis.
 */
package net.callarel.industrialsteel;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class ChromaticPortalManager {
    private static final int MIN_WIDTH = 2;
    private static final int MAX_WIDTH = 21;
    private static final int MIN_HEIGHT = 3;
    private static final int MAX_HEIGHT = 21;
    private static final int ARRIVAL_SEARCH_RADIUS = 16;
    private static final int MINIMUM_BEDROCK_CLEARANCE = 16;
    /**
     * These flags send changes to clients without the neighbour-update flag, and with the
     * known-shape flag, so neighbours are not notified or reshaped as each cell is set.
     */
    private static final int QUIET_UPDATE_FLAGS =
        Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;

    private ChromaticPortalManager() {
    }

    public static InteractionResult useDye(
        Player player,
        Level level,
        InteractionHand hand,
        BlockPos clicked,
        MushroomContent dye
    ) {
        BlockState clickedState = level.getBlockState(clicked);
        // A clicked portal takes priority over the frame search, so dyeing a lit portal recolors
        // it rather than refilling it.
        if (clickedState.getBlock() instanceof ChromaticPortalBlock portal) {
            ChromaticPalette combined = ChromaticPalette.combine(portal.palette(), dye.variant);
            if (combined == null) {
                return InteractionResult.FAIL;
            }
            // World changes and bucket use happen only on the server. The client still returns
            // SUCCESS, so both sides agree on the result.
            if (!level.isClientSide()) {
                replaceConnectedPortal(
                    level,
                    clicked,
                    clickedState.getValue(ChromaticPortalBlock.AXIS),
                    portal,
                    IndustrialSteelMod.portalFor(combined)
                );
                consumeBucket(player, hand);
            }
            return InteractionResult.SUCCESS;
        }

        if (!clickedState.is(IndustrialSteelMod.PRISMARA_CRYSTAL)) {
            // PASS lets other use handling run for blocks that are neither portals nor crystal.
            return InteractionResult.PASS;
        }

        // The frame search runs on both sides, so the client also returns FAIL when no frame
        // exists.
        Frame frame = findFrame(level, clicked);
        if (frame == null) {
            return InteractionResult.FAIL;
        }

        if (!level.isClientSide()) {
            fillFrame(
                level,
                frame,
                IndustrialSteelMod.portalFor(ChromaticPalette.single(dye.variant))
            );
            consumeBucket(player, hand);
        }
        return InteractionResult.SUCCESS;
    }

    private static void consumeBucket(Player player, InteractionHand hand) {
        // In creative mode the held item is kept; otherwise the held stack is replaced by a single
        // empty bucket.
        if (!player.getAbilities().instabuild) {
            player.setItemInHand(hand, new ItemStack(Items.BUCKET));
        }
    }

    private static void replaceConnectedPortal(
        Level level,
        BlockPos origin,
        Direction.Axis axis,
        ChromaticPortalBlock oldPortal,
        ChromaticPortalBlock newPortal
    ) {
        // The whole sheet is collected before any block changes, so the search only sees the old
        // portal blocks.
        Set<BlockPos> connected = connectedPortalBlocks(level, origin, axis, oldPortal);
        for (BlockPos pos : connected) {
            level.setBlock(
                pos,
                newPortal.defaultBlockState().setValue(ChromaticPortalBlock.AXIS, axis),
                QUIET_UPDATE_FLAGS,
                Block.UPDATE_LIMIT
            );
        }
    }

    public static void removeConnectedPortalExcept(
        Level level,
        BlockPos origin,
        Direction.Axis axis,
        ChromaticPortalBlock portal,
        BlockPos excluded
    ) {
        for (BlockPos pos : connectedPortalBlocks(level, origin, axis, portal)) {
            if (!pos.equals(excluded)) {
                level.setBlock(
                    pos,
                    Blocks.AIR.defaultBlockState(),
                    Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE | Block.UPDATE_SUPPRESS_DROPS,
                    Block.UPDATE_LIMIT
                );
            }
        }
    }

    private static Set<BlockPos> connectedPortalBlocks(
        Level level,
        BlockPos origin,
        Direction.Axis axis,
        ChromaticPortalBlock portal
    ) {
        Set<BlockPos> connected = new HashSet<>();
        ArrayDeque<BlockPos> pending = new ArrayDeque<>();
        pending.add(origin.immutable());

        // X-axis portals spread through the east–west plane and Z-axis portals through the
        // north–south plane. Both also spread up and down.
        Direction[] directions = axis == Direction.Axis.X
            ? new Direction[] {Direction.UP, Direction.DOWN, Direction.EAST, Direction.WEST}
            : new Direction[] {Direction.UP, Direction.DOWN, Direction.NORTH, Direction.SOUTH};

        // The flood fill stops once the set grows past 21 × 21 = 441 positions, which bounds the
        // work on very large sheets.
        while (!pending.isEmpty() && connected.size() <= MAX_WIDTH * MAX_HEIGHT) {
            BlockPos pos = pending.removeFirst();
            // Positions may be queued more than once; a repeat is skipped here.
            if (!connected.add(pos)) {
                continue;
            }
            BlockState state = level.getBlockState(pos);
            if (!state.is(portal) || state.getValue(ChromaticPortalBlock.AXIS) != axis) {
                // Cells with another block or another axis are removed again, so the result holds
                // only matching portal cells.
                connected.remove(pos);
                continue;
            }
            for (Direction direction : directions) {
                BlockPos next = pos.relative(direction);
                if (!connected.contains(next)) {
                    pending.addLast(next.immutable());
                }
            }
        }
        return connected;
    }

    public static boolean isCompletePortal(LevelReader level, BlockPos pos, BlockState state) {
        return completeFrameContaining(level, pos, state) != null;
    }

    /**
     * The method walks down to the lowest cell, then toward west or north to the row's first cell.
     * That cell is the lower-left interior anchor, and the frame is rebuilt from there. The method
     * returns null if the sheet is out of size bounds, its crystal border is incomplete, or any
     * interior cell is not this portal on this axis.
     */
    private static Frame completeFrameContaining(LevelReader level, BlockPos pos, BlockState state) {
        if (!(state.getBlock() instanceof ChromaticPortalBlock portal)) {
            return null;
        }
        Direction.Axis axis = state.getValue(ChromaticPortalBlock.AXIS);
        BlockPos anchor = pos.immutable();
        while (matchesPortal(level, anchor.below(), portal, axis)) {
            anchor = anchor.below();
        }
        Direction negative = axis == Direction.Axis.X ? Direction.WEST : Direction.NORTH;
        while (matchesPortal(level, anchor.relative(negative), portal, axis)) {
            anchor = anchor.relative(negative);
        }

        int width = 0;
        // Counting may reach MAX_WIDTH + 1, so a sheet wider than 21 shows a width of 22 and is
        // rejected below. Height works the same way.
        while (width <= MAX_WIDTH && matchesPortal(level, offset(anchor, axis, width, 0), portal, axis)) {
            width++;
        }
        int height = 0;
        while (height <= MAX_HEIGHT && matchesPortal(level, anchor.above(height), portal, axis)) {
            height++;
        }
        if (width < MIN_WIDTH || width > MAX_WIDTH || height < MIN_HEIGHT || height > MAX_HEIGHT) {
            return null;
        }

        // The frame base sits one row below the anchor, in the bottom crystal row.
        Frame frame = new Frame(axis, anchor.below(), width, height);
        if (!validFrame(level, frame)) {
            return null;
        }
        // validFrame also accepts air or replaceable interiors, so this loop requires every
        // interior cell to be this exact portal on this axis.
        for (int y = 1; y <= height; y++) {
            for (int x = 0; x < width; x++) {
                if (!matchesPortal(level, offset(frame.base, axis, x, y), portal, axis)) {
                    return null;
                }
            }
        }
        return frame;
    }

    private static boolean matchesPortal(
        LevelReader level,
        BlockPos pos,
        ChromaticPortalBlock portal,
        Direction.Axis axis
    ) {
        BlockState state = level.getBlockState(pos);
        return state.is(portal) && state.getValue(ChromaticPortalBlock.AXIS) == axis;
    }

    /**
     * The search covers square rings out to radius 16 around the expected column. Radius 0 is the
     * column itself, and each later ring checks only its border columns. Each column is scanned
     * from 16 above the minimum build height upward. The first complete frame found is returned,
     * with the frame's lowest-left interior cell as the entry.
     */
    private static ArrivalPortal findExistingArrivalPortal(
        ServerLevel level,
        int expectedX,
        int expectedZ,
        ChromaticPalette palette
    ) {
        for (int radius = 0; radius <= ARRIVAL_SEARCH_RADIUS; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Columns strictly inside the ring were covered by a smaller radius and are
                    // skipped.
                    if (radius > 0 && Math.abs(dx) != radius && Math.abs(dz) != radius) {
                        continue;
                    }
                    for (
                        int y = level.getMinY() + MINIMUM_BEDROCK_CLEARANCE;
                        y < level.getMaxY() - 1;
                        y++
                    ) {
                        BlockPos candidate = new BlockPos(expectedX + dx, y, expectedZ + dz);
                        BlockState state = level.getBlockState(candidate);
                        // Only portals whose palette matches the requested one count as arrival
                        // portals.
                        if (!(state.getBlock() instanceof ChromaticPortalBlock portal)
                            || portal.palette() != palette) {
                            continue;
                        }
                        Frame frame = completeFrameContaining(level, candidate, state);
                        if (frame != null) {
                            return new ArrivalPortal(frame.base.above(), frame.axis);
                        }
                    }
                }
            }
        }
        return null;
    }

    public static ArrivalPortal findOrCreateArrivalPortal(
        ServerLevel level,
        int expectedX,
        int expectedZ,
        ChromaticPalette palette
    ) {
        ArrivalPortal existing = findExistingArrivalPortal(level, expectedX, expectedZ, palette);
        if (existing != null) {
            return existing;
        }
        // No matching portal exists, so a new one is built at the expected column itself.
        int baseY = findSafeArrivalBaseY(level, expectedX, expectedZ);
        BlockPos base = new BlockPos(expectedX, baseY, expectedZ);
        buildArrivalPortal(level, base, palette);
        // The entry is the interior cell at frame x 0, y 1, which matches buildArrivalPortal's
        // layout.
        return new ArrivalPortal(base.above(), Direction.Axis.X);
    }

    private static int findSafeArrivalBaseY(ServerLevel level, int x, int z) {
        int minimum = level.getMinY() + MINIMUM_BEDROCK_CLEARANCE;
        // The top limit leaves room for the six layers above base that buildArrivalPortal clears.
        int maximum = level.getMaxY() - 7;
        // Scanning downward returns the highest y whose block below is a full-collision block
        // other than bedrock. If no such y exists, sea level + 2 is clamped into the allowed
        // range.
        for (int y = maximum; y >= minimum; y--) {
            BlockPos ground = new BlockPos(x, y - 1, z);
            BlockState state = level.getBlockState(ground);
            if (!state.is(Blocks.BEDROCK) && state.isCollisionShapeFullBlock(level, ground)) {
                return y;
            }
        }
        return Math.max(minimum, Math.min(level.getSeaLevel() + 2, maximum));
    }

    /**
     * entry is the lowest interior cell at frame x 0, and axis is the sheet's axis.
     */
    public record ArrivalPortal(BlockPos entry, Direction.Axis axis) {}

    private static Frame findFrame(Level level, BlockPos clicked) {
        // The search tries every axis, width and height, treating the clicked crystal as each
        // possible border cell of that frame. The first valid frame wins, so narrower, then
        // shorter, frames on the X axis are found before frames on the Z axis.
        for (Direction.Axis axis : new Direction.Axis[] {Direction.Axis.X, Direction.Axis.Z}) {
            for (int width = MIN_WIDTH; width <= MAX_WIDTH; width++) {
                for (int height = MIN_HEIGHT; height <= MAX_HEIGHT; height++) {
                    for (int x = -1; x <= width; x++) {
                        for (int y = 0; y <= height + 1; y++) {
                            // Only offsets on the frame's border, corners included, are tried as
                            // the clicked cell's position.
                            if (x != -1 && x != width && y != 0 && y != height + 1) {
                                continue;
                            }
                            // The offsets are negated so that the clicked block lands at frame
                            // cell (x, y) from start.
                            BlockPos start = offset(clicked, axis, -x, -y);
                            Frame candidate = new Frame(axis, start, width, height);
                            if (validFrame(level, candidate)) {
                                return candidate;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A valid frame has crystal in the bottom row (y 0) and top row (y height + 1) across x
     * 0..width−1, and in the side columns x −1 and x width for y 1..height. Corners are not
     * checked. Each interior cell must be air, any chromatic portal, or replaceable.
     */
    private static boolean validFrame(LevelReader level, Frame frame) {
        for (int x = 0; x < frame.width; x++) {
            if (!isCrystal(level, offset(frame.base, frame.axis, x, 0))
                || !isCrystal(level, offset(frame.base, frame.axis, x, frame.height + 1))) {
                return false;
            }
        }
        for (int y = 1; y <= frame.height; y++) {
            if (!isCrystal(level, offset(frame.base, frame.axis, -1, y))
                || !isCrystal(level, offset(frame.base, frame.axis, frame.width, y))) {
                return false;
            }
            for (int x = 0; x < frame.width; x++) {
                BlockState interior = level.getBlockState(offset(frame.base, frame.axis, x, y));
                if (!interior.isAir()
                    && !(interior.getBlock() instanceof ChromaticPortalBlock)
                    && !interior.canBeReplaced()) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isCrystal(LevelReader level, BlockPos pos) {
        return level.getBlockState(pos).is(IndustrialSteelMod.PRISMARA_CRYSTAL);
    }

    private static void fillFrame(Level level, Frame frame, ChromaticPortalBlock portal) {
        for (int y = 1; y <= frame.height; y++) {
            for (int x = 0; x < frame.width; x++) {
                BlockPos pos = offset(frame.base, frame.axis, x, y);
                // setBlockAndUpdate uses the default update flags, including neighbour updates,
                // unlike the quiet flags used elsewhere.
                level.setBlockAndUpdate(
                    pos,
                    portal.defaultBlockState().setValue(ChromaticPortalBlock.AXIS, frame.axis)
                );
            }
        }
    }

    public static void buildArrivalPortal(ServerLevel level, BlockPos base, ChromaticPalette palette) {
        Direction.Axis axis = Direction.Axis.X;
        Block crystal = IndustrialSteelMod.PRISMARA_CRYSTAL;
        // A box spanning x −2..3, z −1..1 and y 0..5 is cleared without drops, and a smooth stone
        // floor is laid at y −1, giving the portal standing room.
        for (int x = -2; x <= 3; x++) {
            for (int z = -1; z <= 1; z++) {
                for (int y = 0; y <= 5; y++) {
                    level.setBlock(
                        base.offset(x, y, z),
                        Blocks.AIR.defaultBlockState(),
                        Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE | Block.UPDATE_SUPPRESS_DROPS,
                        Block.UPDATE_LIMIT
                    );
                }
                level.setBlock(
                    base.offset(x, -1, z),
                    Blocks.SMOOTH_STONE.defaultBlockState(),
                    QUIET_UPDATE_FLAGS,
                    Block.UPDATE_LIMIT
                );
            }
        }
        // The crystal frame's bottom (y 0) and top (y 4) rows span x −1..2, corners included.
        for (int x = -1; x <= 2; x++) {
            level.setBlock(
                offset(base, axis, x, 0),
                crystal.defaultBlockState(),
                QUIET_UPDATE_FLAGS,
                Block.UPDATE_LIMIT
            );
            level.setBlock(
                offset(base, axis, x, 4),
                crystal.defaultBlockState(),
                QUIET_UPDATE_FLAGS,
                Block.UPDATE_LIMIT
            );
        }
        // The side columns at x −1 and 2 enclose a 2-wide, 3-high interior of the palette's
        // portal, the minimum frame size.
        for (int y = 1; y <= 3; y++) {
            level.setBlock(
                offset(base, axis, -1, y),
                crystal.defaultBlockState(),
                QUIET_UPDATE_FLAGS,
                Block.UPDATE_LIMIT
            );
            level.setBlock(
                offset(base, axis, 2, y),
                crystal.defaultBlockState(),
                QUIET_UPDATE_FLAGS,
                Block.UPDATE_LIMIT
            );
            for (int x = 0; x < 2; x++) {
                level.setBlock(
                    offset(base, axis, x, y),
                    IndustrialSteelMod.portalFor(palette).defaultBlockState()
                        .setValue(ChromaticPortalBlock.AXIS, axis),
                    QUIET_UPDATE_FLAGS,
                    Block.UPDATE_LIMIT
                );
            }
        }
    }

    private static BlockPos offset(BlockPos origin, Direction.Axis axis, int x, int y) {
        // For Z-axis frames, the frame's x runs along world z.
        return axis == Direction.Axis.X ? origin.offset(x, y, 0) : origin.offset(0, y, x);
    }

    /**
     * base is the bottom frame-row cell under the interior's lower-left cell. Interior
     * cells are offset(base, axis, x, y) with x 0..width−1 and y 1..height.
     */
    private record Frame(Direction.Axis axis, BlockPos base, int width, int height) {}
}
