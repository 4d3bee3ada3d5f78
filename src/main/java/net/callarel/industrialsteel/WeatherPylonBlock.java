/*
 * A block that holds a MODE of 0 to 2 and an ACTIVE flag, and checks its position one tick after
 * it is placed or after a neighbor update. The scheduled check compares method_49803 at its
 * position with ACTIVE. When that value turns true while ACTIVE is false, it sets ACTIVE and runs
 * applyWeather with the current MODE, which writes five world-data values, plays a sound and
 * spawns particles. When the value turns false, it only clears ACTIVE.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5268;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

public final class WeatherPylonBlock extends class_2248 {
    public static final class_2758 MODE = class_2758.method_11867("mode", 0, 2);
    /**
     * ACTIVE stores the last seen powered value, so applyWeather runs once per false-to-true
     * change rather than on every check.
     */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public WeatherPylonBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(MODE, 0).method_11657(ACTIVE, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(MODE, ACTIVE);
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
        super.method_9615(state, level, pos, oldState, movedByPiston);
        // Skipped when the old state was already this block, so state changes made in method_9588
        // do not schedule another check.
        if (!level.method_8608() && !oldState.method_27852(this)) {
            level.method_64310(pos, this, 1);
        }
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock, class_9904 orientation, boolean movedByPiston) {
        // Extra schedules are harmless: a repeated check finds ACTIVE already matching and does
        // nothing.
        if (!level.method_8608()) level.method_64310(pos, this, 1);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        boolean powered = level.method_49803(pos);
        boolean active = state.method_11654(ACTIVE);
        if (powered && !active) {
            class_2680 activeState = state.method_11657(ACTIVE, true);
            level.method_8501(pos, activeState);
            // MODE is read from the new state, which keeps the old MODE because only ACTIVE
            // changed.
            applyWeather(level, pos, activeState.method_11654(MODE));
        } else if (!powered && active) {
            level.method_8501(pos, state.method_11657(ACTIVE, false));
        }
    }

    public static void applyWeather(class_3218 level, class_2338 pos, int mode) {
        // The cast throws if method_8401 returns anything other than a class_5268.
        class_5268 data = (class_5268) level.method_8401();
        switch (mode) {
            case 1 -> {
                data.method_167(0);
                data.method_164(12000);
                data.method_173(0);
                data.method_157(true);
                data.method_147(false);
            }
            case 2 -> {
                data.method_167(0);
                data.method_164(6000);
                data.method_173(6000);
                data.method_157(true);
                data.method_147(true);
            }
            // Any mode other than 1 or 2 lands here, including values outside MODE's range passed
            // directly.
            default -> {
                data.method_167(12000);
                data.method_164(0);
                data.method_173(0);
                data.method_157(false);
                data.method_147(false);
            }
        }
        // Pitch rises with mode: 0 gives 0.85, 1 gives 1.05 and 2 gives 1.25.
        level.method_8396(null, pos, UtilityFeatureSounds.weather(mode), class_3419.field_15245, 1.0F, 0.85F + mode * 0.2F);
        // Particles are centered above the block, and their count is 10, 14 or 18 for modes 0 to
        // 2.
        level.method_65096(class_2398.field_11207, pos.method_10263() + 0.5, pos.method_10264() + 1.05, pos.method_10260() + 0.5, 10 + mode * 4, 0.28, 0.35, 0.28, 0.025);
    }
}
