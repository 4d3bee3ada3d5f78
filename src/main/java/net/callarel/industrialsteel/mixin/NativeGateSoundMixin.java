/*
 * Redirects world event calls inside method_9534 and method_9612 of class_2349. For
 * NativeSoundBlocks.FenceGateBlock instances, the open and close events play the block's own
 * sound, and every other call is forwarded unchanged.
 */
package net.callarel.industrialsteel.mixin;

import net.callarel.industrialsteel.legacy.NativeSoundBlocks;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2349;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_2349.class)
abstract class NativeGateSoundMixin {
    @Redirect(
        method = {"method_9534", "method_9612"},
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1937;method_8444(Lnet/minecraft/class_1657;ILnet/minecraft/class_2338;I)V"
        )
    )
    private void ideas$nativeSound(class_1937 world, class_1657 player, int event, class_2338 pos, int data) {
        // 1008 and 1014 are the fence gate open and close world events
        if ((Object) this instanceof NativeSoundBlocks.FenceGateBlock block &&
            (event == 1008 || event == 1014)) {
            // The flag is true for 1008 (open) and false for 1014, and the data argument is not
            // passed on.
            block.playNativeSound(player, world, pos, event == 1008);
        } else {
            // Plain class_2349 blocks and any other event numbers keep the original call with all
            // its arguments.
            world.method_8444(player, event, pos, data);
        }
    }
}
