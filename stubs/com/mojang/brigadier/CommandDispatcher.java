// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	/** Runs one typed line, without its slash. */
	public int execute(String line, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S> node = parse(line, arguments);
		if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
		return node.command.run(new CommandContext<>(source, arguments));
	}

	/** The suggestions for the last word of a typed line, without its slash. */
	public List<String> suggest(String line, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		int last = line.lastIndexOf(' ') + 1;
		ArgumentBuilder<S> node = parse(line.substring(0, last), arguments);
		String word = line.substring(last);
		List<String> suggestions = new ArrayList<>();
		for (ArgumentBuilder<S> child : node.children) {
			if (child.type == null && child.name.startsWith(word)) suggestions.add(child.name);
			if (child.suggestions != null) {
				suggestions.addAll(child.suggestions.getSuggestions(
						new CommandContext<>(source, arguments), new SuggestionsBuilder(word)).join());
			}
		}
		return suggestions;
	}

	/** Walks the tree word by word: literals by name, arguments parsed by their type. */
	private ArgumentBuilder<S> parse(String line, Map<String, Object> arguments) throws CommandSyntaxException {
		ArgumentBuilder<S> node = root;
		while (!line.isEmpty()) {
			String word = line.split(" ", 2)[0];
			ArgumentBuilder<S> next = null;
			for (ArgumentBuilder<S> child : node.children) {
				// The first child that is an argument, or a literal equal to the word, is taken
				// with no backtracking; Brigadier instead takes a matching literal ahead of any
				// argument and otherwise tries each argument in turn.
				if (next == null && (child.type != null || child.name.equals(word))) next = child;
			}
			if (next == null) throw new CommandSyntaxException("Unknown or incomplete command: " + line);
			if (next.type != null) {
				if (next.type.greedy()) word = line;
				arguments.put(next.name, next.type.parse(word));
			}
			node = next;
			line = line.substring(word.length()).stripLeading();
		}
		return node;
	}
}
