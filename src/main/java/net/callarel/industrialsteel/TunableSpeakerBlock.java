/*
 * Holds a facing, a powered flag and a note from 0 to 24, and plays the note only when a signal
 * switches on. When method_8608 is false, the added and neighbour-change hooks queue the block
 * with method_39279. method_9588 then compares method_8479 against the stored POWERED flag.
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
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public final class TunableSpeakerBlock extends class_2248 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2746 POWERED = class_2741.field_12484;
    /**
     * Twenty-five values, 0 to 24, with 12 as the middle note.
     */
    public static final class_2758 NOTE = class_2758.method_11867("note", 0, 24);

    public TunableSpeakerBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(POWERED, false)
                .method_11657(NOTE, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, POWERED, NOTE});
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Faces opposite to method_8042's direction; POWERED stays false and NOTE stays 0 from the
        // default state.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {
        super.method_9615(state, level, pos, oldState, moved);
        if (!level.method_8608()) {
            level.method_39279(pos, this, 1);
        }
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 neighborPos, boolean movedByPiston) {
        super.method_9612(state, level, pos, block, neighborPos, movedByPiston);
        if (!level.method_8608()) {
            level.method_39279(pos, this, 1);
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        boolean signal = level.method_8479(pos);
        boolean wasPowered = state.method_11654(POWERED);
        // Only a false-to-true change plays; a held or falling signal stays silent.
        if (signal && !wasPowered) {
            playNote(level, pos, state.method_11654(NOTE), 1.2F);
        }
        // Storing the new flag is what lets the next rising edge be told apart from a held signal.
        if (signal != wasPowered) {
            level.method_8652(pos, state.method_11657(POWERED, signal), 3);
        }
    }

    static void playNote(class_3218 level, class_2338 pos, int note, float volume) {
        // Each step is one semitone: note 12 gives 2^0 = 1.0, note 0 gives 0.5 and note 24 gives
        // 2.0.
        float pitch = (float) Math.pow(2.0D, (note - 12) / 12.0D);
        level.method_8396(null, pos, UtilityFeatureSounds.SPEAKER_NOTE, class_3419.field_15245, volume, pitch);
        // Centred over the block, 1.2 above its origin; note/24 scales 0..24 to 0.0..1.0, so note
        // 12 passes 0.5.
        level.method_14199(
                class_2398.field_11224,
                pos.method_10263() + 0.5D,
                pos.method_10264() + 1.2D,
                pos.method_10260() + 0.5D,
                0,
                note / 24.0D,
                0.0D,
                0.0D,
                1.0D
        );
    }
}
