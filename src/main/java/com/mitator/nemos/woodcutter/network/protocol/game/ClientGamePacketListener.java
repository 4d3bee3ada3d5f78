/*
 * A pong-packet listener that must also handle the mod's recipe-update packet.
 */
package com.mitator.nemos.woodcutter.network.protocol.game;

import net.minecraft.network.protocol.ping.ClientPongPacketListener;

public interface ClientGamePacketListener extends ClientPongPacketListener {

    void nemosWoodcutter$handleUpdateRecipes(ClientboundUpdateRecipesPacket packet);
}
