// Stand-in for Minecraft's AbstractContainerMenu: an open screen's slots on the server.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
	public final int containerId;
	protected final List<Object> slots = new ArrayList<>();

	protected AbstractContainerMenu(int containerId) {
		this.containerId = containerId;
	}

	/** Sends changed slots to the client; the stand-in has no client connection to send to. */
	public void broadcastChanges() {
	}

	public abstract boolean stillValid(Player player);
}
