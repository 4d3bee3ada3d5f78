/*
 * Both injected hooks run at the head of the furnace's static capacity and craft methods and act
 * only when the recipe is a CountedSmeltingRecipe. Setting a return value cancels the original
 * body, so that body never runs for such recipes. Fit is decided in one shared helper, and the
 * craft hook re-checks it before it changes the item list. The craft writes only index 2 and
 * shrinks only index 0.
 */
package net.callarel.industrialsteel.mixin;

import net.callarel.industrialsteel.CountedSmeltingRecipe;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_2371;
import net.minecraft.class_2609;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives {@link CountedSmeltingRecipe}s their own furnace handling: the capacity check
 * ({@code method_11192}) and the craft ({@code method_11203}) both account for the recipe's full
 * result count, and each craft consumes one input item. Other recipes pass through untouched.
 */
@Mixin(class_2609.class)
abstract class CountedSmeltingMixin {
    /**
     * Fits only if index 0 and the result are not method_7960, and index 2 is either method_7960
     * or matches the result via method_31577. The two method_7947 counts must also sum to no more
     * than the smaller of limit and the result's method_7914. For example, with limit 64 and
     * method_7914 of 16, a slot of 10 plus a result of 4 gives 14 and fits, while 14 plus 4 gives
     * 18 and fails.
     */
    @Unique
    private static boolean ideas$canFit(class_1799 result, class_2371<class_1799> items, int limit) {
        class_1799 slot = items.get(2);
        return !items.get(0).method_7960()
                && !result.method_7960()
                && (slot.method_7960() || class_1799.method_31577(slot, result))
                && slot.method_7947() + result.method_7947() <= Math.min(limit, result.method_7914());
    }

    @Inject(method = "method_11192", at = @At("HEAD"), cancellable = true)
    private static void ideas$countedCapacity(class_1860<?> recipe, class_2371<class_1799> items, int limit, CallbackInfoReturnable<Boolean> cir) {
        // Any other recipe sets no return value, so the original method runs unchanged.
        if (recipe != null && recipe instanceof CountedSmeltingRecipe countedRecipe) {
            cir.setReturnValue(ideas$canFit(countedRecipe.method_8110(), items, limit));
        }
    }

    @Inject(method = "method_11203", at = @At("HEAD"), cancellable = true)
    private static void ideas$countedOutput(class_1860<?> recipe, class_2371<class_1799> items, int limit, CallbackInfoReturnable<Boolean> cir) {
        if (recipe != null && recipe instanceof CountedSmeltingRecipe countedRecipe) {
            class_1799 result = countedRecipe.method_8110();
            // Returns false before anything is changed, so a failed craft leaves every stack as it
            // was.
            if (!ideas$canFit(result, items, limit)) {
                cir.setReturnValue(false);
                return;
            }
            class_1799 slot = items.get(2);
            if (slot.method_7960()) {
                // An empty output slot is replaced with method_7972 of the result, while a
                // matching stack is grown by the result's method_7947.
                items.set(2, result.method_7972());
            } else {
                slot.method_7933(result.method_7947());
            }
            // Exactly one item is taken from index 0, whatever the recipe's result count.
            items.get(0).method_7934(1);
            cir.setReturnValue(true);
        }
    }
}
