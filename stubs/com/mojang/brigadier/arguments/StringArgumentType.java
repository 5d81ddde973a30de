// Stand-in for Brigadier's StringArgumentType, as a greedy string.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType implements ArgumentType<String> {
	/**
	 * Only the greedy type exists here. Brigadier also offers word and string.
	 */
	public static StringArgumentType greedyString() {
		return new StringArgumentType();
	}

	public static String getString(CommandContext<?> context, String name) {
		return (String) context.getArgument(name);
	}

	@Override
	public String parse(String input) {
		return input;
	}

	@Override
	public boolean greedy() {
		return true;
	}
}
