// Stand-in for Minecraft's MinecraftServer: reads the recipes and holds the levels, players, commands and advancements; builds its command tree
// (Fabric's CommandRegistrationCallback) and fires the lifecycle events as it starts; ticks the levels, firing the tick events.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer {
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final Commands commands = new Commands();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private int tickCount;
	private boolean running;

	/**
	 * The whole start-up, including the starting and started events, runs inside this constructor,
	 * where Minecraft starts the server later from its own server thread.
	 */
	public MinecraftServer() {
		net.minecraft.world.item.crafting.RecipeManager.instance().reload(net.minecraft.server.packs.resources.ResourceManager.classPath("data")); // the data packs' recipes, read before the levels load
		levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
		levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
		levels.put(Level.END, new ServerLevel(this, Level.END));
		ServerLevel.addDataDimensions(this, levels);
		ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
		CommandRegistrationCallback.EVENT.invoker().register(commands.getDispatcher(), new CommandBuildContext(), Commands.CommandSelection.DEDICATED);
		running = true;
		ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
	}

	public ServerLevel overworld() {
		return levels.get(Level.OVERWORLD);
	}

	public ServerLevel getLevel(ResourceKey<Level> key) {
		return levels.get(key);
	}

	public Iterable<ServerLevel> getAllLevels() {
		return levels.values();
	}

	public java.util.Set<ResourceKey<Level>> levelKeys() {
		return levels.keySet();
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public Commands getCommands() {
		return commands;
	}

	public ServerAdvancementManager getAdvancements() {
		return advancements;
	}

	/** The server console as a command source: full permission, in the overworld at 0 0 0; feedback kept in its messages. */
	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, overworld(), null, Vec3.ZERO, Commands.LEVEL_OWNERS);
	}

	public int getTickCount() {
		return tickCount;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Always true here; in Minecraft this method is abstract and an integrated server answers
	 * false.
	 */
	public boolean isDedicatedServer() {
		return true;
	}

	public void tickServer() {
		tickCount++;
		ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
		for (ServerLevel level : levels.values()) {
			level.tick();
		}
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	public void stopServer() {
		if (!running) {
			return;
		}
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
		for (var player : java.util.List.copyOf(playerList.getPlayers())) {
			playerList.remove(player);
		}
		running = false;
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
	}
}
