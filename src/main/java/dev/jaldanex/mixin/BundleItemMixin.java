/*
 * Hooks a static lookup from dye color to item so that colors accepted by ModDyeColors.isOurs
 * resolve to an id in the jaldanex namespace.
 */
package dev.jaldanex.mixin;

import dev.jaldanex.content.ModDyeColors;

import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_5537;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5537.class)
public abstract class BundleItemMixin {
    // Custom dye colors resolve to this mod's bundle item, falling back to the plain bundle
    @Inject(method = "method_64277", at = @At("HEAD"), cancellable = true)
    private static void jaldanex$customColor(class_1767 color, CallbackInfoReturnable<class_1792> cir) {
        // Returning without setting a value lets the original method run, so null and other colors
        // keep their usual result.
        if (color == null || !ModDyeColors.isOurs(color)) return;
        class_2960 itemId = class_2960.method_60655("jaldanex", color.method_7792() + "_bundle");
        // Checking the id first means an unregistered id yields class_1802.field_27023 rather than
        // a lookup on a missing key.
        cir.setReturnValue(class_7923.field_41178.method_10250(itemId)
                ? class_7923.field_41178.method_63535(itemId)
                : class_1802.field_27023);
    }
}
