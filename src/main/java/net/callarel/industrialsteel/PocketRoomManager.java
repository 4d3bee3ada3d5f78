/*
 * Moves a server player between their current position and a generated room in the pocket_realm
 * dimension, choosing the direction by which dimension they are in. Entering captures the current
 * position, places the room at a grid cell derived from the player's UUID, builds it on the first
 * visit, teleports, and only then stores the return point as a player tag. Leaving reads that tag
 * back, looks for a standable spot near it, and falls back to the overworld respawn point when the
 * tag, its dimension or a free spot is missing. Every successful move ends with the same velocity
 * reset and particle-and-sound effect.
 */
package net.callarel.industrialsteel;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Private per-player rooms in the pocket realm dimension.
 *
 * <p>Every room has one lodestone under its center; each player's return
 * position is stored as an entity tag on the player.
 */
public final class PocketRoomManager {
    public static final ResourceKey<Level> POCKET_REALM = ResourceKey.create(
            Registries.DIMENSION,
            Identifier.fromNamespaceAndPath("ideas", "pocket_realm")
    );

    /**
     * Marks the return-point tag; the six fields after it are joined by "|", which origin splits
     * on.
     */
    private static final String ORIGIN_PREFIX = "ideas:pocket_room_origin|";
    /**
     * Feet level at a room center; the room spans from one block below this to six above.
     */
    private static final int ROOM_Y = 64;
    /**
     * Distance between neighbouring room centers; each room is 11 blocks wide, so adjacent rooms
     * never overlap.
     */
    private static final int ROOM_SPACING = 32;

    private PocketRoomManager() {
    }

    /**
     * Returns false on the client, where no teleport happens; on the server the current dimension
     * decides between leaving and entering.
     */
    public static boolean use(Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        if (POCKET_REALM.equals(serverPlayer.level().dimension())) {
            return leave(serverPlayer);
        }
        return enter(serverPlayer);
    }

    private static boolean enter(ServerPlayer player) {
        ServerLevel destination = player.level().getServer().getLevel(POCKET_REALM);
        if (destination == null) {
            player.sendOverlayMessage(Component.translatable("message.ideas.pocket_room.unavailable"));
            return false;
        }

        // Captured before teleporting, because afterwards the player's position is already inside
        // the room.
        Origin returnPoint = captureOrigin(player);
        BlockPos center = roomCenter(player.getUUID());
        // Built before the teleport so the player lands on a floor.
        buildRoom(destination, center);
        boolean teleported = player.teleportTo(
                destination,
                center.getX() + 0.5D,
                center.getY(),
                center.getZ() + 0.5D,
                Set.of(),
                player.getYRot(),
                player.getXRot(),
                false
        );
        if (!teleported) {
            player.sendOverlayMessage(Component.translatable("message.ideas.pocket_room.open_failed"));
            return false;
        }
        // Saved only after a successful teleport, so a failed attempt leaves any earlier return
        // point in place.
        saveOrigin(player, returnPoint);
        finishTeleport(player);
        player.sendOverlayMessage(Component.translatable("message.ideas.pocket_room.opened"));
        return true;
    }

    private static boolean leave(ServerPlayer player) {
        // Each missing piece sends the player to the overworld spawn instead of leaving them
        // stuck, each with its own message key.
        Origin origin = origin(player);
        if (origin == null) {
            return emergencyExit(player, "message.ideas.pocket_room.missing_origin");
        }
        ServerLevel destination = player.level().getServer().getLevel(origin.dimension());
        if (destination == null) {
            return emergencyExit(player, "message.ideas.pocket_room.missing_dimension");
        }
        Vec3 target = safeReturnPosition(destination, origin);
        if (target == null) {
            return emergencyExit(player, "message.ideas.pocket_room.blocked_origin");
        }
        // Search results are always offset at least one block sideways, so this is true exactly
        // when the stored spot was blocked and a nearby one was used.
        boolean adjusted = target.x != origin.x() || target.y != origin.y() || target.z != origin.z();

        boolean teleported = player.teleportTo(destination, target.x, target.y, target.z,
                Set.of(), origin.yaw(), origin.pitch(), false);
        if (!teleported) {
            player.sendOverlayMessage(Component.translatable("message.ideas.pocket_room.return_failed"));
            return false;
        }
        // Cleared only after the move succeeds, so a failed teleport keeps the tag for another
        // try.
        clearOrigin(player);
        finishTeleport(player);
        player.sendOverlayMessage(Component.translatable(adjusted
                ? "message.ideas.pocket_room.returned_nearby"
                : "message.ideas.pocket_room.returned"));
        return true;
    }

