/*
 * Runs PistonSlabMerge.mergeBeforeMove at the start of every piston moveBlocks call, passing the
 * same level, piston position, direction and extending flag. The injection never cancels, so
 * vanilla block movement always proceeds afterward and its return value is left untouched.
 */
package net.callarel.industrialsteel.mixin;

import net.callarel.industrialsteel.PistonSlabMerge;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.piston.PistonBaseBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PistonBaseBlock.class)
public abstract class PistonSlabMergeMixin {
    @Inject(method = "moveBlocks", at = @At("HEAD"))
    private void ideas$mergeBeforeResolver(
        Level level,
        BlockPos pistonPos,
        Direction direction,
        boolean extending,
        CallbackInfoReturnable<Boolean> callback
    ) {
        PistonSlabMerge.mergeBeforeMove(level, pistonPos, direction, extending);
    }
}
