// Stand-in for Brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
	/**
	 * Parses a whole word or line here. Brigadier's parse reads from a StringReader.
	 */
	T parse(String input) throws CommandSyntaxException;

	/** Whether the argument takes the rest of the line instead of one word. */
	default boolean greedy() {
		return false;
	}
}