    /**
     * Accepts the exact stored position when the feet and head blocks have no collision shape,
     * without checking the floor. Otherwise it walks square rings of radius 1 to 5 around the feet
     * block, trying heights 0, +1, -1 up to ±3 within each ring, so a nearer ring always beats a
     * better height. Radius r has 8r columns, giving at most 120 columns times 7 heights; null
     * when none fits.
     */
    private static Vec3 safeReturnPosition(ServerLevel level, Origin origin) {
        BlockPos originalFeet = BlockPos.containing(origin.x(), origin.y(), origin.z());
        if (hasBodySpace(level, originalFeet)) {
            return new Vec3(origin.x(), origin.y(), origin.z());
        }

        int[] verticalOffsets = { 0, 1, -1, 2, -2, 3, -3 };
        for (int radius = 1; radius <= 5; radius++) {
            for (int y : verticalOffsets) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        // Skips cells already covered by smaller radii; for radius 2, offset (1,1)
                        // is skipped and (2,-1) is kept.
                        if (Math.max(Math.abs(x), Math.abs(z)) != radius) {
                            continue;
                        }
                        BlockPos feet = originalFeet.offset(x, y, z);
                        if (isSafeStandingPosition(level, feet)) {
                            // Centers the player on the block horizontally with their feet on its
                            // bottom face.
                            return Vec3.atBottomCenterOf(feet);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks two blocks because the player occupies the feet block and the one above it.
     */
    private static boolean hasBodySpace(ServerLevel level, BlockPos feet) {
        return level.getBlockState(feet).getCollisionShape(level, feet).isEmpty()
                && level.getBlockState(feet.above()).getCollisionShape(level, feet.above()).isEmpty();
    }

    /**
     * Also requires the block below to have a sturdy top face, so the player isn't placed over air
     * or a partial block.
     */
    private static boolean isSafeStandingPosition(ServerLevel level, BlockPos feet) {
        BlockPos support = feet.below();
        return hasBodySpace(level, feet)
                && level.getBlockState(support).isFaceSturdy(level, support, Direction.UP);
    }

    private static void finishTeleport(ServerPlayer player) {
        // Drops momentum from before the teleport; hurtMarked makes the server send the new
        // velocity to the client, and resetting fallDistance stops an earlier fall from dealing
        // damage on arrival.
        player.setDeltaMovement(Vec3.ZERO);
        player.hurtMarked = true;
        player.fallDistance = 0.0D;
        ServerLevel level = player.level();
        // Effects use the position after the teleport, in the level the player arrived in: 32
        // portal particles around chest height.
        level.sendParticles(ParticleTypes.PORTAL, player.getX(), player.getY() + 1.0D, player.getZ(),
                32, 0.45D, 0.65D, 0.45D, 0.08D);
        level.playSound(null, player.blockPosition(), UtilityFeatureSounds.POCKET_TRAVEL,
                SoundSource.PLAYERS, 0.8F, 1.1F);
    }

    private static Origin captureOrigin(ServerPlayer player) {
        return new Origin(player.level().dimension(), player.getX(), player.getY(), player.getZ(),
                player.getYRot(), player.getXRot());
    }

    private static void saveOrigin(ServerPlayer player, Origin origin) {
        // Removing older tags first keeps a single return point; a stored tag looks like
        // ideas:pocket_room_origin|minecraft:overworld|12.5|70.0|-3.25|90.0|15.0.
        clearOrigin(player);
        // Entity tags persist with the player; this tag stores the return point.
        player.addTag(ORIGIN_PREFIX + origin.dimension().identifier() + "|" + origin.x()
                + "|" + origin.y() + "|" + origin.z() + "|" + origin.yaw() + "|" + origin.pitch());
    }

    private static void clearOrigin(ServerPlayer player) {
        // Iterates a copy so removing tags doesn't alter the set being walked.
        for (String tag : Set.copyOf(player.entityTags())) {
            if (tag.startsWith(ORIGIN_PREFIX)) {
                player.removeTag(tag);
            }
        }
    }

    /**
     * Uses the first prefixed tag with six fields and skips tags with another field count, but a
     * field that fails to parse, or a non-finite value such as a stored NaN, yields null and ends
     * the search.
     */
    private static Origin origin(ServerPlayer player) {
        for (String tag : player.entityTags()) {
            if (!tag.startsWith(ORIGIN_PREFIX)) {
                continue;
            }
            String[] parts = tag.substring(ORIGIN_PREFIX.length()).split("\\|");
            if (parts.length != 6) {
                continue;
            }
            try {
                ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, Identifier.parse(parts[0]));
                Origin origin = new Origin(dimension,
                        Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]),
                        Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
                return origin.isFinite() ? origin : null;
            } catch (IllegalArgumentException ignored) {
                return null;
            }
        }
        return null;
    }

    private static boolean emergencyExit(ServerPlayer player, String messageKey) {
        ServerLevel overworld = player.level().getServer().overworld();
        // The half-block offsets center the player horizontally, and the 0.1 lifts their feet
        // slightly above the spawn position.
        BlockPos spawn = overworld.getRespawnData().pos();
        boolean teleported = player.teleportTo(overworld, spawn.getX() + 0.5D, spawn.getY() + 0.1D,
                spawn.getZ() + 0.5D, Set.of(), overworld.getRespawnData().yaw(),
                overworld.getRespawnData().pitch(), false);
        // On failure the tag is kept and no message is sent.
        if (teleported) {
            clearOrigin(player);
            finishTeleport(player);
            player.sendOverlayMessage(Component.translatable(messageKey));
        }
        return teleported;
    }

    /**
     * Folds each 64-bit half of the UUID to 32 bits by XORing its high and low halves, maps that
     * with floorMod into 0..1799, shifts it to -900..899 and scales it by 32. Example: a folded
     * value of -5 gives floorMod 1795, grid 895, coordinate 28640; centers range from -28800 to
     * 28768 on each axis.
     */
    private static BlockPos roomCenter(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        int gridX = Math.floorMod((int) (most ^ (most >>> 32)), 1800) - 900;
        int gridZ = Math.floorMod((int) (least ^ (least >>> 32)), 1800) - 900;
        return new BlockPos(gridX * ROOM_SPACING, ROOM_Y, gridZ * ROOM_SPACING);
    }

    private static void buildRoom(ServerLevel level, BlockPos center) {
        // A lodestone under the center marks a finished room, so later visits keep whatever the
        // player changed inside.
        if (level.getBlockState(center.below()).is(Blocks.LODESTONE)) {
            return;
        }
        // Fills an 11 by 11 by 8 box: smooth quartz at heights -1 and 6, tinted glass on the outer
        // ring of heights 0 to 5, and air inside, which also clears anything already in that
        // space.
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                for (int y = -1; y <= 6; y++) {
                    boolean floor = y == -1;
                    boolean ceiling = y == 6;
                    boolean wall = Math.abs(x) == 5 || Math.abs(z) == 5;
                    Block block = floor ? Blocks.SMOOTH_QUARTZ
                            : ceiling ? Blocks.SMOOTH_QUARTZ
                            : wall ? Blocks.TINTED_GLASS : Blocks.AIR;
                    level.setBlockAndUpdate(center.offset(x, y, z), block.defaultBlockState());
                }
            }
        }
        // Overwrites the floor ring one block inside the walls with blackstone bricks.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                if (Math.max(Math.abs(x), Math.abs(z)) == 4) {
                    level.setBlockAndUpdate(center.offset(x, -1, z),
                            Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState());
                }
            }
        }
        // Placed after the fill, which leaves smooth quartz here, and it is the marker the check
        // at the top looks for.
        level.setBlockAndUpdate(center.below(), Blocks.LODESTONE.defaultBlockState());
        // Light source in the top interior layer, just under the ceiling.
        level.setBlockAndUpdate(center.offset(0, 5, 0), Blocks.SEA_LANTERN.defaultBlockState());
        level.setBlockAndUpdate(center.offset(3, 0, 3), Blocks.CRAFTING_TABLE.defaultBlockState());
        level.setBlockAndUpdate(center.offset(-3, 0, -3), Blocks.ENDER_CHEST.defaultBlockState());
        // End rods stand in the four inner corners on the interior floor level.
        level.setBlockAndUpdate(center.offset(4, 0, 4), Blocks.END_ROD.defaultBlockState());
        level.setBlockAndUpdate(center.offset(4, 0, -4), Blocks.END_ROD.defaultBlockState());
        level.setBlockAndUpdate(center.offset(-4, 0, 4), Blocks.END_ROD.defaultBlockState());
        level.setBlockAndUpdate(center.offset(-4, 0, -4), Blocks.END_ROD.defaultBlockState());
    }

    /**
     * Return point as captured on entry or parsed back from the tag; isFinite rejects parsed
     * values that would make an unusable teleport target.
     */
    private record Origin(ResourceKey<Level> dimension, double x, double y, double z, float yaw, float pitch) {
        private boolean isFinite() {
            return Double.isFinite(x) && Double.isFinite(y) && Double.isFinite(z)
                    && Float.isFinite(yaw) && Float.isFinite(pitch);
        }
    }
}
