// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the server), where, and where its feedback goes.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * broadcastToAdmins is ignored here, while Minecraft also tells operators. Feedback to a source
 * that is not a player collects in messages instead of going to the server log. of() gives a
 * player permission level 0 whatever their operator level.
 */
public class CommandSourceStack {
	private final MinecraftServer server;
	private final ServerLevel level;
	private final Entity entity;
	private final Vec3 position;
	private final int permissionLevel;
	/** Feedback sent to a source that is no player (the server console). */
	public final List<Component> messages = new ArrayList<>();

	public CommandSourceStack(MinecraftServer server, ServerLevel level, Entity entity, Vec3 position, int permissionLevel) {
		this.server = server;
		this.level = level;
		this.entity = entity;
		this.position = position;
		this.permissionLevel = permissionLevel;
	}

	public static CommandSourceStack of(ServerPlayer player) {
		return new CommandSourceStack(player.getServer(), player.level(), player, player.position(), 0);
	}

	public CommandSourceStack withPermission(int level) {
		return new CommandSourceStack(server, this.level, entity, position, level);
	}

	public MinecraftServer getServer() {
		return server;
	}

	public ServerLevel getLevel() {
		return level;
	}

	public Entity getEntity() {
		return entity;
	}

	public Vec3 getPosition() {
		return position;
	}

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	public boolean isPlayer() {
		return entity instanceof ServerPlayer;
	}

	public ServerPlayer getPlayer() {
		return entity instanceof ServerPlayer player ? player : null;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer player) {
			return player;
		}
		throw new CommandSyntaxException("A player is required to run this command here");
	}

	public Entity getEntityOrException() throws CommandSyntaxException {
		if (entity == null) {
			throw new CommandSyntaxException("An entity is required to run this command here");
		}
		return entity;
	}

	public void sendSystemMessage(Component message) {
		if (entity instanceof ServerPlayer player) {
			player.sendSystemMessage(message);
		} else {
			messages.add(message);
		}
	}

	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
		sendSystemMessage(message.get());
	}

	public void sendFailure(Component message) {
		sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
	}
}
