/*
 * Makes iron bars attach to any fence block, on top of whatever the vanilla attachment rules
 * already allow.
 */
package net.callarel.industrialsteel.mixin;

import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(IronBarsBlock.class)
abstract class IronBarsConnectionMixin {
    @Inject(method = "attachsTo", at = @At("HEAD"), cancellable = true)
    private void ideas$connectBarsToFence(BlockState neighbor, boolean sturdy, CallbackInfoReturnable<Boolean> result) {
        // The sturdy flag is ignored for fences. For every other neighbor the callback is left
        // uncancelled, so the vanilla check decides.
        if (neighbor.getBlock() instanceof FenceBlock) {
            result.setReturnValue(true);
        }
    }
}
