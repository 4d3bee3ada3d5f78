/*
 * Geometry and motion rules for a thin pad that covers one face of a block and launches entities
 * away from it. plateBounds gives the pad's shape in block-local coordinates for each facing.
 * touchesActiveSurface tests whether an entity box reaches a thin band just off the plate's outer
 * face, and launchVelocity sets the speed along the facing axis. Cooldowns remembers, for each
 * entity, which pads fired recently, so one pad does not launch the same entity again for a few
 * ticks.
 */
package net.callarel.industrialsteel;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

final class GravityPadMotion {
    /**
     * The plate is one eighth of a block thick.
     */
    private static final double THICKNESS = 0.125;
    private static final double CONTACT_RANGE = 0.0625;
    private static final double SURFACE_EPSILON = 1.0 / 1024.0;
    private static final long COOLDOWN_TICKS = 6;

    private GravityPadMotion() {
    }

    /**
     * The plate lies against the block face opposite its facing. Facing UP, it is the floor slab
     * from y 0 to 0.125; facing NORTH, it lies against the south side.
     */
    static AABB plateBounds(Direction direction) {
        return switch (direction) {
            case UP -> new AABB(0.0, 0.0, 0.0, 1.0, THICKNESS, 1.0);
            case DOWN -> new AABB(0.0, 1.0 - THICKNESS, 0.0, 1.0, 1.0, 1.0);
            case NORTH -> new AABB(0.0, 0.0, 1.0 - THICKNESS, 1.0, 1.0, 1.0);
            case SOUTH -> new AABB(0.0, 0.0, 0.0, 1.0, 1.0, THICKNESS);
            case WEST -> new AABB(1.0 - THICKNESS, 0.0, 0.0, 1.0, 1.0, 1.0);
            case EAST -> new AABB(0.0, 0.0, 0.0, THICKNESS, 1.0, 1.0);
        };
    }

    /**
     * The band reaches CONTACT_RANGE out from the plate's outer face and SURFACE_EPSILON into it.
     * For UP, that is y from 0.125 - 1/1024 up to 0.1875, shifted to the block position before the
     * intersection test.
     */
    static boolean touchesActiveSurface(AABB entityBounds, BlockPos pos, Direction direction) {
        final AABB plate = plateBounds(direction);
        final AABB surface = switch (direction) {
            case UP -> new AABB(0.0, plate.maxY - SURFACE_EPSILON, 0.0,
                    1.0, plate.maxY + CONTACT_RANGE, 1.0);
            case DOWN -> new AABB(0.0, plate.minY - CONTACT_RANGE, 0.0,
                    1.0, plate.minY + SURFACE_EPSILON, 1.0);
            case NORTH -> new AABB(0.0, 0.0, plate.minZ - CONTACT_RANGE,
                    1.0, 1.0, plate.minZ + SURFACE_EPSILON);
            case SOUTH -> new AABB(0.0, 0.0, plate.maxZ - SURFACE_EPSILON,
                    1.0, 1.0, plate.maxZ + CONTACT_RANGE);
            case WEST -> new AABB(plate.minX - CONTACT_RANGE, 0.0, 0.0,
                    plate.minX + SURFACE_EPSILON, 1.0, 1.0);
            case EAST -> new AABB(plate.maxX - SURFACE_EPSILON, 0.0, 0.0,
                    plate.maxX + CONTACT_RANGE, 1.0, 1.0);
        };
        return surface.move(pos.getX(), pos.getY(), pos.getZ()).intersects(entityBounds);
    }

    static Vec3 launchVelocity(Vec3 movement, Direction direction, boolean powered) {
        // Movement that is NaN or infinite is returned unchanged and is not replaced by a launch
        // speed.
        if (!Double.isFinite(movement.x) || !Double.isFinite(movement.y) || !Double.isFinite(movement.z)) {
            return movement;
        }

        final double speed = powered ? 2.15 : 1.35;
        // The dot product of the movement with the facing's unit step gives the speed already
        // heading away from the pad.
        final double along = movement.x * direction.getStepX()
                + movement.y * direction.getStepY()
                + movement.z * direction.getStepZ();
        // An entity already moving at 90% or more of the launch speed keeps its motion. Unpowered,
        // that threshold is 1.35 × 0.9 = 1.215.
        if (along >= speed * 0.9) {
            return movement;
        }

        // Only the component on the facing axis is set. The other two are kept, so sideways motion
        // carries through the launch.
        return switch (direction.getAxis()) {
            case X -> new Vec3(direction.getStepX() * speed, movement.y, movement.z);
            case Y -> new Vec3(movement.x, direction.getStepY() * speed, movement.z);
            case Z -> new Vec3(movement.x, movement.y, direction.getStepZ() * speed);
        };
    }

    static boolean isActive(boolean alive, boolean spectator, boolean crouching, boolean passenger) {
        return alive && !spectator && !crouching && !passenger;
    }

    /**
     * Only an upward-facing pad that is active cushions a fall.
     */
    static boolean cushionsFall(Direction direction, boolean active) {
        return direction == Direction.UP && active;
    }

    record PadKey(ResourceKey<Level> dimension, long position) {
    }

    static final class Cooldowns<E> {
        /**
         * Weak keys let an entity's history go once nothing else refers to that entity.
         */
        private final Map<E, Map<PadKey, Long>> recent = new WeakHashMap<>();

        boolean ready(E entity, PadKey key, long now) {
            final Map<PadKey, Long> history = recent.get(entity);
            if (history == null) {
                return true;
            }
            // Prunes entries that are COOLDOWN_TICKS old or older, and also entries stamped later
            // than now. Example: a pad recorded at tick 100 is blocked through tick 105 and ready
            // again at tick 106.
            history.entrySet().removeIf(entry -> now < entry.getValue()
                    || now - entry.getValue() >= COOLDOWN_TICKS);
            if (history.isEmpty()) {
                // Empty histories are dropped, so the outer map does not keep entries for idle
                // entities.
                recent.remove(entity);
                return true;
            }
            return !history.containsKey(key);
        }

        void record(E entity, PadKey key, long now) {
            recent.computeIfAbsent(entity, ignored -> new HashMap<>()).put(key, now);
        }
    }
}
