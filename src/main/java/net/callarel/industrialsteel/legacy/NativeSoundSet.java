/*
 * Bundles a name, a handOpenable flag, a class_2498 value and one class_3414 for each block
 * action. The blocks in NativeSoundBlocks read their sounds from this set and check handOpenable
 * before hand interaction.
 */
package net.callarel.industrialsteel.legacy;

import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public record NativeSoundSet(String name,
                             boolean handOpenable,
                             class_2498 soundType,
                             class_3414 doorClose,
                             class_3414 doorOpen,
                             class_3414 trapdoorClose,
                             class_3414 trapdoorOpen,
                             class_3414 pressurePlateClickOff,
                             class_3414 pressurePlateClickOn,
                             class_3414 buttonClickOff,
                             class_3414 buttonClickOn,
                             class_3414 gateClose,
                             class_3414 gateOpen) {
    /**
     * Arguments follow the component order, so each close or off sound comes before its open or on
     * partner. handOpenable is false, so doors and trapdoors built with IRON return field_5811
     * from method_9534 without changing state.
     */
    public static final NativeSoundSet IRON = new NativeSoundSet(
            "iron", false, class_2498.field_11533,
            class_3417.field_14819, class_3417.field_14567,
            class_3417.field_15131, class_3417.field_15082,
            class_3417.field_15100, class_3417.field_14988,
            class_3417.field_14954, class_3417.field_14791,
            class_3417.field_14861, class_3417.field_14766
    );
}
