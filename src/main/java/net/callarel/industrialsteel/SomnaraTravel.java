/*
 * Moves players between their current dimension and the ideas:somnara dimension when touch reports
 * gate contact, and keeps them from falling out of Somnara. Every touch records the player in
 * TOUCHED_THIS_TICK, and tick reads that set to release the latch tag, applies Somnara's movement
 * effects and clears expired survival cooldowns. Per-player trip state lives in entity tags: the
 * latch against bouncing straight back through the arrival gate, the descent and lower-layer
 * flags, and one origin tag holding the entry dimension and gate position. Arrival gates are
 * reused if found nearby, or built on a found surface or a generated cloud platform.
 */
package net.callarel.industrialsteel;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class SomnaraTravel {
  /**
   * Only consumed here: while set, falling below RESCUE_Y sends the player to the lower refuge
   * instead of back to the surface.
   */
  public static final String DESCENT_TAG = "ideas:somnara_dark_descent";
  /**
   * Marks a player already in the lower layer, which suppresses the fall rescue until they climb
   * to y 70 or leave through a gate.
   */
  private static final String LOWER_TAG = "ideas:somnara_lower_layer";
  /**
   * Set after every successful teleport so a player who lands inside the destination gate is not
   * sent straight back.
   */
  private static final String LATCH_TAG = "ideas:somnara_gate_latched";
  private static final String ORIGIN_PREFIX = "ideas:somnara_gate_origin|";
  /**
   * 90 ticks is 4.5 seconds at 20 ticks per second; used both for READY_TICK and for the player's
   * portal cooldown.
   */
  private static final int SURVIVAL_COOLDOWN_TICKS = 90;
  private static final int PORTAL_SEARCH_RADIUS = 24;
  private static final int RESCUE_Y = 42;
  private static final ResourceKey<Level> SOMNARA =
      ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("ideas", "somnara"));
  private static final Set<UUID> TOUCHED_THIS_TICK = new HashSet<>();
  /**
   * Server tick from which a survival-mode player may travel again, keyed by player UUID.
   */
  private static final Map<UUID, Integer> READY_TICK = new HashMap<>();

  private SomnaraTravel() {}

  public static void touch(ServerLevel level, BlockPos pos, ServerPlayer player) {
    // Recorded before the latch check, so a latched player who keeps standing in the gate stays
    // latched.
    TOUCHED_THIS_TICK.add(player.getUUID());
    if (player.entityTags().contains(LATCH_TAG)) return;

    MinecraftServer server = level.getServer();
    // Example: a teleport at tick 1000 stores 1090, so a touch at tick 1089 is ignored and one at
    // 1090 goes through; players with no entry use 0 and are never held back.
    if (player.gameMode.isSurvival()
        && server.getTickCount() < READY_TICK.getOrDefault(player.getUUID(), 0)) {
      return;
    }

    // Any gate inside Somnara leads home; any gate elsewhere leads into Somnara at the same x and
    // z.
    if (level.dimension().equals(SOMNARA)) returnToOrigin(server, player);
    else enterSomnara(level, pos, player);
  }

  private static void enterSomnara(ServerLevel level, BlockPos pos, ServerPlayer player) {
    ServerLevel destination = level.getServer().getLevel(SOMNARA);
    if (destination == null) {
      System.err.println("[Ideas/Somnara] Somnara dimension is unavailable");
      player.sendSystemMessage(Component.translatable("message.ideas.somnara.unavailable"));
      return;
    }
    BlockPos arrival = findOrCreateArrival(destination, pos.getX(), pos.getZ());
    if (teleport(
        player,
        destination,
        arrival.getX() + 0.5,
        arrival.getY() + 0.25,
        arrival.getZ() + 0.5)) {
      // Saved only after a successful move, so a failed trip keeps any earlier origin.
      setOrigin(player, level.dimension(), pos);
    }
  }

  private static void returnToOrigin(MinecraftServer server, ServerPlayer player) {
    PortalOrigin origin = getOrigin(player);
    if (origin == null) {
      player.sendSystemMessage(Component.translatable("message.ideas.somnara.no_origin"));
      return;
    }
    ServerLevel destination = server.getLevel(origin.dimension());
    if (destination == null) {
      player.sendSystemMessage(Component.translatable("message.ideas.somnara.origin_unavailable"));
      return;
    }
    BlockPos pos = origin.pos();
    if (teleport(
        player, destination, pos.getX() + 0.5, pos.getY() + 0.25, pos.getZ() + 0.5)) {
      // Tags are cleared only on success, so a failed return leaves the player's Somnara state
      // untouched.
      player.removeTag(LOWER_TAG);
      player.removeTag(DESCENT_TAG);
      clearOrigin(player);
    }
  }

  private static boolean teleport(
      ServerPlayer player, ServerLevel destination, double x, double y, double z) {
    // Captured before moving, because afterwards player.level() and blockPosition() refer to the
    // destination.
    ServerLevel source = player.level();
    BlockPos sourcePos = player.blockPosition();
    // On failure nothing else happens: no latch, sound or cooldown.
    if (!player.teleportTo(destination, x, y, z, Set.of(), player.getYRot(), player.getXRot(), false)) {
      player.sendSystemMessage(Component.translatable("message.ideas.somnara.travel_failed"));
      return false;
    }

    player.addTag(LATCH_TAG);
    source.playSound(null, sourcePos, SomnaraEffectSounds.DEPART, SoundSource.PLAYERS, 0.8F, 1.0F);
    destination.playSound(
        null, player.blockPosition(), SomnaraEffectSounds.ARRIVE, SoundSource.PLAYERS, 0.8F, 1.0F);
    if (player.gameMode.isSurvival()) {
      READY_TICK.put(
          player.getUUID(), destination.getServer().getTickCount() + SURVIVAL_COOLDOWN_TICKS);
      player.setPortalCooldown(SURVIVAL_COOLDOWN_TICKS);
    }
    player.resetFallDistance();
    return true;
  }

  /**
   * The latch check must read TOUCHED_THIS_TICK before it is cleared, so it relies on the same
   * tick's touch calls having run first. A READY_TICK entry of 1090 is removed at tick 1090,
   * matching the strict less-than test in touch.
   */
  public static void tick(MinecraftServer server) {
    for (ServerPlayer player : server.getPlayerList().getPlayers()) {
      // The latch is released once the player stops touching a gate for a tick.
      if (player.entityTags().contains(LATCH_TAG) && !TOUCHED_THIS_TICK.contains(player.getUUID()))
        player.removeTag(LATCH_TAG);
      if (player.level().dimension().equals(SOMNARA)) tickSomnaraEnvironment(player);
    }
    TOUCHED_THIS_TICK.clear();
    READY_TICK.entrySet().removeIf(entry -> entry.getValue() <= server.getTickCount());
  }

  private static void tickSomnaraEnvironment(ServerPlayer player) {
    // Durations of 15 ticks are renewed every tick, so the effects last only while the player
    // stays in Somnara and lapse soon after leaving.
    player.addEffect(new MobEffectInstance(MobEffects.SLOW_FALLING, 15, 0, true, false, false));
    player.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 15, 0, true, false, false));
    // Checked every 10th tick with a 14-tick duration, so levitation stays continuous while a
    // bloom remains near.
    if (player.tickCount % 10 == 0 && nearGravityBloom(player))
      player.addEffect(new MobEffectInstance(MobEffects.LEVITATION, 14, 0, true, false, false));
    if (player.getY() >= 70) player.removeTag(LOWER_TAG);
    // Between y 42 and 70 nothing changes; below 42 without the lower flag, the player is either
    // moved down or rescued upward.
    if (player.getY() >= RESCUE_Y || player.entityTags().contains(LOWER_TAG)) return;

    ServerLevel level = player.level();
    // The descent tag is swapped for the lower tag before moving, so landing in the refuge at y
    // 19, below RESCUE_Y, does not trigger a rescue.
    if (player.entityTags().contains(DESCENT_TAG)) {
      player.removeTag(DESCENT_TAG);
      player.addTag(LOWER_TAG);
      BlockPos refuge = ensureLowerRefuge(level, player.getBlockX(), player.getBlockZ());
      player.teleportTo(refuge.getX() + 0.5, refuge.getY() + 0.2, refuge.getZ() + 0.5);
      level.playSound(
          null, player.blockPosition(), SomnaraEffectSounds.DESCEND, SoundSource.PLAYERS, 0.7F, 1.0F);
      player.sendOverlayMessage(Component.translatable("message.ideas.somnara.lower_layer"));
      return;
    }

    // Searches only for ground at y 70 or higher; if none exists, a cloud platform is built at y
    // 120 and the player is placed on top of it.
    BlockPos surface = findSafeSurface(level, player.getBlockX(), player.getBlockZ(), 70);
    if (surface == null) surface = buildCloudRescue(level, player.getBlockX(), player.getBlockZ(), 120);
    player.teleportTo(surface.getX() + 0.5, surface.getY() + 1, surface.getZ() + 0.5);
    level.playSound(
        null, player.blockPosition(), SomnaraEffectSounds.RESCUE, SoundSource.PLAYERS, 0.7F, 1.0F);
    player.resetFallDistance();
    player.sendOverlayMessage(Component.translatable("message.ideas.somnara.rescued"));
  }

  private static boolean nearGravityBloom(ServerPlayer player) {
    BlockPos center = player.blockPosition();
    // Scans an 11 by 7 by 11 box, 847 blocks, around the player.
    for (BlockPos pos : BlockPos.betweenClosed(center.offset(-5, -3, -5), center.offset(5, 3, 5))) if (player.level().getBlockState(pos).is(SomnaraMod.GRAVITY_BLOOM)) return true;
    return false;
  }

  private static BlockPos findOrCreateArrival(ServerLevel level, int x, int z) {
    BlockPos active = findExistingGate(level, x, z);
    if (active != null) return active;
    BlockPos surface = findSafeSurface(level, x, z, 70);
    if (surface == null) surface = buildCloudRescue(level, x, z, 120);
    // The gate base sits one block above the surface, so the gate's bottom frame row replaces the
    // surface block itself.
    BlockPos gate = surface.above();
    buildGate(level, gate);
    return gate;
  }

  private static BlockPos findExistingGate(ServerLevel level, int x, int z) {
    for (int r = 0; r <= PORTAL_SEARCH_RADIUS; r++)
      for (int dx = -r; dx <= r; dx++)
        for (int dz = -r; dz <= r; dz++) {
          // Rings grow outward: radius 0 is the centre column, and for larger radii only columns
          // on the square's edge are new, so radius 1 adds 8 columns and radius 2 adds 16.
          if (r > 0 && Math.abs(dx) != r && Math.abs(dz) != r) continue;
          // Each column is scanned top down, so the highest active gate block in the nearest ring
          // is returned.
          for (int y = level.getMaxY() - 4; y >= level.getMinY() + 4; y--) {
            BlockPos pos = new BlockPos(x + dx, y, z + dz);
            if (level.getBlockState(pos).is(SomnaraMod.ACTIVE_DREAM_GATE)) return pos;
          }
        }
    return null;
  }

  private static BlockPos findSafeSurface(ServerLevel level, int x, int z, int minimumY) {
    for (int r = 0; r <= 12; r++)
      for (int dx = -r; dx <= r; dx++)
        for (int dz = -r; dz <= r; dz++) {
          if (r > 0 && Math.abs(dx) != r && Math.abs(dz) != r) continue;
          // Returns the highest full-collision block at or above minimumY whose space above can
          // hold a gate.
          for (int y = level.getMaxY() - 7; y >= Math.max(minimumY, level.getMinY() + 2); y--) {
            BlockPos pos = new BlockPos(x + dx, y, z + dz);
            if (level.getBlockState(pos).isCollisionShapeFullBlock(level, pos)
                && clearForGate(level, pos.above())) return pos;
          }
        }
    return null;
  }

  private static boolean clearForGate(ServerLevel level, BlockPos base) {
    for (int dx = -1; dx <= 2; dx++)
      for (int dy = 0; dy <= 4; dy++) if (!level.getBlockState(base.offset(dx, dy, 0)).canBeReplaced()) return false;
    return true;
  }

  private static BlockPos buildCloudRescue(ServerLevel level, int x, int z, int y) {
    // Overwrites a 9 by 9 square regardless of what was there and returns its centre block.
    for (int dx = -4; dx <= 4; dx++)
      for (int dz = -4; dz <= 4; dz++)
        level.setBlockAndUpdate(new BlockPos(x + dx, y, z + dz), SomnaraMod.SOFT_CLOUD.defaultBlockState());
    return new BlockPos(x, y, z);
  }

  private static BlockPos ensureLowerRefuge(ServerLevel level, int x, int z) {
    int floor = 18;
    for (int dx = -5; dx <= 5; dx++)
      for (int dz = -5; dz <= 5; dz++) {
        // Luminous blocks land where the Manhattan distance is a multiple of 5, such as offsets
        // (0,0), (2,3) or (5,0).
        Block block = ((Math.abs(dx) + Math.abs(dz)) % 5 == 0)
            ? SomnaraMod.LUMINOUS_SOMNARA_STONE
            : SomnaraMod.SOMNARA_STONE_BRICKS;
        level.setBlockAndUpdate(new BlockPos(x + dx, floor, z + dz), block.defaultBlockState());
      }
    for (int cx : new int[] {-4, 4})
      for (int cz : new int[] {-4, 4})
        for (int dy = 1; dy <= 4; dy++)
          level.setBlockAndUpdate(
              new BlockPos(x + cx, floor + dy, z + cz),
              SomnaraMod.CHISELED_SOMNARA_STONE.defaultBlockState());
    // The refuge gate stands three blocks north of the centre, where the player is placed on the
    // floor.
    buildGate(level, new BlockPos(x, floor + 1, z - 3));
    return new BlockPos(x, floor + 1, z);
  }

  /**
   * The gate lies in the x-y plane: a two-wide, three-high active interior at x 0 to 1, with frame
   * blocks below, above and at x -1 and 2, and its four corners left unset.
   */
  private static void buildGate(ServerLevel level, BlockPos base) {
    for (int x = 0; x < 2; x++) {
      level.setBlockAndUpdate(base.offset(x, -1, 0), SomnaraMod.DREAM_GATE_FRAME.defaultBlockState());
      level.setBlockAndUpdate(base.offset(x, 3, 0), SomnaraMod.DREAM_GATE_FRAME.defaultBlockState());
      for (int y = 0; y < 3; y++)
        level.setBlockAndUpdate(base.offset(x, y, 0), SomnaraMod.ACTIVE_DREAM_GATE.defaultBlockState());
    }
    for (int y = 0; y < 3; y++) {
      level.setBlockAndUpdate(base.offset(-1, y, 0), SomnaraMod.DREAM_GATE_FRAME.defaultBlockState());
      level.setBlockAndUpdate(base.offset(2, y, 0), SomnaraMod.DREAM_GATE_FRAME.defaultBlockState());
    }
  }

  /**
   * Six-way flood fill over connected blocks of gateBlock. It returns an empty set if start is not
   * such a block, and also once 64 positions have been collected, so only regions of at most 63
   * blocks are returned.
   */
  public static Set<BlockPos> connectedGateInterior(
      Level level, BlockPos start, Block gateBlock) {
    Set<BlockPos> visited = new HashSet<>();
    ArrayDeque<BlockPos> queue = new ArrayDeque<>();
    queue.add(start.immutable());
    while (!queue.isEmpty()) {
      if (visited.size() >= 64) return Set.of();
      BlockPos pos = queue.removeFirst();
      if (visited.contains(pos) || !level.getBlockState(pos).is(gateBlock)) continue;
      visited.add(pos);
      queue.add(pos.above());
      queue.add(pos.below());
      queue.add(pos.north());
      queue.add(pos.south());
      queue.add(pos.east());
      queue.add(pos.west());
    }
    return visited;
  }

  // The origin is stored as a tag: prefix + dimension|x|y|z.
  private static void setOrigin(ServerPlayer player, ResourceKey<Level> dimension, BlockPos pos) {
    // Clearing first keeps at most one origin tag per player.
    clearOrigin(player);
    player.addTag(
        ORIGIN_PREFIX + dimension.identifier() + "|" + pos.getX() + "|" + pos.getY() + "|" + pos.getZ());
  }

  private static void clearOrigin(ServerPlayer player) {
    // Iterates over a copy because removing tags while looping over the live tag set would modify
    // it mid-iteration.
    for (String tag : Set.copyOf(player.entityTags())) if (tag.startsWith(ORIGIN_PREFIX)) player.removeTag(tag);
  }

  private static PortalOrigin getOrigin(ServerPlayer player) {
    for (String tag : player.entityTags()) {
      if (!tag.startsWith(ORIGIN_PREFIX)) continue;
      String[] parts = tag.substring(ORIGIN_PREFIX.length()).split("\\|");
      // Tags with the prefix but the wrong number of fields are skipped and the next tag is tried.
      if (parts.length != 4) continue;
      try {
        ResourceKey<Level> dim = ResourceKey.create(
            Registries.DIMENSION, Identifier.parse(parts[0]));
        return new PortalOrigin(
            dim,
            new BlockPos(
                Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3])));
      } catch (IllegalArgumentException ignored) {
        // A caught parse failure ends the lookup with null instead of trying further tags.
        return null;
      }
    }
    return null;
  }

  private record PortalOrigin(ResourceKey<Level> dimension, BlockPos pos) {}
}
