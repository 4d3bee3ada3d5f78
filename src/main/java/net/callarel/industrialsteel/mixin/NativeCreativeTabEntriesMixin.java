package net.callarel.industrialsteel.mixin;

import net.callarel.industrialsteel.legacy.NativeItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After a native tab has filled its stack list, hands the tab and its stacks to
 * {@link NativeItemGroupEvents} so extra entries can be appended.
 */
@Mixin(class_1761.class)
abstract class NativeCreativeTabEntriesMixin {
    /**
     * Runs at RETURN, so stacks already holds what method_7738 added. The same list is handed on,
     * so anything appended reaches the caller.
     */
    @Inject(method = "method_7738", at = @At("RETURN"))
    private void ideas$appendNativeEntries(class_2371<class_1799> stacks, CallbackInfo ci) {
        NativeItemGroupEvents.append((class_1761) (Object) this, stacks);
    }
}
