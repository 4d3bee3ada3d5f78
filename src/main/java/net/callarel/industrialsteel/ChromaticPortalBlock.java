/*
 * Defines a thin, axis-oriented portal block tied to one ChromaticPalette. The block's state
 * carries only AXIS, which picks its outline and the plane checked when neighbours change. Removal
 * and travel go through ChromaticPortalManager, and contact by a server player goes through
 * ChromaticPortalTravel.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_10225;
import net.minecraft.class_10774;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** Non-collidable portal block of one palette; players touching it are handed to ChromaticPortalTravel. */
public final class ChromaticPortalBlock extends class_2248 {
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;
    /**
     * In sixteenths of a block: full width and height along x, and a 4-unit slab from z 6 to z 10;
     * Z_SHAPE is the same slab turned onto the other horizontal axis.
     */
    private static final class_265 X_SHAPE = class_2248.method_9541(0.0D, 0.0D, 6.0D, 16.0D, 16.0D, 10.0D);
    private static final class_265 Z_SHAPE = class_2248.method_9541(6.0D, 0.0D, 0.0D, 10.0D, 16.0D, 16.0D);

    private final ChromaticPalette palette;

    public ChromaticPortalBlock(ChromaticPalette palette, class_4970.class_2251 settings) {
        // The settings chain runs before super, so every instance gets it whatever the caller
        // passed; the lambda gives each state the value 11.
        super(settings.method_9634().method_22488().method_9631(state -> 11));
        this.palette = palette;
        // The default state uses the same axis constant that method_9530 maps to X_SHAPE.
        method_9590(method_9564().method_11657(AXIS, class_2350.class_2351.field_11048));
    }

    public ChromaticPalette palette() {
        return palette;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AXIS);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos,
            class_3726 context) {
        return state.method_11654(AXIS) == class_2350.class_2351.field_11048 ? X_SHAPE : Z_SHAPE;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 ticks,
            class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState,
            class_5819 random) {
        class_2350.class_2351 portalAxis = state.method_11654(AXIS);
        class_2350.class_2351 changedAxis = direction.method_10166();
        // A change counts as outside the plane only when it comes along an axis other than the
        // portal's and method_10179 holds for that axis.
        boolean outsidePortalPlane = portalAxis != changedAxis && changedAxis.method_10179();
        // The state is kept for outside-plane changes, a portal neighbour, or a frame still judged
        // complete; otherwise the block turns into the default state of field_10124.
        if (outsidePortalPlane
                || neighborState.method_27852(this)
                || ChromaticPortalManager.isCompletePortal(level, pos, state)) {
            return super.method_9559(state, level, ticks, pos, direction, neighborPos, neighborState, random);
        }
        return class_2246.field_10124.method_9564();
    }

    @Override
    public class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        if (!level.method_8608() && player.method_31549().field_7477) {
            // Passing pos as the excluded position clears the connected portal but leaves this
            // block to the normal break in super.
            ChromaticPortalManager.removeConnectedPortalExcept(level, pos,
                    state.method_11654(AXIS), this, pos);
        }
        return super.method_9576(level, pos, state, player);
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 level, class_2338 pos,
            class_1297 entity, class_10774 effectApplier) {
        // Travel starts only for a server player in a class_3218 level for whom method_5765 is
        // false.
        if (level instanceof class_3218 source && entity instanceof class_3222 player && !player.method_5765()) {
            ChromaticPortalTravel.touch(source, pos, state.method_11654(AXIS), player, palette);
        }
    }
}
