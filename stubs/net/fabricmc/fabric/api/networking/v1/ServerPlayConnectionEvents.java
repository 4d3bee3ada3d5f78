// Stand-in for Fabric API's ServerPlayConnectionEvents: a player's play connection joined or left.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class ServerPlayConnectionEvents {
	public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, listeners -> (handler, server) -> {
		for (Join listener : listeners) {
			listener.onPlayReady(handler, server);
		}
	});
	public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class, listeners -> (handler, server) -> {
		for (Disconnect listener : listeners) {
			listener.onPlayDisconnect(handler, server);
		}
	});

	private ServerPlayConnectionEvents() {
	}

	public interface Join {
		/**
		 * Fabric's Join listener also gets a PacketSender between the handler and the server; this
		 * stub passes only the handler and the server.
		 */
		void onPlayReady(ServerGamePacketListenerImpl handler, MinecraftServer server);
	}

	public interface Disconnect {
		void onPlayDisconnect(ServerGamePacketListenerImpl handler, MinecraftServer server);
	}
}
