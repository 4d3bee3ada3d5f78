/*
 * A block that, while powered directly or through its chain, grows a copy of itself into the
 * neighbour it faces, one AGE higher, up to AGE 7. Placement and neighbour updates schedule a
 * tick, and each growth schedules a tick on the new block, so growth travels along the chain.
 * isChainPowered walks back AGE steps to find power.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class AdaptiveLatticeBlock extends class_2248 {
    public static final class_2758 AGE = class_2741.field_12550;
    public static final class_2754<class_2350> FACING = class_2741.field_12525;

    public AdaptiveLatticeBlock(class_4970.class_2251 properties) {
        super(properties);
        // method_9605 also sets AGE 0, so every placed block starts as a chain root.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11036).method_11657(AGE, 0));
    }

    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(FACING, context.method_8038()).method_11657(AGE, 0);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
        super.method_9615(state, level, pos, oldState, movedByPiston);
        // Scheduling happens only when method_8608 is false; the tick one step later checks for
        // power.
        if (!level.method_8608()) {
            level.method_39279(pos, this, 1);
        }
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 fromPos, boolean movedByPiston) {
        super.method_9612(state, level, pos, block, fromPos, movedByPiston);
        if (!level.method_8608()) {
            level.method_39279(pos, this, 1);
        }
    }

    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int age = state.method_11654(AGE);
        // The AGE 7 cap limits a chain grown from one root to eight blocks.
        if (age >= 7 || !isChainPowered(level, pos, state)) {
            return;
        }

        class_2350 facing = state.method_11654(FACING);
        class_2338 targetPos = pos.method_10093(facing);
        class_2680 targetState = level.method_8320(targetPos);
        // The target's material must pass method_15800, and the grown state must pass method_26184
        // there.
        if (!targetState.method_26207().method_15800()) {
            return;
        }

        // Keeping the facing and using age + 1 is what isChainPowered expects when walking back.
        class_2680 grown = this.method_9564().method_11657(FACING, facing).method_11657(AGE, age + 1);
        if (!grown.method_26184(level, targetPos)) {
            return;
        }

        level.method_8652(targetPos, grown, 3);
        // Pitch rises with the new age: age 1 gives 0.90, age 7 gives 1.20.
        level.method_8396(null, targetPos, UtilityFeatureSounds.LATTICE_GROW, class_3419.field_15245, 0.55f, 0.85f + (age + 1) * 0.05f);
        level.method_14199(class_2398.field_29642, targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.5, targetPos.method_10260() + 0.5, 7, 0.25, 0.25, 0.25, 0.015);
        // Growth continues one block at a time, 5 ticks apart.
        level.method_39279(targetPos, this, 5);
    }

    // Powered if this block, or any block of the unbroken chain behind it back to its root, receives redstone power.
    private boolean isChainPowered(class_4538 level, class_2338 pos, class_2680 state) {
        if (level instanceof class_1937 fullLevel && fullLevel.method_8479(pos)) {
            return true;
        }

        class_2350 facing = state.method_11654(FACING);
        int age = state.method_11654(AGE);
        class_2338 cursor = pos;
        // Example: AGE 3 facing up at y 10 checks y 9 for AGE 2, y 8 for AGE 1 and y 7 for AGE 0,
        // each with the same facing. A mismatch returns false, and power at any of them returns
        // true.
        for (int step = 1; step <= age; step++) {
            cursor = cursor.method_10093(facing.method_10153());
            class_2680 previous = level.method_8320(cursor);
            if (!previous.method_27852(this)
                    || previous.method_11654(FACING) != facing
                    || previous.method_11654(AGE) != age - step) {
                return false;
            }
            if (level instanceof class_1937 fullLevel && fullLevel.method_8479(cursor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The constructor and method_9605 set both properties, so both must be registered here.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, AGE);
    }
}
