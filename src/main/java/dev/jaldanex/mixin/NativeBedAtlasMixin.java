/*
 * Drops from the bed sprite array that class_4722.method_24066 reads from field_21713 each entry
 * whose id is minecraft:entity/bed/<name> for a color in ModDyeColors.ALL; all other entries pass
 * through.
 */
package dev.jaldanex.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.jaldanex.content.ModDyeColors;

import java.util.Arrays;

import net.minecraft.class_2960;
import net.minecraft.class_4722;
import net.minecraft.class_4730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_4722.class)
abstract class NativeBedAtlasMixin {
    // Leaves the bed textures of this mod's colors out of the vanilla bed sprite list.
    @ModifyExpressionValue(
            method = "method_24066",
            at = @At(value = "FIELD", target = "Lnet/minecraft/class_4722;field_21713:[Lnet/minecraft/class_4730;")
    )
    private static class_4730[] jaldanex$modelBedsUseBlockAtlas(class_4730[] materials) {
        // Every material is tested against every mod color, and the kept entries stay in their
        // original order in a newly built array.
        return Arrays.stream(materials)
                .filter(material -> ModDyeColors.ALL.stream()
                        .noneMatch(color -> material.method_24147().equals(class_2960.method_60655("minecraft", "entity/bed/" + color.method_7792()))))
                .toArray(class_4730[]::new);
    }
}
