// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's play connection; packets sent go to its Connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	public final Connection connection;
	public final ServerPlayer player;
	private final MinecraftServer server;

	/**
	 * The cookie is ignored in this stub; Minecraft's listener takes the connection's latency and
	 * other settings from it.
	 */
	public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
		this.server = server;
		this.connection = connection;
		this.player = player;
		player.connection = this;
	}

	public void send(Packet<?> packet) {
		connection.send(packet);
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	public MinecraftServer getServer() {
		return server;
	}
}
