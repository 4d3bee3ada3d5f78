/*
 * Generates a setter for class_4970.class_2251's field_10662, which lets callers replace the
 * function that maps each class_2680 to a class_3620.
 */
package net.callarel.industrialsteel.mixin;

import java.util.function.Function;

import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4970.class_2251.class)
public interface NativeBlockPropertiesAccessor {
    @Accessor("field_10662")
    void ideas$setMaterialColor(Function<class_2680, class_3620> materialColor);
}
