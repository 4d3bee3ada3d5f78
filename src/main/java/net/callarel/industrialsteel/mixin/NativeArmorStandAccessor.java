/*
 * Exposes class_1531's method_6913 as a callable interface method that takes a showArms flag.
 */
package net.callarel.industrialsteel.mixin;

import net.minecraft.class_1531;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1531.class)
public interface NativeArmorStandAccessor {
    @Invoker("method_6913")
    void ideas$setShowArms(boolean showArms);
}
