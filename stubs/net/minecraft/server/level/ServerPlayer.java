// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode, connection, advancements and open menu.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public final ServerPlayerGameMode gameMode;
	public final MinecraftServer server;
	public ServerGamePacketListenerImpl connection;
	private int containerCounter;
	private Object lastOpeningData;
	private final PlayerAdvancements advancements = new PlayerAdvancements();

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, profile);
		this.server = server;
		this.gameMode = new ServerPlayerGameMode(this);
		setGameMode(GameType.SURVIVAL);
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	public MinecraftServer getServer() {
		return server;
	}

	/** A chat line, or an action-bar line when overlay is set. */
	public void sendSystemMessage(net.minecraft.network.chat.Component message, boolean overlay) {
		if (overlay) {
			displayClientMessage(message, true);
		} else {
			sendSystemMessage(message);
		}
	}

	/** Builds the provider's menu and makes it the open one; an ExtendedMenuProvider's opening data is kept for the client. */
	@Override
	public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider) {
		if (provider == null) {
			return java.util.OptionalInt.empty();
		}
		if (containerMenu != inventoryMenu) {
			closeContainer();
		}
		containerCounter = containerCounter % 100 + 1;
		net.minecraft.world.inventory.AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null) {
			return java.util.OptionalInt.empty();
		}
		lastOpeningData = provider instanceof net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider<?> extended ? extended.getScreenOpeningData(this) : null;
		containerMenu = menu;
		return java.util.OptionalInt.of(containerCounter);
	}

	/** The opening data that the last opened ExtendedMenuProvider gave for the client (null for plain menus). */
	public Object getLastOpeningData() {
		return lastOpeningData;
	}

	@Override
	public void closeContainer() {
		containerMenu.removed(this);
		super.closeContainer();
	}

	public PlayerAdvancements getAdvancements() {
		return advancements;
	}

	public ServerLevel serverLevel() {
		return level();
	}

	public net.minecraft.commands.CommandSourceStack createCommandSourceStack() {
		return net.minecraft.commands.CommandSourceStack.of(this);
	}

	public boolean setGameMode(GameType type) {
		gameMode.setGameModeForPlayer(type);
		type.updatePlayerAbilities(getAbilities());
		return true;
	}

	@Override
	public boolean isSpectator() {
		return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
	}

	@Override
	public boolean isCreative() {
		return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
	}

	/** The older form: moves the player to that spot in that level, facing that way. */
	public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
		teleportTo(level, x, y, z, java.util.Set.of(), yRot, xRot, true);
	}
}
