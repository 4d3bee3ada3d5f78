/*
 * Runs after method_18177 returns and edits the shadowed field_5387 map in place. The spear entry
 * is read before replaceAll, so spearInHand holds the unwrapped entry, or null if it is absent.
 * replaceAll then visits each entry once and keeps every key.
 */
package net.callarel.industrialsteel.mixin;

import java.util.Map;

import net.callarel.industrialsteel.ChromaticBlockStateModel;
import net.callarel.industrialsteel.NativeItemRendering;
import net.minecraft.class_1060;
import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_1091;
import net.minecraft.class_2960;
import net.minecraft.class_3695;
import net.minecraft.class_4724;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Post-bake wrapping of the baked model map: the spear's in-hand model is captured, and every
 * non-inventory model identifier's model becomes a chromatic-aware block state model, while
 * inventory (item) models remain untouched.
 */
@Mixin(class_1088.class)
abstract class NativeBakedModelMixin {
    @Shadow @Final private Map<class_2960, class_1087> field_5387;

    @Inject(method = "method_18177", at = @At("RETURN"))
    private void ideas$wrapNativeModels(class_1060 textureManager, class_3695 profiler, CallbackInfoReturnable<class_4724> cir) {
        NativeItemRendering.spearInHand = this.field_5387.get(NativeItemRendering.SPEAR_MODEL);
        this.field_5387.replaceAll((identifier, bakedModel) -> {
            // Only class_1091 keys whose method_4740 differs from "inventory" are considered, so
            // plain class_2960 keys keep their models.
            if (identifier instanceof class_1091 blockState && !blockState.method_4740().equals("inventory")) {
                // Null and already wrapped models are returned unchanged, so running the hook
                // again never nests one wrapper inside another.
                if (bakedModel == null || bakedModel instanceof ChromaticBlockStateModel) return bakedModel;
                return new ChromaticBlockStateModel(bakedModel);
            }
            return bakedModel;
        });
    }
}
