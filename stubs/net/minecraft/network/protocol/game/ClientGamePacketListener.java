// Stand-in for Minecraft's ClientGamePacketListener: the client's handler of play-phase packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.ping.ClientPongPacketListener;

public interface ClientGamePacketListener extends ClientPongPacketListener {
	default void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
	}
}
