/*
 * Persists one anchor block per tape stack inside its custom data component, and computes the box
 * spanned between that anchor and a second block. readAnchor and writeAnchor share a nested
 * compound under ANCHOR_KEY, holding a string dimension and int x, y and z. between turns two
 * positions into signed offsets as longs. Measurement derives inclusive sizes, a straight-line
 * distance, and BigInteger area and volume from them.
 */
package net.callarel.industrialsteel;

import java.math.BigInteger;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** Shared logic for the Surveyor's Tape measurement workflow. */
final class SurveyMeasurement {
    static final String ANCHOR_KEY = "ideas:surveyors_tape";

    private SurveyMeasurement() {}

    /**
     * Returns null for an empty stack, a missing compound, a blank or unparsable dimension, or any
     * missing coordinate, so callers see every broken case as "no anchor".
     */
    static Anchor readAnchor(ItemStack tape) {
        if (tape.isEmpty()) return null;
        CompoundTag data = tape.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        CompoundTag saved = data.getCompound(ANCHOR_KEY).orElse(null);
        if (saved == null) return null;

        String dimension = saved.getString("dimension").orElse("");
        if (dimension.isBlank()) return null;
        Identifier identifier = Identifier.tryParse(dimension);
        Integer x = saved.getInt("x").orElse(null);
        Integer y = saved.getInt("y").orElse(null);
        Integer z = saved.getInt("z").orElse(null);
        if (identifier == null || x == null || y == null || z == null) return null;
        return new Anchor(identifier, new BlockPos(x, y, z));
    }

    static void writeAnchor(ItemStack tape, Anchor anchor) {
        if (tape.isEmpty()) return;
        // Replaces the whole anchor compound; other keys in the custom data are left as they were.
        CustomData.update(DataComponents.CUSTOM_DATA, tape, data -> {
            CompoundTag saved = new CompoundTag();
            saved.putString("dimension", anchor.dimension().toString());
            saved.putInt("x", anchor.pos().getX());
            saved.putInt("y", anchor.pos().getY());
            saved.putInt("z", anchor.pos().getZ());
            data.put(ANCHOR_KEY, saved);
        });
    }

    /**
     * Widens to long before subtracting so offsets between extreme int coordinates cannot
     * overflow. Anchor (0,64,0) and clicked (-3,70,4) give (-3,6,4).
     */
    static Measurement between(BlockPos anchor, BlockPos clicked) {
        return new Measurement(
                (long) clicked.getX() - anchor.getX(),
                (long) clicked.getY() - anchor.getY(),
                (long) clicked.getZ() - anchor.getZ());
    }

    record Anchor(Identifier dimension, BlockPos pos) {
        Anchor {
            Objects.requireNonNull(dimension, "dimension");
            // Stores an immutable copy so a mutable position passed in cannot later shift the
            // anchor.
            pos = Objects.requireNonNull(pos, "pos").immutable();
        }
    }

    record Measurement(long dx, long dy, long dz) {
        /**
         * Inclusive counts include both end blocks, so offsets (-3,6,4) give 4 × 7 × 5.
         */
        long width() { return Math.abs(dx) + 1L; }
        long height() { return Math.abs(dy) + 1L; }
        long depth() { return Math.abs(dz) + 1L; }

        /**
         * Distance between block positions, not inclusive: for (-3,6,4) it is √61 ≈ 7.81.
         */
        double distance() {
            return Math.hypot(Math.hypot(dx, dy), dz);
        }

        /**
         * BigInteger because the product of two longs can exceed long range. For 4 × 5 the
         * footprint is 20, and with height 7 the volume is 140.
         */
        BigInteger footprint() {
            return BigInteger.valueOf(width()).multiply(BigInteger.valueOf(depth()));
        }

        BigInteger volume() {
            return footprint().multiply(BigInteger.valueOf(height()));
        }
    }
}
