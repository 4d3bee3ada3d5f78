// Stand-in for Fabric API's ServerTickEvents: called at the start and end of each server tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

/**
 * Only the server-wide tick events exist in this stub; Fabric's class also has per-world
 * START_WORLD_TICK and END_WORLD_TICK.
 */
public final class ServerTickEvents {
	public static final Event<StartTick> START_SERVER_TICK = EventFactory.createArrayBacked(StartTick.class, listeners -> server -> {
		for (StartTick listener : listeners) {
			listener.onStartTick(server);
		}
	});
	public static final Event<EndTick> END_SERVER_TICK = EventFactory.createArrayBacked(EndTick.class, listeners -> server -> {
		for (EndTick listener : listeners) {
			listener.onEndTick(server);
		}
	});

	private ServerTickEvents() {
	}

	public interface StartTick {
		void onStartTick(MinecraftServer server);
	}

	public interface EndTick {
		void onEndTick(MinecraftServer server);
	}
}
