/*
 * Declares one play packet type for ClientboundUpdateRecipesPacket that only the server sends,
 * identified as nemos_woodcutter:update_recipes.
 */
package com.mitator.nemos.woodcutter.network.protocol.game;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.resources.Identifier;

/** The woodcutter's own play packet types. */
public class GamePacketTypes {

    /**
     * Held as one static instance, so every reference to this packet type uses the same object.
     */
    public static final PacketType<ClientboundUpdateRecipesPacket> CLIENTBOUND_UPDATE_RECIPES =
            new PacketType<>(PacketFlow.CLIENTBOUND, Identifier.fromNamespaceAndPath("nemos_woodcutter", "update_recipes"));
}
