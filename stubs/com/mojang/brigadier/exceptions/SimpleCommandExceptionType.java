// Stand-in for Brigadier's SimpleCommandExceptionType: makes exceptions with a fixed message.
package com.mojang.brigadier.exceptions;

public class SimpleCommandExceptionType {
	private final String message;

	public SimpleCommandExceptionType(Object message) {
		this.message = message instanceof net.minecraft.network.chat.Component c ? c.getString() : String.valueOf(message);
	}

	public CommandSyntaxException create() {
		return new CommandSyntaxException(message);
	}
}
