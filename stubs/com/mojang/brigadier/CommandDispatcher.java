// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses a command line against it and runs the command.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
	private final RootCommandNode<S> root;

	public CommandDispatcher() {
		this(new RootCommandNode<>());
	}

	public CommandDispatcher(RootCommandNode<S> root) {
		this.root = root;
	}

	public RootCommandNode<S> getRoot() {
		return root;
	}

	/** Adds the command; a literal already registered under the same name is merged with it. */
	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> built = command.build();
		root.addChild(built);
		return (LiteralCommandNode<S>) root.getChild(built.getName());
	}

	/**
	 * Brigadier's parse returns ParseResults and keeps errors in them; this stub throws on the
	 * first failure and returns the finished context.
	 */
	public CommandContext<S> parse(String input, S source) throws CommandSyntaxException {
		return parseNodes(root, input, 0, source, new LinkedHashMap<>());
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> context = parse(input, source);
		return context.getCommand().run(context);
	}

	private CommandContext<S> parseNodes(CommandNode<S> node, String input, int cursor, S source, Map<String, Object> arguments)
			throws CommandSyntaxException {
		List<CommandNode<S>> children = new ArrayList<>(node.getChildren());
		children.sort(null);
		CommandSyntaxException failure = null;
		// Brigadier compares all parse branches and keeps the best; this stub returns the first
		// branch that reaches a command, in the children's sort order.
		for (CommandNode<S> child : children) {
			if (!child.canUse(source)) {
				continue;
			}
			StringReader reader = new StringReader(input);
			reader.setCursor(cursor);
			Map<String, Object> parsed = new LinkedHashMap<>(arguments);
			try {
				child.parse(reader, parsed);
				if (reader.canRead() && reader.peek() != ' ') {
					throw CommandSyntaxException.at(reader, "Expected whitespace to end one argument, but found trailing data");
				}
			} catch (CommandSyntaxException e) {
				if (!(child instanceof LiteralCommandNode) || failure == null) {
					failure = failure == null || e.getCursor() >= failure.getCursor() ? e : failure;
				}
				continue;
			}
			CommandNode<S> next = child.getRedirect() != null ? child.getRedirect() : child;
			if (!reader.canRead()) {
				Command<S> command = child.getCommand() != null ? child.getCommand() : next.getCommand();
				if (command != null) {
					return new CommandContext<>(source, input, parsed, command, child);
				}
				failure = CommandSyntaxException.at(reader, "Unknown or incomplete command");
				continue;
			}
			reader.skip();
			try {
				return parseNodes(next, input, reader.getCursor(), source, parsed);
			} catch (CommandSyntaxException e) {
				failure = failure == null || e.getCursor() >= failure.getCursor() ? e : failure;
			}
		}
		StringReader at = new StringReader(input);
		at.setCursor(cursor);
		boolean onlyLiterals = children.stream().allMatch(child -> child instanceof LiteralCommandNode);
		if (failure != null && !(onlyLiterals && failure.getCursor() == cursor)) {
			throw failure;
		}
		throw CommandSyntaxException.at(at, node == root ? "Unknown command" : "Incorrect argument for command");
	}
}
