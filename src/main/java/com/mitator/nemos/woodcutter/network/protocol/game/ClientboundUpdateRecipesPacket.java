/*
 * A server-to-client packet: CODEC turns it to and from bytes, and on handling it passes itself to
 * the mod's listener hook, which replaces the client's woodcutting recipe manager.
 */
package com.mitator.nemos.woodcutter.network.protocol.game;

import com.mitator.nemos.woodcutter.recipe.display.WoodcuttingRecipeDisplay;

import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9145;

import org.jetbrains.annotations.NotNull;

/**
 * Carries the full woodcutting grouping to the client. CODEC reads and writes only that one field.
 */
public record ClientboundUpdateRecipesPacket(
        WoodcuttingRecipeDisplay.Grouping woodcuttingRecipes) implements class_2596<class_2602> {

    /**
     * Encodes through the woodcuttingRecipes accessor and decodes by passing the read grouping to
     * the record constructor.
     */
    public static final class_9139<class_9129, ClientboundUpdateRecipesPacket> CODEC = class_9139.method_56434(
            WoodcuttingRecipeDisplay.Grouping.codec(),
            ClientboundUpdateRecipesPacket::woodcuttingRecipes,
            ClientboundUpdateRecipesPacket::new
    );

    @NotNull
    @Override
    public class_9145<? extends class_2596<class_2602>> method_55846() {
        return GamePacketTypes.CLIENTBOUND_UPDATE_RECIPES;
    }

    /**
     * The cast relies on the mixin making the client packet listener implement
     * ClientGamePacketListener.
     */
    @Override
    public void method_11054(@NotNull class_2602 clientPlayPacketListener) {
        ((com.mitator.nemos.woodcutter.network.protocol.game.ClientGamePacketListener) clientPlayPacketListener).nemosWoodcutter$handleUpdateRecipes(this);
    }
}
