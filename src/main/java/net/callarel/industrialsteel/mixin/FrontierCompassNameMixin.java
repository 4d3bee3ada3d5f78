/*
 * Renames any compass stack carrying a frontier target to the translated "Frontier Compass".
 * Stacks for which FrontierCompassTarget.read returns null keep their vanilla name.
 */
package net.callarel.industrialsteel.mixin;

import net.callarel.industrialsteel.FrontierCompassTarget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CompassItem;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CompassItem.class)
abstract class FrontierCompassNameMixin {
	@Inject(method = "getName", at = @At("HEAD"), cancellable = true)
	private void ideas$frontierName(ItemStack stack, CallbackInfoReturnable<Component> result) {
		// Only whether a target exists is tested; its value does not affect the name.
		if (FrontierCompassTarget.read(stack) != null) {
			result.setReturnValue(Component.translatableWithFallback(
					"item.ideas.frontier_compass",
					"Frontier Compass"
			));
		}
	}
}
