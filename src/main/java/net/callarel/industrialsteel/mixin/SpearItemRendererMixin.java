/*
 * At the start of method_23179 of class_918, swaps the class_1087 argument for
 * NativeItemRendering.spearInHand when the stack is SHROGIUM_SPEAR. Display modes field_4317,
 * field_4318 and field_4319 keep the model that was passed in.
 */
package net.callarel.industrialsteel.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import net.callarel.industrialsteel.NativeItemRendering;
import net.callarel.industrialsteel.ShrogiumMod;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_809;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_918.class)
public abstract class SpearItemRendererMixin {
    @ModifyVariable(
        method = "method_23179(Lnet/minecraft/class_1799;Lnet/minecraft/class_809$class_811;ZLnet/minecraft/class_4587;Lnet/minecraft/class_4597;IILnet/minecraft/class_1087;)V",
        at = @At("HEAD"),
        argsOnly = true
    )
    private class_1087 ideas$heldSpear(
        class_1087 original,
        @Local(argsOnly = true) class_1799 stack,
        @Local(argsOnly = true) class_809.class_811 mode
    ) {
        // Other items, or a null spearInHand, leave the model unchanged.
        if (!stack.method_31574(ShrogiumMod.SHROGIUM_SPEAR) || NativeItemRendering.spearInHand == null) {
            return original;
        }
        return switch (mode) {
            // These three modes render the passed model, and every other mode gets spearInHand.
            case field_4317, field_4318, field_4319 -> original;
            default -> NativeItemRendering.spearInHand;
        };
    }
}
