/*
 * Makes method_7747 on the class_1761 instance held in class_1761.field_7918 return a new
 * class_1799 built from OAK_CHEST_I, and leaves every other instance unchanged.
 */
package dev.quavoza.mcv.mixin;

import dev.quavoza.mcv.init.FabricMoreChestVariantsItems;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1761.class)
public class FabricCreativeModeTabsMixin {
    /**
     * Cancellable is required, because setReturnValue cancels the injected method and fails on a
     * callback that is not cancellable.
     */
    @Inject(method = "method_7747", at = @At("HEAD"), cancellable = true)
    private void ideas$nativeInventoryIcon(CallbackInfoReturnable<class_1799> callback) {
        // The cast to Object lets the mixin compare itself by reference with the target class's
        // static field.
        if ((Object) this == class_1761.field_7918) {
            callback.setReturnValue(new class_1799(FabricMoreChestVariantsItems.OAK_CHEST_I));
        }
    }
}
