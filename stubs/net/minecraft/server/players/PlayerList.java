// Stand-in for Minecraft's PlayerList: the players on a server, joined through placeNewPlayer.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.GameProtocols;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	/**
	 * Does far less than Minecraft's join: there is no login packet, no loading of saved player
	 * data, no join message and no update to the other players.
	 */
	public void placeNewPlayer(Connection connection, ServerPlayer player, CommonListenerCookie cookie) {
		connection.setupOutboundProtocol(GameProtocols.CLIENTBOUND_TEMPLATE.bind());
		ServerGamePacketListenerImpl listener = new ServerGamePacketListenerImpl(server, connection, player, cookie);
		players.add(player);
		player.level().addFreshEntity(player);
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(listener, server);
	}

	/**
	 * Unlike Minecraft, this neither saves the player nor removes its entity from the level.
	 */
	public void remove(ServerPlayer player) {
		players.remove(player);
		if (player.connection != null) {
			ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, server);
		}
	}

	public List<ServerPlayer> getPlayers() {
		return Collections.unmodifiableList(players);
	}

	public ServerPlayer getPlayer(UUID id) {
		for (ServerPlayer player : players) {
			if (player.getUUID().equals(id)) {
				return player;
			}
		}
		return null;
	}

	public ServerPlayer getPlayerByName(String name) {
		for (ServerPlayer player : players) {
			if (player.getGameProfile().getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public int getPlayerCount() {
		return players.size();
	}

	public void broadcastSystemMessage(Component message, boolean overlay) {
		for (ServerPlayer player : players) {
			player.displayClientMessage(message, overlay);
		}
	}

	public MinecraftServer getServer() {
		return server;
	}
}
