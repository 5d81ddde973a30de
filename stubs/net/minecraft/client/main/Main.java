// Stand-in for the Minecraft client under Fabric Loader: runs the entrypoints, then reads chat lines.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class Main {
	public static void main(String[] args) throws Exception {
		JsonObject entrypoints;
		try (var reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		class_310 client = class_310.method_1551();
		for (Object entrypoint : create(entrypoints, "main")) ((ModInitializer) entrypoint).onInitialize();
		for (Object entrypoint : create(entrypoints, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();

		CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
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
		for (String line; (line = in.readLine()) != null; ) {
			System.out.println("> " + line);
			try {
				if (line.startsWith("/")) dispatcher.execute(line.substring(1), source);
			} catch (CommandSyntaxException e) {
				source.sendError(class_2561.method_43470(e.getMessage()));
			}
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
