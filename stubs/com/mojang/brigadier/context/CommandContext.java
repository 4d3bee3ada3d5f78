// Stand-in for Brigadier's CommandContext: the source and the parsed arguments a command runs with.
package com.mojang.brigadier.context;

import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public class CommandContext<S> {
	private static final Map<Class<?>, Class<?>> BOXES = Map.of(int.class, Integer.class, long.class, Long.class, double.class, Double.class,
			float.class, Float.class, boolean.class, Boolean.class);
	private final S source;
	private final String input;
	/**
	 * Values are stored bare, not as Brigadier's ParsedArgument with its input range.
	 */
	private final Map<String, Object> arguments;
	private final Command<S> command;
	private final CommandNode<S> node;

	public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command, CommandNode<S> node) {
		this.source = source;
		this.input = input;
		this.arguments = arguments;
		this.command = command;
		this.node = node;
	}

	public S getSource() {
		return source;
	}

	public String getInput() {
		return input;
	}

	public Command<S> getCommand() {
		return command;
	}

	public CommandNode<S> getNode() {
		return node;
	}

	/**
	 * Always a new context, where Brigadier returns this one for an unchanged source.
	 */
	public CommandContext<S> copyFor(S newSource) {
		return new CommandContext<>(newSource, input, arguments, command, node);
	}

	@SuppressWarnings("unchecked")
	public <V> V getArgument(String name, Class<V> type) {
		if (!arguments.containsKey(name)) {
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		}
		Object value = arguments.get(name);
		Class<?> boxed = BOXES.getOrDefault(type, type);
		if (!boxed.isInstance(value)) {
			throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + type);
		}
		return (V) value;
	}
}
