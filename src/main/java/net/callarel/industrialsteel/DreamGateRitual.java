/*
 * Runs a two-step ritual that turns a dormant dream gate into an active one. attune stores a
 * player's deadline as an entity tag holding the expiry game time. tick checks each online player
 * once every 20 server ticks and discards expired or unreadable tags. When an attuned player is
 * asleep, a dormant gate block near them is looked up. If its connected interior forms a two-wide,
 * three-tall, one-deep opening, every interior block becomes the active gate and the attunement is
 * spent.
 */
package net.callarel.industrialsteel;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

public final class DreamGateRitual {
	private static final String ATTUNEMENT_PREFIX = "ideas:starlight_attuned_until|";
	/**
	 * 12,000 ticks of game time after attuning.
	 */
	private static final int ATTUNEMENT_TICKS = 6_000 * 2;
	private static final int HORIZONTAL_RADIUS = 12;
	private static final int VERTICAL_RADIUS = 6;

	private DreamGateRitual() {}

	public static void attune(ServerPlayer player) {
		// Iterates over a copy because removeTag changes the set being read; clearing old tags
		// leaves a single attunement tag.
		for (String tag : Set.copyOf(player.entityTags())) {
			if (tag.startsWith(ATTUNEMENT_PREFIX)) player.removeTag(tag);
		}
		long expires = player.level().getGameTime() + ATTUNEMENT_TICKS;
		player.addTag(ATTUNEMENT_PREFIX + expires);
		player.level().playSound(null, player.blockPosition(), SomnaraEffectSounds.ATTUNE, SoundSource.PLAYERS, 0.65f, 1);
		player.sendSystemMessage(Component.translatable("message.ideas.dream_gate.attuned"));
	}

	public static void tick(MinecraftServer server) {
		if (server.getTickCount() % 20 != 0) return;
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			String attunement = findAttunement(player);
			if (attunement == null) continue;
			long expiry = parseExpiry(attunement);
			// A malformed tag parses as -1 and is dropped just like an expired one.
			if (expiry < 0 || player.level().getGameTime() > expiry) {
				player.removeTag(attunement);
				continue;
			}
			if (!player.isSleeping()) continue;
			// Only the first dormant block found in the 25 by 13 by 25 box is tried; if its gate
			// fails the shape check, the player stays attuned and is checked again on a later
			// pass.
			BlockPos gate = findDormantGate(player.level(), player.blockPosition());
			if (gate == null || !activate(player.level(), gate)) continue;
			player.removeTag(attunement);
			player.stopSleepInBed(true, true);
			player.sendSystemMessage(Component.translatable("message.ideas.dream_gate.activated"));
			var level = player.level();
			level.sendParticles(ParticleTypes.END_ROD, gate.getX() + 0.5, gate.getY() + 1.5,
					gate.getZ() + 0.5, 96, 2.5, 2.5, 2.5, 0.055);
			level.sendParticles(ParticleTypes.GLOW, gate.getX() + 0.5, gate.getY() + 1.5,
					gate.getZ() + 0.5, 64, 1.8, 2.2, 1.8, 0.025);
			level.playSound(null, gate, SomnaraEffectSounds.ACTIVATE, SoundSource.BLOCKS, 1, 1);
		}
	}

	private static String findAttunement(ServerPlayer player) {
		for (String tag : player.entityTags()) {
			if (tag.startsWith(ATTUNEMENT_PREFIX)) return tag;
		}
		return null;
	}

	private static long parseExpiry(String tag) {
		// The expiry is the text after the prefix; anything non-numeric returns -1.
		try { return Long.parseLong(tag.substring(ATTUNEMENT_PREFIX.length())); }
		catch (NumberFormatException ignored) { return -1; }
	}

	private static BlockPos findDormantGate(ServerLevel level, BlockPos origin) {
		for (BlockPos candidate : BlockPos.betweenClosed(
				origin.offset(-HORIZONTAL_RADIUS, -VERTICAL_RADIUS, -HORIZONTAL_RADIUS),
				origin.offset(HORIZONTAL_RADIUS, VERTICAL_RADIUS, HORIZONTAL_RADIUS))) {
			if (level.getBlockState(candidate).is(SomnaraMod.DORMANT_DREAM_GATE)) return candidate.immutable();
		}
		return null;
	}

	private static boolean activate(ServerLevel level, BlockPos pos) {
		Set<BlockPos> interior = SomnaraTravel.connectedGateInterior(level, pos, SomnaraMod.DORMANT_DREAM_GATE);
		if (!isGateInterior(interior)) return false;
		for (BlockPos p : interior) {
			// Flag 3 updates neighbours and clients; the last argument allows update chains up to
			// 512 deep.
			level.setBlock(p, SomnaraMod.ACTIVE_DREAM_GATE.defaultBlockState(), 3, 512);
		}
		return true;
	}

	private static boolean isGateInterior(Set<BlockPos> positions) {
		// Six blocks whose bounds span exactly 2 by 3 by 1 must fill that box; for example x 10 to
		// 11, y 64 to 66 and a single z gives 2 × 3 × 1 = 6.
		if (positions.size() != 6) return false;
		int minX = positions.stream().mapToInt(Vec3i::getX).min().orElse(0);
		int maxX = positions.stream().mapToInt(Vec3i::getX).max().orElse(0);
		int minY = positions.stream().mapToInt(Vec3i::getY).min().orElse(0);
		int maxY = positions.stream().mapToInt(Vec3i::getY).max().orElse(0);
		int minZ = positions.stream().mapToInt(Vec3i::getZ).min().orElse(0);
		int maxZ = positions.stream().mapToInt(Vec3i::getZ).max().orElse(0);
		boolean xAligned = maxX - minX == 1 && maxZ == minZ;
		boolean zAligned = maxZ - minZ == 1 && maxX == minX;
		return maxY - minY == 2 && (xAligned || zAligned);
	}
}
