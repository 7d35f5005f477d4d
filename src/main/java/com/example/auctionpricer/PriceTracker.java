/*
 * Sets up a client-side mod that loads saved settings at startup, registers a settings key and a
 * zoom key, and hooks three client events. At the end of each tick it opens the settings screen on
 * a key press, keeps or clears a status effect, forces some video options, and flushes the
 * friend-crit counter to a log every 1200 ticks. Each HUD frame draws that counter and a column of
 * worn and held items. Outgoing chat starting with .friend or .vrag is handled locally and edits
 * the friend and enemy sets, which saveConfig and loadConfig persist as JSON together with the
 * toggles.
 */
package com.example.auctionpricer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class PriceTracker implements ClientModInitializer {

    /**
     * These public static fields are the shared settings. Every toggle and both theme indices are
     * written by saveConfig and restored by loadConfig. The zoom divisors, the HUD position and
     * friendCritCount are not persisted, so they start from these values on each launch.
     */
    public static boolean isEnemyFaction = false;
    public static boolean streamerMode = false;
    public static boolean showFriendLogo = true;
    public static boolean showEnemyAntiLogo = true;

    public static boolean fullbright = false;
    public static boolean armorHud = true;

    /**
     * Registered on C under the same category as the settings key in onInitializeClient.
     */
    public static class_304 zoomKey;
    public static double targetZoomDivisor = 4.0;
    public static double currentZoomDivisor = 1.0;

    public static boolean enableFriendCrit = false;
    /**
     * The tick handler resets this to zero each time it writes the value to the log, and the HUD
     * shows the running value.
     */
    public static int friendCritCount = 0;
    /**
     * Counts client ticks only while enableFriendCrit is on, so turning it off pauses the minute
     * window rather than resetting it.
     */
    private static int fcTimer = 0;

    public static int fcHudX = 10;
    public static int fcHudY = 10;

    public static boolean noHurtCam = true;
    public static boolean noDynamicFov = true;
    public static boolean noItemSway = true;

    public static boolean noFire = true;
    public static boolean noScoreboard = false;
    public static boolean noBossbar = false;
    public static boolean noTotemAnim = false;
    public static boolean noWeather = false;
    public static boolean noNausea = false;
    public static boolean noBlindness = false;
    public static boolean noUnderwater = false;
    public static boolean noBlockParticles = false;
    public static boolean noShadows = false;
    public static boolean noArrows = false;
    public static boolean noHolograms = false;
    public static boolean noContainerBackground = false;

    public static boolean noSmoke = false;
    public static boolean noVignette = false;
    public static boolean noTab = false;

    public static boolean noPortal = true;
    public static boolean noPumpkin = true;

    public static boolean muteTrident = true;
    public static boolean muteWither = true;
    public static boolean muteEndPortal = true;
    public static boolean muteMusicDiscs = true;
    public static boolean muteEvents = true;
    public static boolean muteExpBottles = true;

    /**
     * The add command stores names lowercased so they match lowercased text. It also removes the
     * name from the other set, so adds through chat keep the two sets disjoint.
     */
    public static final Set<String> friends = new HashSet<>();
    public static final Set<String> enemies = new HashSet<>();

    public static boolean enemyHelmet = false;
    public static boolean enemyChest = true;
    public static boolean enemyLegs = false;
    public static boolean enemyBoots = false;

    public static boolean friendHelmet = false;
    public static boolean friendChest = true;
    public static boolean friendLegs = false;
    public static boolean friendBoots = false;

    /**
     * Persisted as plain ints. GradientTheme.byIndex maps any int to a theme by wrapping.
     */
    public static int friendThemeIndex = 0;
    public static int enemyThemeIndex = 2;

    /**
     * Each theme pairs a display label with two 0xRRGGBB colors for interpolateColor, where c1 is
     * reached at ratio 0 and c2 at ratio 1.
     */
    public enum GradientTheme {
        GREEN_LIME("Зеленый -> Лайм", 0x00FF00, 0x32CD32),
        BLUE_AQUA("Синий -> Голубой", 0x0000FF, 0x00FFFF),
        RED_GOLD("Красный -> Желтый", 0xFF0000, 0xFFD700),
        PURPLE_PINK("Фиолет -> Розовый", 0x800080, 0xFF69B4);

        public final String name;
        public final int c1;
        public final int c2;

        GradientTheme(String name, int c1, int c2) {
            this.name = name;
            this.c1 = c1;
            this.c2 = c2;
        }

        /** Any integer gives a theme: an index out of range wraps around, one in range keeps its own. */
        public static GradientTheme byIndex(int index) {
            // floorMod also keeps negative values in range. With four themes, -1 gives PURPLE_PINK
            // and 5 gives BLUE_AQUA.
            return values()[Math.floorMod(index, values().length)];
        }
    }

    /**
     * Resolved once at class load inside the loader's config directory. Both save and load use
     * this same file.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("auctionpricer.json");
    /**
     * Pretty printing only changes the layout of the saved file. The same instance turns the name
     * sets into JSON arrays.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Kept in a field so the tick handler can poll it for presses.
     */
    private static class_304 settingsKeyBinding;

    @Override
    public void onInitializeClient() {
        // Runs before any handler is registered, so every handler sees the restored settings from
        // its first call.
        loadConfig();

        class_304.class_11900 myCategory = class_304.class_11900.method_74698(class_2960.method_60655("auctionpricer", "main"));
        settingsKeyBinding = KeyBindingHelper.registerKeyBinding(
                new class_304("key.auctionpricer.settings", class_3675.class_307.field_1668, GLFW.GLFW_KEY_RIGHT_SHIFT, myCategory)
        );

        zoomKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.auctionpricer.zoom", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, myCategory)
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Draining all queued presses in a loop stops extra presses from carrying over to
            // later ticks. The screen opens only while a player exists.
            while (settingsKeyBinding.method_1436()) {
                if (client.field_1724 != null) client.method_1507(new FriendGuiScreen());
            }
            if (client.field_1724 != null) {
                if (fullbright) {
                    // Reapplying a 400-tick effect on every tick keeps it from running out while
                    // the toggle is on. Its three false flags are what the removal check below
                    // relies on.
                    client.field_1724.method_6092(new class_1293(class_1294.field_5925, 400, 0, false, false, false));
                } else if (client.field_1724.method_6059(class_1294.field_5925)) {
                    class_1293 effect = client.field_1724.method_6112(class_1294.field_5925);
                    // When the toggle is off, an instance is removed only if this flag check
                    // returns false, as it does for the one added above. An instance with the flag
                    // set stays.
                    if (effect != null && !effect.method_5592()) {
                        client.field_1724.method_6016(class_1294.field_5925);
                    }
                }
            }
            if (client.field_1690 != null) {
                // These options are rewritten every tick, so changing them back in the options
                // screen does not last while the matching toggle is on. Each write happens only
                // when the current value differs.
                if (noHurtCam && client.field_1690.method_42448().method_41753()) client.field_1690.method_42448().method_41748(false);
                if (noDynamicFov) {
                    if (client.field_1690.method_42454().method_41753() > 0.0) client.field_1690.method_42454().method_41748(0.0);
                    if (client.field_1690.method_42453().method_41753() > 0.0) client.field_1690.method_42453().method_41748(0.0);
                }
            }
            // At the standard 20 ticks per second, 1200 ticks is about a minute, so the count is
            // logged and cleared roughly once a minute. A zero count writes nothing but still
            // restarts the window.
            if (enableFriendCrit) {
                fcTimer++;
                if (fcTimer >= 1200) {
                    if (friendCritCount > 0) {
                        saveCritLog(friendCritCount);
                        friendCritCount = 0;
                    }
                    fcTimer = 0;
                }
            }
        });

        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            class_310 client = class_310.method_1551();
            // Nothing is drawn without a player, which also guards the player reads further down.
            if (client.field_1724 == null) return;

            // The counter box is hidden while any screen is open. Its width is the text width plus
            // 5 px padding on each side, so 70 px of text gives a box from fcHudX to fcHudX+80, 16
            // px tall.
            if (enableFriendCrit && client.field_1755 == null) {
                String text = "FriendCrit: " + friendCritCount;
                int w = client.field_1772.method_1727(text);
                context.method_25294(fcHudX, fcHudY, fcHudX + w + 10, fcHudY + 16, 0x88000000);
                context.method_51433(client.field_1772, text, fcHudX + 5, fcHudY + 4, 0xFFFF3333, true);
            }

            if (armorHud && !client.field_1690.field_1842) {
                int startX = 5;
                // The column starts 30 px above the window's vertical middle. Each drawn item
                // moves the next one 16 px down and empty slots take no space, so five items span
                // 80 px.
                int startY = (client.method_22683().method_4502() / 2) - 30;
                int offset = 0;

                // The four armor slots are drawn in this fixed order, before the main-hand and
                // off-hand items.
                class_1304[] armorSlots = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

                for (class_1304 slot : armorSlots) {
                    class_1799 armor = client.field_1724.method_6118(slot);
                    if (!armor.method_7960()) {
                        context.method_51427(armor, startX, startY + offset);
                        // Draws the item's overlay on top of the icon at the same spot.
                        context.method_51431(client.field_1772, armor, startX, startY + offset);
                        offset += 16;
                    }
                }

                class_1799 main = client.field_1724.method_6047();
                class_1799 off = client.field_1724.method_6079();

                if (!main.method_7960()) {
                    context.method_51427(main, startX, startY + offset);
                    context.method_51431(client.field_1772, main, startX, startY + offset);
                    offset += 16;
                }
                if (!off.method_7960()) {
                    context.method_51427(off, startX, startY + offset);
                    // The offset is not advanced here because nothing is drawn after the off-hand
                    // item.
                    context.method_51431(client.field_1772, off, startX, startY + offset);
                }
            }
        });

        // Returning false stops the message from being sent, so these commands never reach the
        // server. The prefix test ignores case and leading spaces, and any message starting with
        // the prefix also matches, for example .friends.
        ClientSendMessageEvents.ALLOW_CHAT.register(message -> {
            String msgLower = message.toLowerCase().trim();
            if (msgLower.startsWith(".friend")) {
                handleCommand(message, true);
                return false;
            }
            if (msgLower.startsWith(".vrag")) {
                handleCommand(message, false);
                return false;
            }
            return true;
        });
    }

    /**
     * Appends one timestamped line to friend_crits.txt in the game directory and creates the file
     * on first use. Write failures are dropped silently, and the caller clears the count either
     * way.
     */
    private static void saveCritLog(int count) {
        try {
            Path logPath = FabricLoader.getInstance().getGameDir().resolve("friend_crits.txt");
            String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            String logLine = "[" + time + "] Критов по друзьям за 1 минуту: " + count + "\n";
            Files.writeString(logPath, logLine, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Exception ignored) {}
    }

    /**
     * Splits on runs of whitespace, so parts[0] is the prefix, parts[1] the subcommand and
     * parts[2] the name; later tokens are ignored. isFriend picks which set is edited and which
     * set is the opposite one.
     */
    private void handleCommand(String fullMessage, boolean isFriend) {
        String[] parts = fullMessage.trim().split("\\s+");
        String prefix = isFriend ? ".friend" : ".vrag";
        String typeName = isFriend ? "ДРУЗЬЯ" : "ВРАГИ";
        Set<String> targetSet = isFriend ? friends : enemies;
        Set<String> oppositeSet = isFriend ? enemies : friends;

        // A bare prefix prints the usage line. An unknown subcommand falls through the switch and
        // does nothing.
        if (parts.length == 1) {
            sendMessage("§e[PvP Mod] Использование: " + prefix + " <add|remove|list|clear> [ник]");
            return;
        }

        switch (parts[1].toLowerCase()) {
            case "list":
                sendMessage("§b--- Списки " + typeName + " --- \n§f" + (targetSet.isEmpty() ? "Пусто" : String.join(", ", targetSet)));
                break;
            case "clear":
                targetSet.clear();
                saveConfig();
                sendMessage("§a[PvP Mod] Список " + typeName + " очищен!");
                break;
            case "add":
                // add and remove need a name and return silently without one.
                if (parts.length < 3) return;
                String name = parts[2].toLowerCase();
                class_310 client = class_310.method_1551();
                // Refuses the player's own name, compared without regard to case, and shows no
                // message.
                if (client.field_1724 != null && name.equals(client.field_1724.method_5477().getString().toLowerCase())) return;
                targetSet.add(name);
                // Removing the name from the opposite set means a name added here is never both a
                // friend and an enemy.
                oppositeSet.remove(name);
                saveConfig();
                sendMessage("§a[PvP Mod] Игрок " + name + " добавлен в " + typeName + ".");
                break;
            case "remove":
                if (parts.length < 3) return;
                // Saves only when the name was actually present. No chat message is shown either
                // way.
                if (targetSet.remove(parts[2].toLowerCase())) saveConfig();
                break;
        }
    }

    /**
     * Messages are dropped when there is no player, because chat output goes through the player.
     */
    private void sendMessage(String text) {
        if (class_310.method_1551().field_1724 != null) {
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470(text), false);
        }
    }

    /**
     * Builds the whole settings object from scratch and overwrites the file. A key must match the
     * one loadConfig reads, or that value will not come back. Failures are swallowed, so a failed
     * save only shows up as lost settings on the next start.
     */
    public static void saveConfig() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("fullbright", fullbright);
            json.addProperty("armorHud", armorHud);
            json.addProperty("noPortal", noPortal);
            json.addProperty("noPumpkin", noPumpkin);
            json.addProperty("streamerMode", streamerMode);
            json.addProperty("showFriendLogo", showFriendLogo);
            json.addProperty("showEnemyAntiLogo", showEnemyAntiLogo);
            json.addProperty("enableFriendCrit", enableFriendCrit);
            json.addProperty("noHurtCam", noHurtCam);
            json.addProperty("noDynamicFov", noDynamicFov);
            json.addProperty("noItemSway", noItemSway);
            json.addProperty("noFire", noFire);
            json.addProperty("noScoreboard", noScoreboard);
            json.addProperty("noBossbar", noBossbar);
            json.addProperty("noTotemAnim", noTotemAnim);
            json.addProperty("noWeather", noWeather);
            json.addProperty("noNausea", noNausea);
            json.addProperty("noBlindness", noBlindness);
            json.addProperty("noUnderwater", noUnderwater);
            json.addProperty("noBlockParticles", noBlockParticles);
            json.addProperty("noShadows", noShadows);
            json.addProperty("noArrows", noArrows);
            json.addProperty("noHolograms", noHolograms);
            json.addProperty("noContainerBackground", noContainerBackground);
            json.addProperty("noSmoke", noSmoke);
            json.addProperty("noVignette", noVignette);
            json.addProperty("noTab", noTab);
            json.addProperty("muteTrident", muteTrident);
            json.addProperty("muteWither", muteWither);
            json.addProperty("muteEndPortal", muteEndPortal);
            json.addProperty("muteMusicDiscs", muteMusicDiscs);
            json.addProperty("muteEvents", muteEvents);
            json.addProperty("muteExpBottles", muteExpBottles);

            json.addProperty("enemyHelmet", enemyHelmet);
            json.addProperty("enemyChest", enemyChest);
            json.addProperty("enemyLegs", enemyLegs);
            json.addProperty("enemyBoots", enemyBoots);

            json.addProperty("friendHelmet", friendHelmet);
            json.addProperty("friendChest", friendChest);
            json.addProperty("friendLegs", friendLegs);
            json.addProperty("friendBoots", friendBoots);

            json.addProperty("isEnemyFaction", isEnemyFaction);
            json.addProperty("friendThemeIndex", friendThemeIndex);
            json.addProperty("enemyThemeIndex", enemyThemeIndex);

            // Each set becomes a JSON array of strings in iteration order, which loadConfig reads
            // back one element at a time.
            json.add("friends", GSON.toJsonTree(friends));
            json.add("enemies", GSON.toJsonTree(enemies));

            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(json, writer);
            }
        } catch (Exception ignored) {}
    }

    public static void loadConfig() {
        // Without a file, every field keeps its declared default.
        if (!Files.exists(CONFIG_PATH)) return;
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            // Every key is optional, so a file written before a setting existed leaves that
            // setting at its default. An empty file gives a null object, and the exception that
            // follows quietly ends loading. A value of the wrong type stops loading at that key,
            // so earlier fields keep their loaded values and later ones keep their defaults.
            JsonObject json = GSON.fromJson(reader, JsonObject.class);

            if (json.has("fullbright")) fullbright = json.get("fullbright").getAsBoolean();
            if (json.has("armorHud")) armorHud = json.get("armorHud").getAsBoolean();
            if (json.has("noPortal")) noPortal = json.get("noPortal").getAsBoolean();
            if (json.has("noPumpkin")) noPumpkin = json.get("noPumpkin").getAsBoolean();
            if (json.has("streamerMode")) streamerMode = json.get("streamerMode").getAsBoolean();
            if (json.has("showFriendLogo")) showFriendLogo = json.get("showFriendLogo").getAsBoolean();
            if (json.has("showEnemyAntiLogo")) showEnemyAntiLogo = json.get("showEnemyAntiLogo").getAsBoolean();
            if (json.has("enableFriendCrit")) enableFriendCrit = json.get("enableFriendCrit").getAsBoolean();
            if (json.has("noHurtCam")) noHurtCam = json.get("noHurtCam").getAsBoolean();
            if (json.has("noDynamicFov")) noDynamicFov = json.get("noDynamicFov").getAsBoolean();
            if (json.has("noItemSway")) noItemSway = json.get("noItemSway").getAsBoolean();
            if (json.has("noFire")) noFire = json.get("noFire").getAsBoolean();
            if (json.has("noScoreboard")) noScoreboard = json.get("noScoreboard").getAsBoolean();
            if (json.has("noBossbar")) noBossbar = json.get("noBossbar").getAsBoolean();
            if (json.has("noTotemAnim")) noTotemAnim = json.get("noTotemAnim").getAsBoolean();
            if (json.has("noWeather")) noWeather = json.get("noWeather").getAsBoolean();
            if (json.has("noNausea")) noNausea = json.get("noNausea").getAsBoolean();
            if (json.has("noBlindness")) noBlindness = json.get("noBlindness").getAsBoolean();
            if (json.has("noUnderwater")) noUnderwater = json.get("noUnderwater").getAsBoolean();
            if (json.has("noBlockParticles")) noBlockParticles = json.get("noBlockParticles").getAsBoolean();
            if (json.has("noShadows")) noShadows = json.get("noShadows").getAsBoolean();
            if (json.has("noArrows")) noArrows = json.get("noArrows").getAsBoolean();
            if (json.has("noHolograms")) noHolograms = json.get("noHolograms").getAsBoolean();
            if (json.has("noContainerBackground")) noContainerBackground = json.get("noContainerBackground").getAsBoolean();
            if (json.has("noSmoke")) noSmoke = json.get("noSmoke").getAsBoolean();
            if (json.has("noVignette")) noVignette = json.get("noVignette").getAsBoolean();
            if (json.has("noTab")) noTab = json.get("noTab").getAsBoolean();
            if (json.has("muteTrident")) muteTrident = json.get("muteTrident").getAsBoolean();
            if (json.has("muteWither")) muteWither = json.get("muteWither").getAsBoolean();
            if (json.has("muteEndPortal")) muteEndPortal = json.get("muteEndPortal").getAsBoolean();
            if (json.has("muteMusicDiscs")) muteMusicDiscs = json.get("muteMusicDiscs").getAsBoolean();
            if (json.has("muteEvents")) muteEvents = json.get("muteEvents").getAsBoolean();
            if (json.has("muteExpBottles")) muteExpBottles = json.get("muteExpBottles").getAsBoolean();

            if (json.has("enemyHelmet")) enemyHelmet = json.get("enemyHelmet").getAsBoolean();
            if (json.has("enemyChest")) enemyChest = json.get("enemyChest").getAsBoolean();
            if (json.has("enemyLegs")) enemyLegs = json.get("enemyLegs").getAsBoolean();
            if (json.has("enemyBoots")) enemyBoots = json.get("enemyBoots").getAsBoolean();

            if (json.has("friendHelmet")) friendHelmet = json.get("friendHelmet").getAsBoolean();
            if (json.has("friendChest")) friendChest = json.get("friendChest").getAsBoolean();
            if (json.has("friendLegs")) friendLegs = json.get("friendLegs").getAsBoolean();
            if (json.has("friendBoots")) friendBoots = json.get("friendBoots").getAsBoolean();

            if (json.has("isEnemyFaction")) isEnemyFaction = json.get("isEnemyFaction").getAsBoolean();
            // Any int is accepted here, and out-of-range values still resolve to a theme through
            // byIndex.
            if (json.has("friendThemeIndex")) friendThemeIndex = json.get("friendThemeIndex").getAsInt();
            if (json.has("enemyThemeIndex")) enemyThemeIndex = json.get("enemyThemeIndex").getAsInt();

            // A set is cleared only when its key is present, so a missing key keeps the current
            // contents. Loaded names are added exactly as written, without lowercasing.
            if (json.has("friends")) { friends.clear(); json.getAsJsonArray("friends").forEach(name -> friends.add(name.getAsString())); }
            if (json.has("enemies")) { enemies.clear(); json.getAsJsonArray("enemies").forEach(name -> enemies.add(name.getAsString())); }
        } catch (Exception ignored) {}
    }
}
