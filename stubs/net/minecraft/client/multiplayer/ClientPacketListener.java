// Stand-in for Minecraft's ClientPacketListener: the client's handler of play-phase packets.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class ClientPacketListener extends ClientCommonPacketListenerImpl implements ClientGamePacketListener {
	public ClientPacketListener(Minecraft minecraft, Connection connection, CommonListenerCookie cookie) {
		super(minecraft, connection, cookie);
	}
}
