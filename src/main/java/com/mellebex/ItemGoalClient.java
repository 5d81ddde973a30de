/*
 * Keeps a client-side list of item collection goals, lets the player edit it through the /itemgoal
 * command tree, and draws progress for each goal in a panel near the top right of the screen. The
 * GOALS list is the shared state: command handlers and the HUD renderer change it, and each change
 * is followed by saveGoals, which rewrites the whole JSON file under the game run directory.
 * loadGoals fills the list once at client start-up. Each frame the renderer counts matching items
 * in the player's inventory, drops goals that have been reached with a message, and draws the
 * rest.
 */
package com.mellebex;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class ItemGoalClient implements ClientModInitializer {

    /**
     * One goal is an item id paired with the count at which it is done; goalAmount is at least 1
     * when set by command but is read unchecked from the file, so a stored 0 completes on the next
     * frame.
     */
    private record GoalEntry(class_2960 itemId, int goalAmount) {}

    /**
     * List order is row order in the HUD panel; executeSet replaces entries in place, so updating
     * a goal keeps its row.
     */
    private static final List<GoalEntry> GOALS = new ArrayList<>();

    private static final com.google.gson.Gson GSON =
            new com.google.gson.GsonBuilder().setPrettyPrinting().create();

    /**
     * Resolved against the client's run directory by getGoalsPath, not the process working
     * directory.
     */
    private static final String GOALS_FILE = "config/itemgoal_goals.json";

    /**
     * Returns null when the client has no run directory, which both loadGoals and saveGoals treat
     * as a reason to do nothing.
     */
    private static Path getGoalsPath() {
        java.io.File runDir = class_310.method_1551().field_1697;
        return runDir != null ? runDir.toPath().resolve(GOALS_FILE) : null;
    }

    private static void loadGoals() {
        // Clearing first means a missing or unreadable file leaves no goals rather than stale
        // ones.
        GOALS.clear();
        try {
            Path path = getGoalsPath();
            // No file yet is the normal first-run case and simply yields an empty list.
            if (path == null || !Files.exists(path)) return;

            try (var reader = Files.newBufferedReader(path)) {
                com.google.gson.JsonArray arr =
                        GSON.fromJson(reader, com.google.gson.JsonArray.class);
                // Gson returns null for an empty file, which also leaves the list empty.
                if (arr == null) return;

                for (var el : arr) {
                    var ob = el.getAsJsonObject();
                    // Each element must be an object with item and amount; a missing key or wrong
                    // type throws, and the catch below stops loading there, keeping the entries
                    // read before it.
                    String item = ob.get("item").getAsString();
                    int amount = ob.get("amount").getAsInt();

                    // Bare names such as iron_ingot get the minecraft namespace here too, matching
                    // what the commands store.
                    GOALS.add(new GoalEntry(parseItemId(item), amount));
                }
            }
        } catch (Exception ignored) {}
    }

    private static void saveGoals() {
        try {
            Path path = getGoalsPath();
            if (path == null) return;

            // Creates the config directory on first save and does nothing if it already exists.
            Files.createDirectories(path.getParent());

            // The file is rewritten whole from GOALS, so memory is the source of truth; if writing
            // fails the exception is swallowed and the goals live only in memory.
            try (var writer = Files.newBufferedWriter(path)) {
                com.google.gson.JsonArray arr = new com.google.gson.JsonArray();

                for (GoalEntry g : GOALS) {
                    var ob = new com.google.gson.JsonObject();
                    ob.addProperty("item", g.itemId.toString());
                    ob.addProperty("amount", g.goalAmount);
                    arr.add(ob);
                }

                GSON.toJson(arr, writer);
            }
        } catch (Exception ignored) {}
    }

    private static final SuggestionProvider<FabricClientCommandSource> ITEM_SUGGESTIONS =
            (context, builder) -> {
                // Lowercased so matching ignores the case the player typed.
                String remaining = builder.getRemainingLowerCase();

                for (class_2960 id : class_7923.field_41178.method_10235()) {
                    String idStr = id.toString();

                    // Matches the full id or just its part after the namespace: typing iron offers
                    // minecraft:iron_ingot through the second test, typing minecraft:ir through
                    // the first, and an empty argument offers every item.
                    boolean matches =
                            remaining.isEmpty() ||
                                    idStr.startsWith(remaining) ||
                                    id.method_12832().startsWith(remaining);

                    if (matches) {
                        class_1792 item = class_7923.field_41178.method_63535(id);
                        // The tooltip is the display name of the item's default stack.
                        class_2561 tooltip = item.method_7854().method_7964();
                        // The full namespaced id is inserted, so parseItemId reads it without
                        // guessing a namespace.
                        builder.suggest(idStr, tooltip);
                    }
                }

                return builder.buildFuture();
            };

    @Override
    public void onInitializeClient() {

        // Item arguments are greedy strings so an id containing a colon is taken whole; the amount
        // argument rejects values below 1 before executeSet runs.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(
                        ClientCommandManager.literal("itemgoal")

                                .then(ClientCommandManager.literal("set")
                                        .then(ClientCommandManager.argument("amount", IntegerArgumentType.integer(1))
                                                .then(ClientCommandManager.argument("item", StringArgumentType.greedyString())
                                                        .suggests(ITEM_SUGGESTIONS)
                                                        .executes(context -> {
                                                            int amount = IntegerArgumentType.getInteger(context, "amount");
                                                            String itemArg = StringArgumentType.getString(context, "item").trim();

                                                            return executeSet(context.getSource(), itemArg, amount);
                                                        })
                                                )
                                        )
                                )

                                .then(ClientCommandManager.literal("remove")
                                        .then(ClientCommandManager.argument("item", StringArgumentType.greedyString())
                                                .suggests(ITEM_SUGGESTIONS)
                                                .executes(context ->
                                                        executeRemove(context.getSource(),
                                                                StringArgumentType.getString(context, "item").trim()))
                                        )
                                )

                                .then(ClientCommandManager.literal("clear")
                                        .executes(context ->
                                                executeClear(context.getSource()))
                                )

                                .then(ClientCommandManager.literal("help")
                                        .executes(context ->
                                                executeHelp(context.getSource()))
                                )
                )
        );

        HudElementRegistry.addLast(class_2960.method_60655("itemgoal", "goal_tracker"), this::renderGoalHud);
        // Goals are read from disk only here; afterwards changes flow from memory to disk.
        loadGoals();

    }

    private static int executeSet(FabricClientCommandSource source, String itemArg, int amount) {
        class_2960 itemId = parseItemId(itemArg);

        // Unknown ids return 0, the failed command result, and nothing is stored or saved.
        if (!class_7923.field_41178.method_10250(itemId)) {
            source.sendError(class_2561.method_43470("Unknown item: " + itemId));
            return 0;
        }

        // This scan keeps ids unique: set 64 iron_ingot followed by set 128 iron_ingot leaves one
        // row with 128 at its original position.
        for (int i = 0; i < GOALS.size(); i++) {
            if (GOALS.get(i).itemId.equals(itemId)) {
                GOALS.set(i, new GoalEntry(itemId, amount));
                saveGoals();
                source.sendFeedback(class_2561.method_43470(
                        "Goal updated: " + formatItemName(itemId.method_12832()) + " x" + amount));
                return 1;
            }
        }

        // New goals are appended, so they become the bottom row of the panel.
        GOALS.add(new GoalEntry(itemId, amount));
        saveGoals();

        source.sendFeedback(class_2561.method_43470(
                "Goal added: " + formatItemName(itemId.method_12832()) + " x" + amount));
        return 1;
    }

    private static int executeRemove(FabricClientCommandSource source, String itemArg) {
        // No registry check here; an unknown name matches no stored id and falls through to the
        // error below.
        class_2960 itemId = parseItemId(itemArg);

        // Iterator removal avoids a concurrent modification error; only the first matching entry
        // is removed.
        for (var it = GOALS.iterator(); it.hasNext(); ) {
            if (it.next().itemId.equals(itemId)) {
                it.remove();
                saveGoals();
                source.sendFeedback(class_2561.method_43470(
                        "Removed goal: " + formatItemName(itemId.method_12832())));
                return 1;
            }
        }

        source.sendError(class_2561.method_43470("No goal found for: " + itemId));
        return 0;
    }

    private static int executeClear(FabricClientCommandSource source) {
        // Empties the list and writes an empty array, so the file is cleared as well.
        GOALS.clear();
        saveGoals();
        source.sendFeedback(class_2561.method_43470("All item goals cleared."));
        return 1;
    }

    private static int executeHelp(FabricClientCommandSource source) {
        source.sendFeedback(class_2561.method_43470("--- Item Goal Tracker ---"));
        source.sendFeedback(class_2561.method_43470("/itemgoal set <amount> <item> - Add/update a goal"));
        source.sendFeedback(class_2561.method_43470("/itemgoal remove <item> - Remove a goal"));
        source.sendFeedback(class_2561.method_43470("/itemgoal clear - Clear all goals"));
        source.sendFeedback(class_2561.method_43470("/itemgoal help - Show this help"));
        source.sendFeedback(class_2561.method_43470("Example: /itemgoal set 1476 iron_ingot"));
        return 1;
    }

    private static class_2960 parseItemId(String itemArg) {
        // Splits at the first colon only: minecraft:iron_ingot gives namespace minecraft and path
        // iron_ingot, while a:b:c gives a and b:c.
        if (itemArg.contains(":")) {
            String[] parts = itemArg.split(":", 2);
            return class_2960.method_60655(parts[0], parts[1]);
        }
        return class_2960.method_60655("minecraft", itemArg);
    }

    private static String formatItemName(String itemId) {
        StringBuilder sb = new StringBuilder();
        // Title-cases an id path: iron_ingot becomes Iron Ingot; empty pieces from doubled
        // underscores add only a space, so a__b gets two spaces between A and B.
        String[] words = itemId.split("_");
        for (int i = 0; i < words.length; i++) {
            if (i > 0) sb.append(" ");
            if (!words[i].isEmpty()) {
                sb.append(Character.toUpperCase(words[i].charAt(0)));
                if (words[i].length() > 1) {
                    sb.append(words[i].substring(1).toLowerCase());
                }
            }
        }
        return sb.toString();
    }

    private void renderGoalHud(class_332 drawContext, class_9779 tickCounter) {
    class_310 client = class_310.method_1551();

    // Nothing is drawn with no goals, no player to count for, or when the options flag it checks
    // is set.
    if (GOALS.isEmpty() || client.field_1724 == null || client.field_1690.field_1842) return;

    // Completion is checked every frame, so a goal of 64 disappears with a message on the frame
    // the 64th item arrives.
    boolean removed = GOALS.removeIf(goal -> {
        if (countItems(client, goal.itemId) >= goal.goalAmount) {
            String name = formatItemName(goal.itemId.method_12832());
            client.field_1724.method_7353(class_2561.method_43470("✓ Goal complete! "+goal.goalAmount+" "+name), true);

            return true;
        }
        return false;
    });

    // Only write the file when a goal was actually completed
    if (removed) saveGoals();

    if (GOALS.isEmpty()) return;

    int screenWidth = drawContext.method_51421();
    int iconSize = 16;
    int padding = 2;
    int numbersLeft = 35;
    int textSpace = 90;
    int rowHeight = 18;
    // Width is 35 + 90 + 2*2 = 129 pixels; x keeps the right edge 10 pixels from the screen edge,
    // e.g. 427 - 129 - 10 = 288 on a 427-wide screen.
    int panelWidth = numbersLeft + textSpace+padding*2;

    int x = screenWidth - panelWidth - 10;
    int y = 10;

    class_327 textRenderer = client.field_1772;

    // One 18-pixel row per goal plus padding: three goals give 3*18 + 4 = 58.
    int panelHeight = GOALS.size() * rowHeight + padding*2;
    // Semi-transparent black background with alpha 0xAA.
    drawContext.method_25294(x, y, x + panelWidth, y + panelHeight, 0xAA000000);

    for (int i = 0; i < GOALS.size(); i++) {
       GoalEntry goal = GOALS.get(i);  
       int rowY = y + padding + i * rowHeight;

        class_1792 goalItem = class_7923.field_41178.method_63535(goal.itemId);
       // Counted again after the removal pass, so each remaining row is still below its goal.
       int currentCount = countItems(client, goal.itemId);

        int iconX = x + padding;
        // A zero count still draws one item so the icon shows, and display size is capped at 99;
        // the real count appears in the text.
        int displayCount = currentCount == 0 ? 1 : Math.min(currentCount, 99);
        class_1799 stack = new class_1799(goalItem, displayCount);
        drawContext.method_51445(stack, iconX, rowY);

        // Text reads current over goal, e.g. 12/64.
        String numbers = currentCount + "/" + goal.goalAmount;
        int textWidth = textRenderer.method_1727(numbers);
        int textX = x + numbersLeft + textWidth - iconSize;
        drawContext.method_51432(textRenderer, stack, textX, rowY, numbers);

    }
    
    int borderColor = 0xFF888888;
    // The border call is passed the panel's width and height, not the far corner the fill above
    // uses.
    drawContext.method_73198(x, y, panelWidth, panelHeight, borderColor);
}

    /**
     * Sums stack sizes holding exactly this item in slots 0 to 35 and slot 40, the one named
     * offhand; other slots are skipped. Needs a non-null player, which renderGoalHud checks first.
     */
    private int countItems(class_310 client, class_2960 itemId) {
        int count = 0;
        class_1792 goalItem = class_7923.field_41178.method_63535(itemId);
        class_1661 inv = client.field_1724.method_31548();

        for (int i = 0; i < 36; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7909() == goalItem) count += stack.method_7947();
        }

        class_1799 offhand = inv.method_5438(40);
        if (offhand.method_7909() == goalItem) count += offhand.method_7947();

        return count;
    }
}
