/*
 * Wraps method_7667 of class_1734 so that a class_3222 player who takes a SHROGIUM_INGOT stack
 * made by the recipe ideas:shrogium_ingot is granted the "crafted" criterion of advancement
 * ideas:end/forge_shrogium_ingot. The recipe check runs first, then the original method, and the
 * grant comes only after that.
 */
package net.callarel.industrialsteel.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.callarel.industrialsteel.ShrogiumMod;
import net.minecraft.class_161;
import net.minecraft.class_1657;
import net.minecraft.class_1715;
import net.minecraft.class_1734;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3956;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1734.class)
public abstract class NativeForgeAdvancementMixin {
    /**
     * Shadowed inventory of the target class, and the recipe lookup matches against its contents.
     */
    @Shadow @Final private class_1715 field_7870;

    @WrapMethod(method = "method_7667")
    private void ideas$awardExactForgeRecipe(class_1657 player, class_1799 stack, Operation<Void> original) {
        // Checked before the original call, since taking the output consumes the inputs
        boolean exactForge = player instanceof class_3222 &&
            stack.method_31574(ShrogiumMod.SHROGIUM_INGOT) &&
            player.field_6002.method_8433()
                .method_8132(class_3956.field_17545, field_7870, player.field_6002)
                .filter(recipe -> recipe.method_8114().equals(new class_2960("ideas", "shrogium_ingot")))
                .isPresent();

        // The original behaviour runs in every case, whether or not the advancement applies.
        original.call(player, stack);

        // exactForge already implies a class_3222, so the pattern only binds the typed variable.
        if (exactForge && player instanceof class_3222 serverPlayer) {
            class_161 advancement = serverPlayer.field_13995.method_3851()
                .method_12896(new class_2960("ideas", "end/forge_shrogium_ingot"));
            // The lookup gives null when no advancement has that id, and then nothing is granted.
            if (advancement != null) {
                serverPlayer.method_14236().method_12878(advancement, "crafted");
            }
        }
    }
}
