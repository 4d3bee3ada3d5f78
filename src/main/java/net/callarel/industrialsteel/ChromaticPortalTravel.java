/*
 * Sends players between ordinary dimensions and the chromatic realms when they touch a portal, and
 * brings them back to the portal they entered from. touch is expected on every tick a player is
 * inside a portal, and endServerTick once at the end of every server tick; together they keep a
 * latch tag on a player who has just arrived until they step out of the portal. The origin portal
 * is kept on the player as one encoded entity tag, written after entering and removed after a
 * successful return. Survival players also get a tick-based cooldown held in a static map keyed by
 * player id.
 */
package net.callarel.industrialsteel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class ChromaticPortalTravel {
    public static final int SURVIVAL_COOLDOWN_TICKS = 90; // 4.5 seconds

    private static final String LATCH_TAG = "ideas:chromatic_portal_latched";
    /**
     * The origin tag is this prefix followed by dimension|x|y|z|axis, for example
     * "minecraft:overworld|10|64|-5|x", which getOrigin splits back into exactly five parts.
     */
    private static final String ORIGIN_PREFIX = "ideas:chromatic_portal_origin|";

    /**
     * Ids of players who called touch during the current tick; endServerTick reads it to decide
     * whose latch to drop and then empties it.
     */
    private static final Set<java.util.UUID> TOUCHED_THIS_TICK = new HashSet<>();
    /**
     * Server tick count from which a survival player may travel again; entries are purged by
     * endServerTick once that tick is reached.
     */
    private static final Map<java.util.UUID, Integer> SURVIVAL_READY_TICK = new HashMap<>();

    private ChromaticPortalTravel() {
    }

    public static void touch(
            ServerLevel source,
            BlockPos portalPos,
            Direction.Axis axis,
            ServerPlayer player,
            ChromaticPalette palette
    ) {
        // Recorded before any early return, so a latched or cooling-down player who is still
        // inside a portal keeps the latch.
        TOUCHED_THIS_TICK.add(player.getUUID());

        // A player who just arrived stays latched until they stop touching a portal.
        if (player.entityTags().contains(LATCH_TAG)) return;

        MinecraftServer server = source.getServer();
        if (player.gameMode.isSurvival()) {
            // A missing entry defaults to 0, which never blocks, because the server tick count is
            // never below zero.
            int readyTick = SURVIVAL_READY_TICK.getOrDefault(player.getUUID(), 0);
            if (server.getTickCount() < readyTick) return;
        }

        // Inside a chromatic dimension the destination is the recorded origin rather than a
        // computed position.
        boolean returning = ChromaticPalette.isChromaticDimension(source.dimension());
        PortalTunerItem.Mode tunerMode = PortalTunerItem.mode(player);

        // Redstone mode only lets players through while the portal block is powered.
        if (tunerMode == PortalTunerItem.Mode.REDSTONE) {
            if (!source.hasNeighborSignal(portalPos)) return;
        }

        // ONE_WAY only blocks the trip back; entering a realm is still allowed.
        if (returning && tunerMode == PortalTunerItem.Mode.ONE_WAY) return;

        int rotQuarter = PortalTunerItem.rotationQuarterTurns(player);
        boolean preserveMomentum = (tunerMode == PortalTunerItem.Mode.MOMENTUM);

        if (returning) {
            returnToOrigin(server, player, rotQuarter, preserveMomentum);
        } else {
            enterRealm(source, portalPos, axis, player, palette, rotQuarter, preserveMomentum);
        }
    }

    private static void enterRealm(
            ServerLevel source,
            BlockPos portalPos,
            Direction.Axis axis,
            ServerPlayer player,
            ChromaticPalette palette,
            int rotQuarter,
            boolean preserveMomentum
    ) {
        // Each palette owns its own dimension; if the server has not loaded it, the player stays
        // where they are.
        ServerLevel target = source.getServer().getLevel(palette.dimensionKey());
        if (target == null) {
            IndustrialSteelMod.LOGGER.error("Missing chromatic dimension {}", palette.dimensionKey().identifier());
            return;
        }

        // Only x and z are mapped through the palette; the arrival height comes from the arrival
        // portal that is found or built.
        int targetX = palette.realmX(portalPos.getX());
        int targetZ = palette.realmZ(portalPos.getZ());
        ChromaticPortalManager.ArrivalPortal arrival =
                ChromaticPortalManager.findOrCreateArrivalPortal(target, targetX, targetZ, palette);
        BlockPos entry = arrival.entry();

        // Adding 0.5 puts the player in the centre of the entry block.
        if (teleport(player, target, entry.getX() + 0.5, entry.getY() + 0.5, entry.getZ() + 0.5,
                rotQuarter, preserveMomentum)) {
            // The origin is written only after the teleport succeeds, and setOrigin drops any
            // older origin, so only the most recent entry point is remembered.
            setOrigin(player, new PortalOrigin(source.dimension(), portalPos.immutable(), axis));
        }
    }

    private static void returnToOrigin(
            MinecraftServer server,
            ServerPlayer player,
            int rotQuarter,
            boolean preserveMomentum
    ) {
        PortalOrigin origin = getOrigin(player);
        // With no stored origin the player is told so and not moved; no new portal is built in the
        // home dimension.
        if (origin == null) {
            IndustrialSteelMod.LOGGER.warn(
                    "Player {} has no chromatic portal origin; refusing to create a replacement portal",
                    player.getScoreboardName());
            player.sendOverlayMessage(Component.literal("No return portal is linked."));
            return;
        }

        ServerLevel target = server.getLevel(origin.dimension());
        if (target == null) {
            IndustrialSteelMod.LOGGER.error("Original portal dimension {} is unavailable", origin.dimension().identifier());
            player.sendOverlayMessage(Component.literal("The linked return dimension is unavailable."));
            return;
        }

        BlockPos pos = origin.pos();
        if (teleport(player, target, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                rotQuarter, preserveMomentum)) {
            // Clearing the origin means the next return from a realm needs a fresh entry first.
            clearOrigin(player);
        }
    }

    private static boolean teleport(
            ServerPlayer player,
            ServerLevel target,
            double x,
            double y,
            double z,
            int rotQuarter,
            boolean preserveMomentum
    ) {
        // Momentum is read before teleporting; without MOMENTUM mode the player arrives standing
        // still.
        Vec3 rotatedVelocity = preserveMomentum ? rotate(player.getDeltaMovement(), rotQuarter) : Vec3.ZERO;
        // Each quarter turn adds 90 degrees of yaw, e.g. yaw 30 with rotQuarter 2 becomes 210;
        // pitch is kept as it was.
        float yaw = player.getYRot() + rotQuarter * 90.0F;

        boolean taken = player.teleportTo(target, x, y, z, Set.of(), yaw, player.getXRot(), false);
        if (!taken) {
            player.sendOverlayMessage(Component.literal("Chromatic portal travel failed."));
            return false;
        }

        // The latch stops the arrival portal from sending the player straight back on the next
        // tick.
        player.addTag(LATCH_TAG);
        if (player.gameMode.isSurvival()) {
            int readyTick = target.getServer().getTickCount() + SURVIVAL_COOLDOWN_TICKS;
            SURVIVAL_READY_TICK.put(player.getUUID(), readyTick);
            // The vanilla portal cooldown is set to the same length as the mod's own ready tick.
            player.setPortalCooldown(SURVIVAL_COOLDOWN_TICKS);
        }

        player.setDeltaMovement(rotatedVelocity);
        // Marking the player this way makes the server send the new velocity to the client.
        player.hurtMarked = true;
        return true;
    }

    private static Vec3 rotate(Vec3 velocity, int quarterTurns) {
        // floorMod turns negative counts into 0 to 3, so -1 acts as 3; with case 1 a velocity of
        // (1, 0, 0) becomes (0, 0, 1), matching the +90 degree yaw turn.
        return switch (Math.floorMod(quarterTurns, 4)) {
            case 1 -> new Vec3(-velocity.z, velocity.y, velocity.x); // +90 deg horizontally
            case 2 -> new Vec3(-velocity.x, velocity.y, -velocity.z);
            case 3 -> new Vec3(velocity.z, velocity.y, -velocity.x);
            default -> velocity;
        };
    }

    /**
     * Must run after every touch call of the tick; a latched player who did not touch a portal
     * this tick loses the latch.
     */
    public static void endServerTick(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.entityTags().contains(LATCH_TAG) && !TOUCHED_THIS_TICK.contains(player.getUUID())) {
                player.removeTag(LATCH_TAG);
            }
        }
        TOUCHED_THIS_TICK.clear();
        // An entry equal to the current tick is removed as well, since touch already allows travel
        // once the tick count reaches the ready tick.
        SURVIVAL_READY_TICK.entrySet().removeIf(entry -> entry.getValue() <= server.getTickCount());
    }

    private static void setOrigin(ServerPlayer player, PortalOrigin origin) {
        // Removing old origin tags first keeps at most one origin per player.
        clearOrigin(player);
        player.addTag(ORIGIN_PREFIX
                + origin.dimension().identifier() + "|"
                + origin.pos().getX() + "|"
                + origin.pos().getY() + "|"
                + origin.pos().getZ() + "|"
                + origin.axis().getName());
    }

    private static void clearOrigin(ServerPlayer player) {
        // Iterating over a copy lets tags be removed without changing the set being looped over.
        for (String tag : Set.copyOf(player.entityTags())) {
            if (tag.startsWith(ORIGIN_PREFIX)) player.removeTag(tag);
        }
    }

    private static PortalOrigin getOrigin(ServerPlayer player) {
        for (String tag : player.entityTags()) {
            if (!tag.startsWith(ORIGIN_PREFIX)) continue;
            // split takes a regular expression, so the pipe has to be escaped.
            String[] parts = tag.substring(ORIGIN_PREFIX.length()).split("\\|");
            if (parts.length != 5) continue;
            try {
                // A bad number throws NumberFormatException, a subclass of
                // IllegalArgumentException, so that tag is skipped and the loop tries the next
                // one.
                ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, Identifier.parse(parts[0]));
                BlockPos pos = new BlockPos(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
                Direction.Axis axis = Direction.Axis.byName(parts[4]);
                // byName gives null for an unknown name, which fails this test, and a Y axis is
                // rejected as well.
                if (axis == Direction.Axis.X || axis == Direction.Axis.Z) {
                    return new PortalOrigin(dimension, pos, axis);
                }
            } catch (IllegalArgumentException ignored) {
                // Malformed tags are skipped.
            }
        }
        // Null means no well-formed origin tag was found.
        return null;
    }

    private record PortalOrigin(ResourceKey<Level> dimension, BlockPos pos, Direction.Axis axis) {
    }
}
