/*
 * Launches the client in a separate JVM for each start, types lines into its stdin, and checks the
 * printed replies and the goals file it writes. The output is split into one element per typed
 * line for assertReplies. Two starts in one test share the temporary working directory, which is
 * how goals surviving a restart are checked.
 */
package com.mellebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemGoalClientTest {
	/**
	 * This directory is fresh for each test, so every test begins with no goals file.
	 */
	@TempDir
	Path dir;

	/** Starts the stand-in client in its own JVM, as `mvn exec:java` does; returns what each typed line printed. */
	private String[] start(String input, String... properties) throws Exception {
		// Reuses this JVM's java executable and class path; the properties go ahead of the main
		// class so that they become system properties.
		List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().get(),
				"-cp", System.getProperty("java.class.path")));
		command.addAll(List.of(properties));
		command.add("net.minecraft.client.main.Main");
		Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		// Closing stdin ends the child's read loop, so readAllBytes below returns once the process
		// exits.
		try (var stdin = process.getOutputStream()) {
			stdin.write(input.getBytes(StandardCharsets.UTF_8));
		}
		// Main echoes each line as "> line", so element 0 holds the startup output and element n
		// holds the echoed n-th line plus its output.
		return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("(?m)^> ");
	}

	/** Checks that the n-th typed line printed the n-th reply. */
	private static void assertReplies(String[] out, String... replies) {
		// The appended newline makes each reply end a line rather than just appear somewhere
		// inside one.
		for (int i = 0; i < replies.length; i++) assertTrue(out[i + 1].contains(replies[i] + "\n"), out[i + 1]);
	}

	private String goalsFile() throws Exception {
		return Files.readString(dir.resolve("run/config/itemgoal_goals.json"));
	}

	@Test
	void commandsAddUpdateRemoveClearAndKeepGoalsAcrossStarts() throws Exception {
		// iron_ingot and minecraft:iron_ingot name the same goal, so the second set updates that
		// goal to 5 instead of adding another.
		String[] out = start("/itemgoal help\n/itemgoal set 3 iron_ingot\n/itemgoal set 5 minecraft:iron_ingot\n"
				+ "/itemgoal set 2 diamond\n/itemgoal set 4 unobtainium\n/itemgoal set 0 dirt\n"
				+ "/itemgoal remove stone\n/itemgoal remove diamond\n");
		assertReplies(out, "/itemgoal help - Show this help", "Goal added: Iron Ingot x3", "Goal updated: Iron Ingot x5",
				"Goal added: Diamond x2", "[error] Unknown item: minecraft:unobtainium",
				"[error] Integer must not be less than 1, found 0", "[error] No goal found for: minecraft:stone",
				"Removed goal: Diamond");
		assertEquals("[{\"item\":\"minecraft:iron_ingot\",\"amount\":5}]",
				com.google.gson.JsonParser.parseString(goalsFile()).toString());

		// A second start in the same directory still knows iron_ingot, so the goal must have been
		// loaded from the file.
		assertReplies(start("/itemgoal remove iron_ingot\n/itemgoal clear\n"),
				"Removed goal: Iron Ingot", "All item goals cleared.");
		assertEquals("[]", goalsFile());
	}

	@Test
	void hudCountsInventoryHidesOnF1AndDropsFinishedGoals() throws Exception {
		String[] out = start("/itemgoal set 3 iron_ingot\n/itemgoal set 2 diamond\ngive iron_ingot 2\nf1\nf1\ngive iron_ingot 1\n");
		// Rows sit 18 apart, at y 12 and then 30; once iron reaches 3 its goal is dropped and
		// diamond moves up to y 12.
		assertReplies(out, "hud: text 0/3 at 218,12", "hud: text 0/2 at 218,30", "hud: text 2/3 at 218,12", "f1",
				"hud: text 2/3 at 218,12", "[action bar] ✓ Goal complete! 3 Iron Ingot");
		assertEquals("f1\n", out[4]);
		assertFalse(out[6].contains("/3"), out[6]);
		assertTrue(out[6].contains("hud: text 0/2 at 218,12"), out[6]);
		assertFalse(goalsFile().contains("iron_ingot"));
	}

	@Test
	void suggestionsListSubcommandsAndItemIdsByPathOrFullId() throws Exception {
		String[] out = start("/itemgoal \t\n/itemgoal set 4 iro\t\n/itemgoal remove minecraft:dia\t\n");
		assertEquals("/itemgoal \t\nset\nremove\nclear\nhelp\n", out[1]);
		assertEquals("/itemgoal set 4 iro\t\nminecraft:iron_ore  Iron Ore\nminecraft:iron_ingot  Iron Ingot\n"
				+ "minecraft:iron_nugget  Iron Nugget\n", out[2]);
		assertEquals("/itemgoal remove minecraft:dia\t\nminecraft:diamond  Diamond\n", out[3]);
	}

	@Test
	void dataGenerationEntrypointCreatesItsPack() throws Exception {
		assertEquals("Data generation created 1 pack(s)\n", start("", "-Dfabric-api.datagen")[0]);
	}
}
