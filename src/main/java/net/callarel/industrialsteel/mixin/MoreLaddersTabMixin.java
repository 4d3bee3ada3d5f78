/*
 * Hides every creative tab registered under the moreladders namespace by forcing shouldDisplay to
 * return false before the vanilla logic runs.
 */
package net.callarel.industrialsteel.mixin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreativeModeTab.class)
abstract class MoreLaddersTabMixin {
    @Inject(method = "shouldDisplay", at = @At("HEAD"), cancellable = true)
    private void ideas$ladderCategory(CallbackInfoReturnable<Boolean> callback) {
        // The double cast lets the mixin pass itself as a CreativeModeTab. The id is null-checked
        // because getKey can yield null for a tab that is not registered.
        var id = BuiltInRegistries.CREATIVE_MODE_TAB.getKey((CreativeModeTab) (Object) this);
        if (id != null && id.getNamespace().equals("moreladders")) {
            callback.setReturnValue(false);
        }
    }
}
