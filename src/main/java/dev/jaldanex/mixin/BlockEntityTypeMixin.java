/*
 * Widens BlockEntityType.isValid so that the banner type accepts any block that is an
 * AbstractBannerBlock and the shulker box type accepts any ShulkerBoxBlock, rather than only the
 * blocks the type was built with.
 */
package dev.jaldanex.mixin;

import net.minecraft.world.level.block.AbstractBannerBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockEntityType.class)
public abstract class BlockEntityTypeMixin {
    @Inject(method = "isValid", at = @At("HEAD"), cancellable = true)
    private void jaldanex$allowColoredBlockEntities(BlockState state, CallbackInfoReturnable<Boolean> cir) {
        // Casting through Object lets the mixin compare its own instance with the vanilla type
        // constants. Any other type and block pair sets no return value, so the original isValid
        // check still runs.
        BlockEntityType<?> self = (BlockEntityType<?>) (Object) this;
        if (self == BlockEntityType.BANNER && state.getBlock() instanceof AbstractBannerBlock) {
            cir.setReturnValue(true);
        } else if (self == BlockEntityType.SHULKER_BOX && state.getBlock() instanceof ShulkerBoxBlock) {
            cir.setReturnValue(true);
        }
    }
}
