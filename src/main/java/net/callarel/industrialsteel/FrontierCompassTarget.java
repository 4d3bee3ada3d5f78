/*
 * Marks a compass with a biome id and a target position, stored twice: as a custom-data compound
 * under DATA_KEY and as an untracked lodestone tracker pointing at the same location. read accepts
 * a compass only when both records exist and agree. bind, markedCopy and clear all go through that
 * check, so compasses with some other lodestone tracker are left alone. Two helpers give the
 * horizontal distance and a compass-point bearing between two positions.
 */
package net.callarel.industrialsteel;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.LodestoneTracker;

public final class FrontierCompassTarget {
    static final String DATA_KEY = "ideas:frontier_target";
    private static final String[] BEARINGS = {
            "north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"
    };

    private FrontierCompassTarget() {
    }

    /**
     * The compact constructor rejects null parts and stores an immutable copy of the position.
     */
    public record Target(Identifier biome, GlobalPos location) {
        public Target {
            Objects.requireNonNull(biome, "biome");
            Objects.requireNonNull(location, "location");
            location = GlobalPos.of(location.dimension(), location.pos().immutable());
        }
    }

    public static Target read(ItemStack stack) {
        if (!stack.is(Items.COMPASS)) {
            return null;
        }
        LodestoneTracker tracker = stack.get(DataComponents.LODESTONE_TRACKER);
        // A tracker with tracked set is refused, because bind always writes false there.
        if (tracker == null || tracker.tracked() || tracker.target().isEmpty()) {
            return null;
        }
        CompoundTag marker = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag()
                .getCompound(DATA_KEY)
                .orElse(null);
        if (marker == null) {
            return null;
        }
        Identifier biome = Identifier.tryParse(marker.getString("Biome").orElse(""));
        GlobalPos location = marker.read("Location", GlobalPos.CODEC).orElse(null);
        // If the tracker's target was changed so it no longer equals the stored location, the
        // marker is ignored and the stack counts as unmarked.
        if (biome == null || location == null || !tracker.target().get().equals(location)) {
            return null;
        }
        return new Target(biome, location);
    }

    /**
     * Bindable means a compass with no lodestone tracker at all, or one that already carries a
     * valid marker, which can then be overwritten.
     */
    public static boolean canBind(ItemStack stack) {
        return stack.is(Items.COMPASS)
                && (!stack.has(DataComponents.LODESTONE_TRACKER) || read(stack) != null);
    }

    public static boolean bind(ItemStack stack, Target target) {
        Objects.requireNonNull(target, "target");
        if (!canBind(stack)) {
            return false;
        }
        CompoundTag marker = new CompoundTag();
        marker.putString("Biome", target.biome().toString());
        marker.store("Location", GlobalPos.CODEC, target.location());
        // The marker and the tracker are written together, so read sees the two locations match.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, data -> data.put(DATA_KEY, marker));
        stack.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(target.location()), false));
        return true;
    }

    /**
     * Binds a one-item copy and leaves the source stack unchanged; returns ItemStack.EMPTY when
     * the source can't be bound.
     */
    public static ItemStack markedCopy(ItemStack stack, Target target) {
        if (!canBind(stack)) {
            return ItemStack.EMPTY;
        }
        ItemStack result = stack.copyWithCount(1);
        return bind(result, target) ? result : ItemStack.EMPTY;
    }

    public static boolean clear(ItemStack stack) {
        // Only a stack that read accepts is cleared, and then both the tracker and the marker are
        // removed.
        if (read(stack) == null) {
            return false;
        }
        stack.remove(DataComponents.LODESTONE_TRACKER);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, data -> data.remove(DATA_KEY));
        return true;
    }

    public static long horizontalDistance(BlockPos from, BlockPos to) {
        // The long casts keep the subtraction from overflowing int. From (0,0) to (3,4) on x/z
        // this gives 5.
        return Math.round(Math.hypot((long) to.getX() - from.getX(), (long) to.getZ() - from.getZ()));
    }

    public static String bearing(BlockPos from, BlockPos to) {
        long dx = (long) to.getX() - from.getX();
        long dz = (long) to.getZ() - from.getZ();
        // Targets within 64 blocks horizontally get "nearby" and no direction.
        if (Math.hypot(dx, dz) <= 64) {
            return "nearby";
        }
        // atan2(dx, -dz) measures clockwise from north (−z). Adding 0.5 before flooring rounds to
        // the nearest 45° sector. dx=100, dz=-100 gives 45°, sector 1, "northeast". dx=-100, dz=0
        // gives -90°, floor(-1.5) = -2, floorMod to 6, "west".
        int sector = (int) Math.floor((Math.toDegrees(Math.atan2(dx, -dz)) / 45) + 0.5);
        return BEARINGS[Math.floorMod(sector, BEARINGS.length)];
    }
}
