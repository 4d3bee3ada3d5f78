/*
 * Wraps the Function.apply call inside method_39531 so the call runs within
 * NativeBiomeContext.withRegistry, with the applied argument used as the registry. The value
 * handed back is whatever withRegistry yields from the supplier, which performs the original
 * apply.
 */
package net.callarel.industrialsteel.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.function.Function;

import net.callarel.industrialsteel.legacy.NativeBiomeContext;
import net.minecraft.class_2378;
import net.minecraft.class_4766;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_4766.class_5305.class)
public abstract class NativeBiomePresetMixin {
    @WrapOperation(
            method = "method_39531(Lnet/minecraft/class_4766$class_5502;Z)Lnet/minecraft/class_4766;",
            at = @At(value = "INVOKE", target = "Ljava/util/function/Function;apply(Ljava/lang/Object;)Ljava/lang/Object;")
    )
    private Object ideas$withLoadedBiomes(Function<?, ?> function, Object biomeRegistry, Operation<Object> original) {
        // The cast to class_2378 throws ClassCastException if the applied argument is not a
        // registry.
        return NativeBiomeContext.withRegistry((class_2378) biomeRegistry, () -> original.call(function, biomeRegistry));
    }
}
