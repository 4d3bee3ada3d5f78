/*
 * Replaces the one read of PushReaction.DESTROY inside another mod's ladderProps method with a
 * call to a static handler that returns the same constant. @Pseudo lets the mixin apply without
 * failing when that class is absent.
 */
package net.callarel.industrialsteel.mixin;

import net.minecraft.world.level.material.PushReaction;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "zalvivan.moreladders.block.MLBlocks", remap = false)
abstract class MoreLaddersPushReactionMixin {
    /**
     * Setting require and allow to 1 means exactly one matching field read must be found.
     * Remapping is off, so the method and field are matched as written.
     */
    @Redirect(
        method = "ladderProps()Lnet/minecraft/world/level/block/state/BlockBehaviour$Properties;",
        at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/world/level/material/PushReaction;DESTROY:Lnet/minecraft/world/level/material/PushReaction;",
            opcode = Opcodes.GETSTATIC,
            remap = false
        ),
        remap = false,
        require = 1,
        allow = 1
    )
    private static PushReaction ideas$useSnapshotSixLadderPushReaction() {
        // Ladder properties read the push reaction through this method instead of the field.
        return PushReaction.DESTROY;
    }
}
