/*
 * Mixin on a chest renderer that replaces the material lookup for any chest whose block is a
 * MoreChestBlock, picking a texture named after the block's wood type and which half of a double
 * chest is drawn. During the Christmas rendering case, and for every other block, the original
 * lookup runs unchanged. On days 3 to 5 of Calendar month 4, when the config allows it, these
 * chests use the "starwars" texture instead.
 */
package dev.quavoza.mcv.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.quavoza.mcv.MoreChestVariants;
import dev.quavoza.mcv.block.MoreChestBlock;
import dev.quavoza.mcv.block.MoreTrappedChestBlock;

import java.util.Calendar;

import net.minecraft.class_2586;
import net.minecraft.class_2745;
import net.minecraft.class_4722;
import net.minecraft.class_4730;
import net.minecraft.class_826;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_826.class)
public class FabricChestRendererMixin {

    @Unique
    private final boolean lolmcv$starwars = isStarwarsDate();


    @Unique
    private static boolean isStarwarsDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 4 is the fifth month; the day range is inclusive at
        // both ends and uses the default time zone.
        return c.get(Calendar.MONTH) == 4 && c.get(Calendar.DAY_OF_MONTH) >= 3 && c.get(Calendar.DAY_OF_MONTH) <= 5;
    }

    @WrapOperation(method = "method_3569(Lnet/minecraft/class_2586;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;IILnet/minecraft/class_243;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4722;method_24062(Lnet/minecraft/class_2586;Lnet/minecraft/class_2745;Z)Lnet/minecraft/class_4730;"))
    private class_4730 lolmcv$getChestMaterial(class_2586 chestTile, class_2745 type, boolean christmas, Operation<class_4730> original) {
        // Checking christmas first lets the original holiday material win over the mod's textures.
        if (!christmas && chestTile.method_11010().method_26204() instanceof MoreChestBlock moreChest) {
            String woodType = moreChest.woodType;
            // The "starwars" name replaces the wood type outright, so trapped and normal chests
            // look alike on those days.
            if (this.lolmcv$starwars && MoreChestVariants.CONFIG.displayStarWarsTextures()) woodType = "starwars";
            else if (moreChest instanceof MoreTrappedChestBlock) woodType = "trapped/" + woodType;
            return lolmcv$chooseMaterial(type, woodType);
        }
        return original.call(chestTile, type, christmas);
    }


    @Unique
    private static class_4730 lolmcv$chooseMaterial(class_2745 type, String woodType) {
        // Example: wood type "trapped/oak" with field_12574 gives "trapped/oak_left"; any type
        // other than the two listed gets no suffix.
        String typeSuffix = switch (type) {
            case field_12574 -> "_left";
            case field_12571 -> "_right";
            default -> "";
        };
        return class_4722.field_56359.method_67273(MoreChestVariants.location(woodType + typeSuffix));
    }
}
