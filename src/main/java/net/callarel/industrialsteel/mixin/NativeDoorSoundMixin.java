/*
 * For NativeSoundBlocks.DoorBlock instances, replaces method_10036 entirely: playNativeSound
 * receives null, the world, the position and the open flag, then cancel skips the original body.
 * Every other door runs the original code.
 */
package net.callarel.industrialsteel.mixin;

import net.callarel.industrialsteel.legacy.NativeSoundBlocks;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2323.class)
abstract class NativeDoorSoundMixin {
    @Inject(method = "method_10036", at = @At("HEAD"), cancellable = true)
    private void ideas$nativeSound(class_1937 world, class_2338 pos, boolean open, CallbackInfo ci) {
        if ((Object) this instanceof NativeSoundBlocks.DoorBlock block) {
            block.playNativeSound(null, world, pos, open);
            ci.cancel();
        }
    }
}
