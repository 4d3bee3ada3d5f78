/*
 * Defines a waterloggable block shaped as two 3-pixel-thick, full-height walls meeting at one
 * corner, with FACING choosing the corner. Placement takes its facing from the side the placement
 * context reports and sets WATERLOGGED when the fluid already at that position is water. The
 * WATERLOGGED flag then decides the fluid state the block reports and whether a water tick is
 * scheduled on neighbour updates. Rotation and mirroring only change FACING, and the shape follows
 * because it is picked from FACING each time.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_10225;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public final class ArchitecturalCornerBlock extends class_2248 implements class_3737 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Boxes are in pixel units from 0 to 16: a wall spanning z 0 to 3 across the whole width, plus
     * a wall spanning x 0 to 3 for z 3 to 16, so the two never overlap and meet at x=0, z=0.
     */
    private static final class_265 NORTH_WEST = class_259.method_1084(
            class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 3.0),
            class_2248.method_9541(0.0, 0.0, 3.0, 3.0, 16.0, 16.0));
    private static final class_265 NORTH_EAST = class_259.method_1084(
            class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 3.0),
            class_2248.method_9541(13.0, 0.0, 3.0, 16.0, 16.0, 16.0));
    /**
     * The z 13 to 16 wall covers the whole width, and the x 13 to 16 wall stops at z 13 to avoid
     * overlapping it.
     */
    private static final class_265 SOUTH_EAST = class_259.method_1084(
            class_2248.method_9541(0.0, 0.0, 13.0, 16.0, 16.0, 16.0),
            class_2248.method_9541(13.0, 0.0, 0.0, 16.0, 16.0, 13.0));
    private static final class_265 SOUTH_WEST = class_259.method_1084(
            class_2248.method_9541(0.0, 0.0, 13.0, 16.0, 16.0, 16.0),
            class_2248.method_9541(0.0, 0.0, 0.0, 3.0, 16.0, 13.0));

    public ArchitecturalCornerBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state is field_11043 and not waterlogged, which selects the NORTH_WEST
        // shape.
        this.method_9590(this.method_9564()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 side = context.method_8042();
        return this.method_9564()
                .method_11657(FACING, side.method_10153())
                .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        // A waterlogged block reports a water fluid state, and an unwaterlogged one falls back to
        // the parent's fluid.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 tickAccess, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        if (state.method_11654(WATERLOGGED)) {
            // The delay comes from water's own method_15789 for this level, so nearby water keeps
            // updating on water's usual schedule.
            tickAccess.method_64312(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        return super.method_9559(state, level, tickAccess, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Each of the four horizontal facings maps to one corner shape, and any other value falls
        // back to NORTH_WEST.
        return switch (state.method_11654(FACING)) {
            case field_11043 -> NORTH_WEST;
            case field_11034 -> NORTH_EAST;
            case field_11035 -> SOUTH_EAST;
            case field_11039 -> SOUTH_WEST;
            default -> NORTH_WEST;
        };
    }

    @Override
    protected boolean method_9526(class_2680 state) {
        // Returns true for every state, without looking at FACING or WATERLOGGED.
        return true;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only FACING is rotated; the shape turns with it because method_9530 picks the shape from
        // FACING.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror turns the current facing into a rotation, and method_26186 then applies that
        // rotation to the whole state.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
