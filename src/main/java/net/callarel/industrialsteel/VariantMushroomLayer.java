/*
 * Draws a mushroom block three times on an entity model, using the default state of the content's
 * entityMushroom block, which is captured once at construction. Two copies share a starting offset
 * in the layer's own pose. The third first takes the transform of the model part that
 * method_17165().method_2800() returns, so it moves with that part. Every copy ends in
 * finishAttachment, which flips and centres the block. It then picks one of two ways to draw,
 * based on the same state flags that decide whether anything is drawn at all.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_10047;
import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2680;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_560;
import net.minecraft.class_776;
import net.minecraft.class_778;
import net.minecraft.class_7833;
import net.minecraft.class_922;

final class VariantMushroomLayer extends class_3887<class_10047, class_560> {
    private final class_776 blocks;
    private final class_2680 mushroom;
    private final float offset;

    VariantMushroomLayer(VariantMooshroomRenderer parent, class_776 blocks, MushroomContent content, float offset) {
        super(parent);
        this.blocks = blocks;
        this.mushroom = content.entityMushroom.method_9564();
        this.offset = offset;
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int light, class_10047 state, float yaw, float pitch) {
        // Because && binds tighter than ||, nothing is drawn when field_53457 is set, or when
        // field_53333 is set and field_53462 is not.
        if (state.field_53457 || state.field_53333 && !state.field_53462) {
            return;
        }

        pose.method_22903();
        pose.method_46416(0.2F, -0.35F, 0.5F);
        pose.method_22907(class_7833.field_40716.rotationDegrees(-48.0F));
        this.finishAttachment(pose, buffers, light, state);
        pose.method_22909();

        // The second copy starts at the same point as the first, then turns 42 degrees, steps
        // sideways and turns back by 48 degrees, so it sits beside the first copy.
        pose.method_22903();
        pose.method_46416(0.2F, -0.35F, 0.5F);
        pose.method_22907(class_7833.field_40716.rotationDegrees(42.0F));
        pose.method_46416(0.1F, 0.0F, -0.6F);
        pose.method_22907(class_7833.field_40716.rotationDegrees(-48.0F));
        this.finishAttachment(pose, buffers, light, state);
        pose.method_22909();

        pose.method_22903();
        this.method_17165().method_2800().method_22703(pose);
        pose.method_46416(0.0F, -0.7F, -0.2F);
        pose.method_22907(class_7833.field_40716.rotationDegrees(-78.0F));
        this.finishAttachment(pose, buffers, light, state);
        pose.method_22909();
    }

    private void finishAttachment(class_4587 pose, class_4597 buffers, int light, class_10047 state) {
        // Scaling x and y by -1 flips the block. The translate then centres the unit block on the
        // pivot: with offset 0 it spans -0.5 to 0.5 on each axis, and a nonzero offset shifts it
        // further along the flipped y axis.
        pose.method_22905(-1.0F, -1.0F, 1.0F);
        pose.method_46416(-0.5F, -0.5F - this.offset, -0.5F);
        int overlay = class_922.method_23622(state, 0.0F);
        // With both flags set, only the block's model is drawn into the buffer from
        // class_1921.method_23287, with all three colour arguments zero. Otherwise the full
        // block-state render path is used.
        if (state.field_53333 && state.field_53462) {
            class_778.method_3367(pose.method_23760(), buffers.getBuffer(class_1921.method_23287(class_1059.field_5275)),
                    this.blocks.method_3349(this.mushroom), 0.0F, 0.0F, 0.0F, light, overlay);
        } else {
            this.blocks.method_3353(this.mushroom, pose, buffers, light, overlay);
        }
    }
}
