// Stand-in for Brigadier's ArgumentBuilder: collects children, command, requirement and redirect, then builds a node.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	/**
	 * Children sharing a name are kept twice in this list, unlike Brigadier, where a root node
	 * merges them on add; here they merge only at build.
	 */
	private final List<CommandNode<S>> arguments = new ArrayList<>();
	private Command<S> command;
	private Predicate<S> requirement = source -> true;
	private CommandNode<S> target;

	protected abstract T getThis();

	public abstract CommandNode<S> build();

	public T then(ArgumentBuilder<S, ?> argument) {
		return then(argument.build());
	}

	public T then(CommandNode<S> argument) {
		if (target != null) {
			throw new IllegalStateException("Cannot add children to a redirected node");
		}
		arguments.add(argument);
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	public T redirect(CommandNode<S> target) {
		if (!arguments.isEmpty()) {
			throw new IllegalStateException("Cannot forward a node with children");
		}
		this.target = target;
		return getThis();
	}

	public List<CommandNode<S>> getArguments() {
		return arguments;
	}

	public Command<S> getCommand() {
		return command;
	}

	public Predicate<S> getRequirement() {
		return requirement;
	}

	public CommandNode<S> getRedirect() {
		return target;
	}

	protected <N extends CommandNode<S>> N withChildren(N node) {
		arguments.forEach(node::addChild);
		return node;
	}
}
