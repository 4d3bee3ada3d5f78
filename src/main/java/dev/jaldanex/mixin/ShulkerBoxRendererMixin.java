package dev.jaldanex.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.jaldanex.content.ModDyeColors;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_1767;
import net.minecraft.class_2960;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_834;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fixes the rendering of our custom-colored shulker boxes.
 *
 * <p>The renderer picks the shulker texture by indexing the vanilla material
 * list with the box's color id.  That lookup is wrapped: for this mod's colors
 * a material built from the mod's own shulker texture is returned, for every
 * other id the original {@code List.get} runs untouched.
 */
@Mixin(class_834.class)
public abstract class ShulkerBoxRendererMixin {

    /** Material per color id of this mod's colors. */
    @Unique
    private static final Map<Integer, class_4730> jaldanex$shulkerMaterials = ModDyeColors.ALL.stream()
            .collect(Collectors.toMap(class_1767::method_7789, color -> new class_4730(class_4722.field_21704, class_2960
                    .method_60655("jaldanex", "entity/shulker/shulker_" + color.method_7792()))));

        /**
         * Every List.get call inside the target method passes through here. The map must therefore
         * hold only this mod's color ids: an id equal to a vanilla index would replace that
         * vanilla texture. Textures are read from jaldanex:entity/shulker/shulker_<name>.
         */
        @WrapOperation(
            method = "method_3574(Lnet/minecraft/class_2627;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;II)V",
            at = @At(value = "INVOKE", target = "Ljava/util/List;get(I)Ljava/lang/Object;"))
    private Object jaldanex$customShulkerMaterial(List<class_4730> materials, int index, Operation<Object> original) {
        // The index is the box's color id, boxed to an Integer for the lookup. A miss means it is
        // not one of this mod's colors.
        class_4730 custom = jaldanex$shulkerMaterials.get(index);
        // Not one of our colors: the original lookup.
        return custom != null ? custom : original.call(materials, index);
    }
}
