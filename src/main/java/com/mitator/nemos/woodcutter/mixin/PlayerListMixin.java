/*
 * Sends each connecting player the server's current woodcutting recipe grouping once
 * class_3324.method_14570 has finished.
 */
package com.mitator.nemos.woodcutter.mixin;

import com.mitator.nemos.woodcutter.interfaces.WoodcutterRecipeGetter;
import com.mitator.nemos.woodcutter.network.protocol.game.ClientboundUpdateRecipesPacket;

import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_8792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerListMixin {

    @Inject(method = "method_14570", at = @At(value = "TAIL"))
    private void onPlayerConnect(class_2535 connection, class_3222 player, class_8792 cookie, CallbackInfo ci) {
        // The grouping comes from the object returned by player.method_51469().method_8433(), cast
        // to WoodcutterRecipeGetter, and is wrapped in a new ClientboundUpdateRecipesPacket sent
        // on field_13987. Injecting at TAIL means this happens only when method_14570 returns
        // normally, after its own steps; before any reload it sends an empty grouping.
        player.field_13987.method_14364(
                new ClientboundUpdateRecipesPacket(
                        ((WoodcutterRecipeGetter) player.method_51469()
                                .method_8433())
                                .nemosWoodcutter$getWoodcutterRecipeForSync()
                )
        );
    }
}
