package dev.jaldanex.mixin;

import dev.jaldanex.content.ModDyeColors;

import net.minecraft.class_1767;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2480;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Maps a dye color to its shulker box block.
 *
 * <p>For one of this mod's colors, method_10525 returns the matching
 * 'jaldanex:X_shulker_box' block, or the plain shulker box if that block
 * is not registered.</p>
 */
@Mixin(class_2480.class)
public abstract class ShulkerBoxBlockMixin {

    @Inject(method = "method_10525", at = @At("HEAD"), cancellable = true)
    private static void jaldanex$customColor(class_1767 color, CallbackInfoReturnable<class_2248> cir) {
        // Null and colors that are not this mod's fall through to the original method unchanged.
        if (color == null || !ModDyeColors.isOurs(color)) return;

        class_2960 id = class_2960.method_60655("jaldanex", color.method_7792() + "_shulker_box");
        // The registry is checked first, so an unregistered id such as jaldanex:<name>_shulker_box
        // falls back to field_10603 rather than to whatever method_10223 returns for an unknown
        // id.
        cir.setReturnValue(class_7923.field_41175.method_10250(id)
                ? class_7923.field_41175.method_10223(id)
                : class_2246.field_10603);
    }
}
