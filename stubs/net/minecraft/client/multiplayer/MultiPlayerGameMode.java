// Stand-in for Minecraft's MultiPlayerGameMode: the client's actions sent to the server; menu button clicks are recorded and handed to the open menu (integrated server).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;
	/** Every button click sent: {containerId, buttonId}. */
	public final List<int[]> buttonClicks = new ArrayList<>();

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void handleInventoryButtonClick(int containerId, int buttonId) {
		buttonClicks.add(new int[] {containerId, buttonId});
		if (minecraft.player != null && minecraft.player.containerMenu != null && minecraft.player.containerMenu.containerId == containerId) {
			minecraft.player.containerMenu.clickMenuButton(minecraft.player, buttonId);
		}
	}
}
