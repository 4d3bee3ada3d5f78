// Stand-in for Brigadier's CommandSyntaxException: a command line that did not parse or a command that refused to run.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
	private final String input;
	private final int cursor;

	public CommandSyntaxException(String message) {
		this(message, null, -1);
	}

	public CommandSyntaxException(String message, String input, int cursor) {
		super(message, null, false, false);
		this.input = input;
		this.cursor = cursor;
	}

	public static CommandSyntaxException at(StringReader reader, String message) {
		return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
	}

	public String getRawMessage() {
		return super.getMessage();
	}

	@Override
	public String getMessage() {
		// Brigadier shows up to ten characters before the cursor plus <--[HERE], not the whole
		// input.
		return input == null ? super.getMessage() : super.getMessage() + " at position " + cursor + ": " + input;
	}

	public String getInput() {
		return input;
	}

	public int getCursor() {
		return cursor;
	}
}
