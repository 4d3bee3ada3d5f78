// Stand-in for Minecraft's ClientCommonPacketListenerImpl: the client side of a connection (the client and the connection).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;

public abstract class ClientCommonPacketListenerImpl {
	protected final Minecraft minecraft;
	protected final Connection connection;

	protected ClientCommonPacketListenerImpl(Minecraft minecraft, Connection connection, CommonListenerCookie cookie) {
		this.minecraft = minecraft;
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}
}
