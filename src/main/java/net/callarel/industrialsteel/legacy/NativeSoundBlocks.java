/*
 * Subclasses of the vanilla door, trapdoor, fence gate, button and pressure plate blocks that take
 * their sounds from a NativeSoundSet instead of fixed ones. Door and trapdoor interaction first
 * checks handOpenable: when it is false, the block is left untouched and field_5811 is returned.
 * Otherwise the new state is set, the set's open or close sound plays and a method_33596 event is
 * emitted.
 */
package net.callarel.industrialsteel.legacy;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2269;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2440;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3612;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;

public final class NativeSoundBlocks {
    private NativeSoundBlocks() {
    }

    public static final class DoorBlock extends net.minecraft.class_2323 {
        private final NativeSoundSet sounds;

        public DoorBlock(class_4970.class_2251 properties, NativeSoundSet sounds) {
            super(properties);
            this.sounds = sounds;
        }

        /**
         * The open flag picks doorOpen or doorClose. Volume is 1.0 and pitch is method_43057() *
         * 0.1 + 0.9, so a draw of 0.5 gives 0.95.
         */
        public void playNativeSound(class_1657 player, class_1937 level, class_2338 pos, boolean open) {
            level.method_8396(player,
                    pos,
                    open ? sounds.doorOpen() : sounds.doorClose(),
                    class_3419.field_15245,
                    1.0F,
                    level.field_9229.method_43057() * 0.1F + 0.9F);
        }

        /**
         * The new state is written before the sound and the event, and both read field_10945 from
         * that new state. As a result, the sound and event match the state the door ends in.
         */
        public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
            if (!sounds.handOpenable()) {
                return class_1269.field_5811;
            }
            class_2680 next = state.method_28493(field_10945);
            level.method_8652(pos, next, 10);
            playNativeSound(player, level, pos, next.method_11654(field_10945));
            level.method_33596(player,
                    next.method_11654(field_10945) ? class_5712.field_28168 : class_5712.field_28169,
                    pos);
            // The result passed back depends on level.field_9236.
            return class_1269.method_29236(level.field_9236);
        }
    }

    public static final class TrapDoorBlock extends net.minecraft.class_2533 {
        private final NativeSoundSet sounds;

        public TrapDoorBlock(class_4970.class_2251 properties, NativeSoundSet sounds) {
            super(properties);
            this.sounds = sounds;
        }

        @Override
        protected void method_10740(class_1657 player, class_1937 level, class_2338 pos, boolean open) {
            level.method_8396(player,
                    pos,
                    open ? sounds.trapdoorOpen() : sounds.trapdoorClose(),
                    class_3419.field_15245,
                    1.0F,
                    level.field_9229.method_43057() * 0.1F + 0.9F);
            level.method_33596(player, open ? class_5712.field_28168 : class_5712.field_28169, pos);
        }

        public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
            if (!sounds.handOpenable()) {
                return class_1269.field_5811;
            }
            class_2680 next = state.method_28493(field_11631);
            // The new state is set before the field_11626 check, so that check reads the toggled
            // state.
            level.method_8652(pos, next, 2);
            // Only when field_11626 is true on the new state is method_39281 called, for
            // field_15910 with that fluid's method_15789(level) value.
            if (next.method_11654(field_11626)) {
                level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
            }
            method_10740(player, level, pos, next.method_11654(field_11631));
            return class_1269.method_29236(level.field_9236);
        }
    }

    public static final class FenceGateBlock extends net.minecraft.class_2349 {
        private final NativeSoundSet sounds;

        public FenceGateBlock(class_4970.class_2251 properties, NativeSoundSet sounds) {
            super(properties);
            this.sounds = sounds;
        }

        /**
         * Uses the same pitch formula as the door, with gateOpen or gateClose chosen by the open
         * flag.
         */
        public void playNativeSound(class_1657 player, class_1937 level, class_2338 pos, boolean open) {
            level.method_8396(player,
                    pos,
                    open ? sounds.gateOpen() : sounds.gateClose(),
                    class_3419.field_15245,
                    1.0F,
                    level.field_9229.method_43057() * 0.1F + 0.9F);
        }
    }

    public static final class ButtonBlock extends net.minecraft.class_2269 {
        private final NativeSoundSet sounds;

        /**
         * super runs first, then ticks is checked. Only 30 with arrows true, or 20 with arrows
         * false, is accepted: for example, ticks 20 with arrows true throws
         * IllegalArgumentException.
         */
        public ButtonBlock(class_4970.class_2251 properties, NativeSoundSet sounds, int ticks, boolean arrows) {
            super(arrows, properties);
            this.sounds = sounds;
            if (ticks != (arrows ? 30 : 20)) {
                throw new IllegalArgumentException("Unsupported native button duration");
            }
        }

        @Override
        protected class_3414 method_9712(boolean pressed) {
            return pressed ? sounds.buttonClickOn() : sounds.buttonClickOff();
        }
    }

    public static final class PressurePlateBlock extends net.minecraft.class_2440 {
        private final NativeSoundSet sounds;

        public PressurePlateBlock(class_2440.class_2441 sensitivity, class_4970.class_2251 properties,
                                  NativeSoundSet sounds) {
            super(sensitivity, properties);
            this.sounds = sounds;
        }

        @Override
        protected void method_9436(class_1936 level, class_2338 pos) {
            // Uses a fixed volume of 0.3 and a fixed pitch of 0.9, with a null player argument and
            // no random term, unlike the door sounds.
            level.method_8396(null, pos, sounds.pressurePlateClickOn(), class_3419.field_15245, 0.3F, 0.9F);
        }

        @Override
        protected void method_9438(class_1936 level, class_2338 pos) {
            // The release sound uses the same volume, 0.3, but a lower fixed pitch, 0.75.
            level.method_8396(null, pos, sounds.pressurePlateClickOff(), class_3419.field_15245, 0.3F, 0.75F);
        }
    }
}
