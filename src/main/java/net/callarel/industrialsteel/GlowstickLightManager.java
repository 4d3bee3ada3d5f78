/*
 * Lights the area around lit glowsticks by placing light blocks at level 14 next to each player
 * holding one and each dropped one, and removes them when the stick goes out or moves. Every fifth
 * server tick, tick walks all levels and collects the UUIDs of entities that still carry a lit
 * stick. It keeps or moves their lights and removes the lights of any entity not seen in that
 * pass. Two static maps share the bookkeeping: LIGHTS records the spot each entity owns, OCCUPANTS
 * records which entities share a spot, and a block is removed only when its last occupant leaves.
 */
package net.callarel.industrialsteel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class GlowstickLightManager {
    private static final int LIGHT_LEVEL = 14;
    /**
     * Maps an entity UUID to its light's spot. updateLight and detach keep it in step with
     * OCCUPANTS.
     */
    private static final Map<UUID, LightMark> LIGHTS = new HashMap<>();
    /**
     * Reverse index, so several entities on the same spot share one light block.
     */
    private static final Map<LightMark, Set<UUID>> OCCUPANTS = new HashMap<>();

    private GlowstickLightManager() {
    }

    public static void tick(MinecraftServer server) {
        if (server.getTickCount() % 5 != 0) {
            return;
        }

        Set<UUID> active = new HashSet<>();
        for (ServerLevel level : server.getAllLevels()) {
            for (Player player : level.players()) {
                // Either hand counts. A lit stick carried anywhere else in the inventory gives no
                // light.
                if (!isActive(player.getMainHandItem(), level) && !isActive(player.getOffhandItem(), level)) {
                    continue;
                }
                updateLight(player, level, active);
            }
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof ItemEntity itemEntity) {
                    ItemStack stack = itemEntity.getItem();
                    // An expired dropped stick is converted first and the stack is read again. An
                    // entity whose stick has just run out is then left out of active and loses its
                    // light below.
                    if (GlowstickItem.replaceExpiredDroppedStack(itemEntity, level)) {
                        stack = itemEntity.getItem();
                    }
                    if (isActive(stack, level)) {
                        updateLight(itemEntity, level, active);
                    }
                }
            }
        }

        // Loops over a copy because remove changes LIGHTS while iterating.
        for (UUID uuid : Set.copyOf(LIGHTS.keySet())) {
            if (!active.contains(uuid)) {
                remove(server, uuid);
            }
        }
    }

    /** Takes down every light when the server stops; the next run's ticks place them again. */
    public static void removeAll(MinecraftServer server) {
        for (UUID uuid : Set.copyOf(LIGHTS.keySet())) {
            remove(server, uuid);
        }
    }

    private static boolean isActive(ItemStack stack, ServerLevel level) {
        return stack.getItem() instanceof GlowstickItem && GlowstickItem.isActive(stack, level);
    }

    private static void updateLight(Entity entity, ServerLevel level, Set<UUID> active) {
        UUID uuid = entity.getUUID();
        active.add(uuid);
        BlockPos target = lightPosition(entity, level);
        LightMark old = LIGHTS.get(uuid);
        // Nothing changes when the light is still at the same spot in the same dimension, the
        // block is still a light, and the entity is still listed there. Any other case, such as
        // the light block having been broken, rebuilds the light.
        if (old != null && old.level().equals(level.dimension()) && old.pos().equals(target)
                && level.getBlockState(target).is(Blocks.LIGHT) && OCCUPANTS.getOrDefault(old, Set.of()).contains(uuid)) {
            return;
        }

        if (old != null) {
            detach(level.getServer(), uuid, old);
        }

        LightMark mark = new LightMark(level.dimension(), target);
        // An existing tracked light at the spot is joined instead of placed a second time.
        boolean sharedLight = OCCUPANTS.containsKey(mark) && level.getBlockState(target).is(Blocks.LIGHT);
        // A spot that is neither air nor a shared light is skipped, so the entity has no light
        // this pass. Its UUID is already in active, so nothing below removes it.
        if (!level.getBlockState(target).isAir() && !sharedLight) {
            return;
        }
        if (!sharedLight) {
            if (!level.setBlock(target, Blocks.LIGHT.defaultBlockState().setValue(LightBlock.LEVEL, LIGHT_LEVEL), 3)) {
                return;
            }
        }
        LIGHTS.put(uuid, mark);
        OCCUPANTS.computeIfAbsent(mark, ignored -> new HashSet<>()).add(uuid);
    }

    private static BlockPos lightPosition(Entity entity, ServerLevel level) {
        BlockPos base = entity.blockPosition();
        BlockPos above = base.above();
        // The block above the feet is preferred when it is air or already a tracked glowstick light.
        return level.getBlockState(above).isAir() || OCCUPANTS.containsKey(new LightMark(level.dimension(), above)) ? above : base;
    }

    private static void remove(MinecraftServer server, UUID uuid) {
        LightMark mark = LIGHTS.get(uuid);
        if (mark == null) {
            return;
        }
        detach(server, uuid, mark);
    }

    private static void detach(MinecraftServer server, UUID uuid, LightMark mark) {
        LIGHTS.remove(uuid);
        Set<UUID> occupants = OCCUPANTS.get(mark);
        if (occupants == null) {
            return;
        }
        occupants.remove(uuid);
        // Other occupants remain, so the block stays lit.
        if (!occupants.isEmpty()) {
            return;
        }
        OCCUPANTS.remove(mark);
        ServerLevel level = server.getLevel(mark.level());
        // The level may be gone, and the block is removed only while it is still a light, so
        // whatever replaced it is left in place.
        if (level != null && level.getBlockState(mark.pos()).is(Blocks.LIGHT)) {
            level.removeBlock(mark.pos(), false);
        }
    }

    /**
     * The key includes the dimension, so the same coordinates in different dimensions are separate
     * lights.
     */
    private record LightMark(ResourceKey<Level> level, BlockPos pos) {
    }
}
