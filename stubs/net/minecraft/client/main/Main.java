// Stand-in for the Minecraft client under Fabric Loader: runs the entrypoints, then reads chat lines.
package net.minecraft.client.main;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.*;

public class Main {
	public static void main(String[] args) throws Exception {
		JsonObject entrypoints;
		// Reads the entrypoints straight from fabric.mod.json on the class path, where Fabric
		// Loader discovers mods and builds their entrypoints.
		try (var reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		class_310 client = class_310.method_1551();
		for (Object entrypoint : create(entrypoints, "main")) ((ModInitializer) entrypoint).onInitialize();
		for (Object entrypoint : create(entrypoints, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
		if (System.getProperty("fabric-api.datagen") != null) {
			FabricDataGenerator generator = new FabricDataGenerator();
			for (Object entrypoint : create(entrypoints, "fabric-datagen")) {
				((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
			}
			System.out.println("Data generation created " + generator.packs.size() + " pack(s)");
			return;
		}

		CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
		// Passes null as the registry access, which the real client supplies.
		ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null));
		client.field_1724 = new class_746();
		FabricClientCommandSource source = new FabricClientCommandSource() {
			public void sendFeedback(class_2561 message) {
				System.out.println(message.getString());
			}

			public void sendError(class_2561 message) {
				System.out.println("[error] " + message.getString());
			}
		};

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		int nextSlot = 0;
		for (String line; (line = in.readLine()) != null; ) {
			System.out.println("> " + line);
			String[] words = line.split(" ");
			try {
				if (line.startsWith("/") && line.endsWith("\t")) {
					dispatcher.suggest(line.substring(1, line.length() - 1), source).forEach(System.out::println);
				} else if (line.startsWith("/")) {
					dispatcher.execute(line.substring(1), source);
				} else if (words[0].equals("give")) {
					class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60655("minecraft", words[1]));
					client.field_1724.method_31548().slots[nextSlot++] = new class_1799(item, Integer.parseInt(words[2]));
				} else if (line.equals("f1")) {
					client.field_1690.field_1842 = !client.field_1690.field_1842;
				}
			} catch (CommandSyntaxException e) {
				source.sendError(class_2561.method_43470(e.getMessage()));
			}
			// HUD elements render once per typed line rather than every frame, each time with a
			// fresh context and a null tick counter.
			for (HudElement element : HudElementRegistry.ELEMENTS) element.render(new class_332(), null);
		}
	}

	/** One instance of each class that fabric.mod.json names for this entrypoint. */
	private static List<Object> create(JsonObject entrypoints, String key) throws ReflectiveOperationException {
		List<Object> instances = new ArrayList<>();
		for (JsonElement name : entrypoints.getAsJsonArray(key)) {
			instances.add(Class.forName(name.getAsString()).getConstructor().newInstance());
		}
		return instances;
	}
}
