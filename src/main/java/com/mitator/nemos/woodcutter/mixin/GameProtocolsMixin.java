/*
 * Adds the mod's recipe packet to the clientbound packet set that class_9095 builds in its static
 * initializer, by wrapping the registrar Consumer passed to class_9147.method_56455.
 */
package com.mitator.nemos.woodcutter.mixin;

import com.mitator.nemos.woodcutter.network.protocol.game.ClientboundUpdateRecipesPacket;
import com.mitator.nemos.woodcutter.network.protocol.game.GamePacketTypes;

import java.util.function.Consumer;

import net.minecraft.class_2602;
import net.minecraft.class_9095;
import net.minecraft.class_9129;
import net.minecraft.class_9147;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_9095.class)
public class GameProtocolsMixin {

    /**
     * The target descriptor names the exact method_56455 signature; if it stops matching, the
     * argument is not modified and the packet is never registered.
     */
    @ModifyArg(
            method = "<clinit>",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9147;method_56455(Lnet/minecraft/class_2539;Ljava/util/function/Consumer;)Lnet/minecraft/class_9127$class_9128;"))
    private static Consumer<class_9147<class_2602, class_9129>> init(Consumer<class_9147<class_2602, class_9129>> registrar) {
        // andThen runs the original registrar first, so all of its packets are registered before
        // CLIENTBOUND_UPDATE_RECIPES is appended with ClientboundUpdateRecipesPacket.CODEC.
        return registrar.andThen((builder) -> builder
                .method_56454(GamePacketTypes.CLIENTBOUND_UPDATE_RECIPES, ClientboundUpdateRecipesPacket.CODEC));
    }
}
