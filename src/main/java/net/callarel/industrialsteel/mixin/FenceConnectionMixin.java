/*
 * Makes every fence connect to an iron-bars neighbour by forcing connectsTo to return true at
 * method entry. For every other neighbour, the vanilla check runs unchanged.
 */
package net.callarel.industrialsteel.mixin;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FenceBlock.class)
abstract class FenceConnectionMixin {
	@Inject(method = "connectsTo", at = @At("HEAD"), cancellable = true)
	private void ideas$connectFenceToBars(BlockState neighbor, boolean sturdy, Direction direction, CallbackInfoReturnable<Boolean> result) {
		// The test is instanceof, so any subclass of IronBarsBlock also connects, whatever the
		// sturdy flag or direction.
		if (neighbor.getBlock() instanceof IronBarsBlock) result.setReturnValue(true);
	}
}
