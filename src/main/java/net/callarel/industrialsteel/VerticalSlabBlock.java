/*
 * Defines a half-thickness block that stands on one side, with state for which half it fills, a
 * merged full-block form, and water. Placement picks the half from the clicked face or from where
 * the click landed. Placing the same item into an existing half turns it into a DOUBLE full block,
 * which drops its water and refuses fluids from then on. Collision and outline shapes come from
 * FACING. Rotation and mirroring remap FACING so structures keep the half on the matching side.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_10225;
import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2470;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public final class VerticalSlabBlock extends class_2248 implements class_3737 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2746 DOUBLE = class_2746.method_11825("double");
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Coordinates are in sixteenths of a block. Each shape fills the half on the side its name
     * gives: NORTH covers z 0 to 8.
     */
    private static final class_265 NORTH_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 16.0, 8.0);
    private static final class_265 SOUTH_SHAPE = class_2248.method_9541(0.0, 0.0, 8.0, 16.0, 16.0, 16.0);
    private static final class_265 WEST_SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 8.0, 16.0, 16.0);
    private static final class_265 EAST_SHAPE = class_2248.method_9541(8.0, 0.0, 0.0, 16.0, 16.0, 16.0);

    public VerticalSlabBlock(class_4970.class_2251 properties) {
        super(properties);
        // A new block defaults to a north half, not merged and not waterlogged.
        method_9590(method_9564().method_11657(FACING, class_2350.field_11043).method_11657(DOUBLE, false).method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, DOUBLE, WATERLOGGED});
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // A merged block is a full cube whatever FACING says.
        if (state.method_11654(DOUBLE)) {
            return class_259.method_1077();
        }
        return switch (state.method_11654(FACING)) {
            case field_11043 -> NORTH_SHAPE;
            case field_11035 -> SOUTH_SHAPE;
            case field_11039 -> WEST_SHAPE;
            case field_11034 -> EAST_SHAPE;
            // Any FACING value outside the four handled ones also gives a full cube.
            default -> class_259.method_1077();
        };
    }

    @Override
    protected boolean method_9526(class_2680 state) {
        // Only single halves return true. A merged block returns false.
        return !state.method_11654(DOUBLE);
    }

    public class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_2680 existing = context.method_8045().method_8320(pos);
        // This case is reached when method_9616 allowed a replacement. The existing FACING is
        // kept, DOUBLE is set, and WATERLOGGED is cleared, because a full block cannot hold water.
        if (existing.method_27852(this)) {
            return existing.method_11657(DOUBLE, true).method_11657(WATERLOGGED, false);
        }
        class_2350 clickedFace = context.method_8038();
        class_2350 facing;
        // Direction facing is the side of the full block that will be filled.
        if (clickedFace.method_10166().method_10179()) {
            facing = clickedFace.method_10153();
        } else {
            // For clicks on a top or bottom face, the half is chosen by the nearest edge of the
            // hit point.
            class_243 click = context.method_17698();
            double localX = click.field_1352 - pos.method_10263();
            double localZ = click.field_1350 - pos.method_10260();
            double xEdge = Math.min(localX, 1.0 - localX);
            double zEdge = Math.min(localZ, 1.0 - localZ);
            // Example: localX 0.1 and localZ 0.4 give xEdge 0.1 and zEdge 0.4. The x branch wins
            // and gives WEST. Ties fall to the z branch.
            if (xEdge < zEdge) {
                facing = localX < 0.5 ? class_2350.field_11039 : class_2350.field_11034;
            } else {
                facing = localZ < 0.5 ? class_2350.field_11043 : class_2350.field_11035;
            }
        }
        // The new half is waterlogged only if the fluid already at the position is water.
        boolean waterlogged = context.method_8045().method_8316(pos).method_39360(class_3612.field_15910);
        return method_9564().method_11657(FACING, facing).method_11657(DOUBLE, false).method_11657(WATERLOGGED, waterlogged);
    }

    @Override
    protected boolean method_9616(class_2680 state, class_1750 context) {
        // A half can be replaced only while it is single, and only by this block's own item, which
        // is what leads to the merge above.
        return !state.method_11654(DOUBLE) && context.method_8041().method_31574(this.method_8389());
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        // Waterlogged states report still water. Others use the default fluid.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public boolean method_10311(class_1936 level, class_2338 pos, class_2680 state, class_3610 fluidState) {
        // Merged blocks refuse fluid before the interface default is consulted, so they never
        // become waterlogged.
        return !state.method_11654(DOUBLE) && class_3737.super.method_10311(level, pos, state, fluidState);
    }

    @Override
    public boolean method_10310(class_1309 entity, class_1922 level, class_2338 pos, class_2680 state, class_3611 fluid) {
        return !state.method_11654(DOUBLE) && class_3737.super.method_10310(entity, level, pos, state, fluid);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 tickAccess, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        if (state.method_11654(WATERLOGGED)) {
            // While waterlogged, the contained water gets a tick scheduled at its normal delay, so
            // it keeps flowing after a neighbour changes.
            tickAccess.method_64312(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        return super.method_9559(state, level, tickAccess, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // The mirror is turned into a rotation based on the current FACING and applied to the
        // whole state.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }
}
