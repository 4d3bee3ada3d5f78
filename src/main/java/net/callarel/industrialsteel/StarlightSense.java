/*
 * Finds the nearest structure in a configurable structure tag and guides one player toward it for
 * four minutes, with particles and overlay text. The active guidance lives only as a string entity
 * tag on the player, encoding dimension, target coordinates and expiry game time. activate clears
 * any older such tag and writes the new one. tick, registered by initialize, reads those tags back
 * through parse every tenth game tick and hands live ones to guide. Until initialize runs, no tag
 * is ever expired, guided or removed.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class StarlightSense {
    private static final String TAG_PREFIX = "ideas:starlight_sense|";
    /**
     * Used twice: as the chunk radius for the structure search, and multiplied by 16 for the block
     * radius shown in the "none" message.
     */
    private static final int SEARCH_RADIUS_CHUNKS = 100; // 1,600 blocks
    private static final int DURATION_TICKS = 20 * 60 * 4; // 4 minutes at 20 ticks per second
    /**
     * Straight-line distance in blocks, from just above the eyes to a point one block above the
     * target's centre, at which guide reports arrival and the tag is dropped.
     */
    private static final double ARRIVAL_DISTANCE = 6.0D;
    /**
     * Guards initialize so the tick listener is registered at most once, however often initialize
     * is called.
     */
    private static boolean initialized;

    // Datapack override point: add/replace these structure tags in
    // data/ideas/tags/worldgen/structure/starlight_revealable.json to customize.
    private static final TagKey<Structure> REVEALABLE_STRUCTURES = TagKey.create(
            Registries.STRUCTURE,
            Identifier.fromNamespaceAndPath("ideas", "starlight_revealable"));

    private StarlightSense() {}

    public static synchronized void initialize() {
        if (initialized) return;
        initialized = true;
        ServerTickEvents.END_SERVER_TICK.register(StarlightSense::tick);
    }

    public static void activate(ServerPlayer player) {
        ServerLevel level = player.level();
        BlockPos target = level.findNearestMapStructure(
                REVEALABLE_STRUCTURES, player.blockPosition(), SEARCH_RADIUS_CHUNKS, false);

        // When nothing is found, the method returns before removeExistingSense, so a sense the
        // player already has keeps running.
        if (target == null) {
            player.sendSystemMessage(Component.translatable(
                    "message.ideas.starlight.none", SEARCH_RADIUS_CHUNKS * 16));
            return;
        }

        // Clears older guidance first so a player carries only one sense at a time.
        removeExistingSense(player);
        long expires = level.getGameTime() + DURATION_TICKS;
        // Expiry is absolute game time, so the tag needs no countdown. For example, at game time
        // 48000 it becomes "ideas:starlight_sense|minecraft:overworld|120|64|-340|52800". parse
        // relies on the dimension identifier containing no '|' to get exactly five fields.
        String tag = TAG_PREFIX
                + level.dimension().identifier()
                + '|' + target.getX()
                + '|' + target.getY()
                + '|' + target.getZ()
                + '|' + expires;
        player.addTag(tag);

        // The particles go only to this player, at eye height.
        level.sendParticles(player, ParticleTypes.END_ROD, true, true,
                player.getX(), player.getEyeY(), player.getZ(), 28, 0.7D, 0.5D, 0.7D, 0.025D);
        level.playSound(null, player.blockPosition(), ToolEffectSounds.STARLIGHT_REVEAL,
                SoundSource.PLAYERS, 1.0F, 1.55F);
        sendTargetMessage(player, target);
    }

    /**
     * Runs once per server tick, but each player is only processed when their own level's game
     * time is a multiple of 10, which is twice a second at 20 ticks per second.
     */
    private static void tick(MinecraftServer server) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerLevel level = player.level();
            long now = level.getGameTime();
            if (now % 10L != 0L) continue;

            // Iterates over a copy because removeTag changes the tag set during the loop.
            for (String tag : new ArrayList<>(player.entityTags())) {
                if (!tag.startsWith(TAG_PREFIX)) continue;
                Sense sense = parse(tag);
                // Unparsable tags are removed silently; only a real expiry shows the fade message.
                if (sense == null || now >= sense.expires()) {
                    player.removeTag(tag);
                    if (sense != null) {
                        player.sendOverlayMessage(Component.translatable("message.ideas.starlight.fades"));
                    }
                    continue;
                }

                // In the wrong dimension the tag is kept, so guidance resumes on return, but its
                // expiry keeps counting down. Passes run on multiples of 10, so the reminder on
                // multiples of 20 appears every other pass.
                if (!level.dimension().identifier().toString().equals(sense.dimension())) {
                    if (now % 20L == 0L) {
                        player.sendOverlayMessage(Component.translatable(
                                "message.ideas.starlight.dimension", sense.dimension()));
                    }
                    continue;
                }

                // guide returns true only on arrival, which ends this sense.
                if (guide(player, sense.target(), now)) {
                    player.removeTag(tag);
                }
            }
        }
    }

    /**
     * Measures a vector from 0.15 above the eyes to one block above the target's block centre,
     * then either finishes or draws a trail along the unit direction.
     */
    private static boolean guide(ServerPlayer player, BlockPos target, long now) {
        ServerLevel level = player.level();
        double startX = player.getX();
        double startY = player.getEyeY() + 0.15D;
        double startZ = player.getZ();
        double dx = target.getX() + 0.5D - startX;
        double dy = target.getY() + 1.0D - startY;
        double dz = target.getZ() + 0.5D - startZ;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance < 0.001D) distance = 0.001D;

        if (distance <= ARRIVAL_DISTANCE) {
            level.sendParticles(player, ParticleTypes.GLOW, true, true,
                    target.getX() + 0.5D, target.getY() + 1.0D, target.getZ() + 0.5D,
                    36, 1.2D, 1.2D, 1.2D, 0.03D);
            level.playSound(null, player.blockPosition(), ToolEffectSounds.STARLIGHT_ARRIVE,
                    SoundSource.PLAYERS, 1.0F, 1.35F);
            player.sendOverlayMessage(Component.translatable("message.ideas.starlight.arrived"));
            return true;
        }

        // A short trail of sparks points toward the target; a small glowing
        // column marks the target itself once it is within 48 blocks.
        for (int step = 1; step <= 9; step++) {
            // Nine sparks at 0.55-block spacing reach from 0.55 to 4.95 blocks out. Arrival
            // triggers at 6 blocks, so the trail never passes the target.
            double along = step * 0.55D;
            level.sendParticles(player, ParticleTypes.END_ROD, true, true,
                    startX + dx / distance * along, startY + dy / distance * along,
                    startZ + dz / distance * along, 1, 0.015D, 0.015D, 0.015D, 0.0D);
        }
        if (distance <= 48.0D) {
            // Eight glow particles rise from 0.5 to 5.75 blocks above the target block (0.5 + 7 ×
            // 0.75).
            for (int step = 0; step < 8; step++) {
                level.sendParticles(player, ParticleTypes.GLOW, true, true,
                        target.getX() + 0.5D, target.getY() + 0.5D + step * 0.75D,
                        target.getZ() + 0.5D, 1, 0.12D, 0.12D, 0.12D, 0.0D);
            }
        }
        // Refreshes the direction text once a second rather than on every pass.
        if (now % 20L == 0L) sendTargetMessage(player, target);
        return false;
    }

    /**
     * Uses horizontal distance only, rounded to whole blocks. For example, dx 30 and dz -40 give
     * 50.
     */
    private static void sendTargetMessage(ServerPlayer player, BlockPos target) {
        double dx = target.getX() + 0.5D - player.getX();
        double dz = target.getZ() + 0.5D - player.getZ();
        int distance = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
        player.sendOverlayMessage(Component.translatable(
                "message.ideas.starlight.target", direction(dx, dz), distance,
                target.getX(), target.getZ()));
    }

    /**
     * An axis wins alone only when it is more than twice the other. dx 100 and dz 10 give "east";
     * dx 30 and dz -40 give "north-east" (positive z is south, positive x is east).
     */
    private static String direction(double dx, double dz) {
        double absX = Math.abs(dx);
        double absZ = Math.abs(dz);
        if (absX > absZ * 2.0D) return dx > 0.0D ? "east" : "west";
        if (absZ > absX * 2.0D) return dz > 0.0D ? "south" : "north";
        return (dz > 0.0D ? "south" : "north") + '-' + (dx > 0.0D ? "east" : "west");
    }

    private static void removeExistingSense(ServerPlayer player) {
        for (String tag : new ArrayList<>(player.entityTags())) {
            if (tag.startsWith(TAG_PREFIX)) player.removeTag(tag);
        }
    }

    /**
     * Returns null when there are not exactly five fields or a number fails to parse. tick treats
     * that as a tag to delete.
     */
    private static Sense parse(String tag) {
        String[] parts = tag.substring(TAG_PREFIX.length()).split("\\|");
        if (parts.length != 5) return null;
        try {
            return new Sense(parts[0], new BlockPos(Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2]), Integer.parseInt(parts[3])), Long.parseLong(parts[4]));
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Parsed tag contents. The dimension stays a string and is compared against the level
     * identifier's string form.
     */
    private record Sense(String dimension, BlockPos target, long expires) {}
}
