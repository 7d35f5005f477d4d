/*
 * Tests the mod's start-up and per-tick side: key registration and config load, the .friend and
 * .vrag chat commands, list persistence, the settings key and screen, fullbright, forced options,
 * the FriendCrit HUD and minute log, and the armour HUD. Each test builds a client through join,
 * or by hand when a test needs no player at first. It drives that client through typed chat lines,
 * key presses and ticks, and checks the lists, the chat feedback, the option values, the drawn
 * entries or the config file. MixinJobsTest reuses join.
 */
package com.example.auctionpricer;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Loaded and run inside the game by InGame, like MixinJobsTest.
 */
@ExtendWith(InGame.class)
class PriceTrackerTest {

    /** A new client with the local player "Me", and empty friend and enemy lists. */
    static class_310 join() {
        class_310 client = new class_310();
        client.field_1724 = new class_746("Me");
        // The lists are static and shared by every test in the game's class loader, so they are
        // cleared here. Flags are not reset; tests set back the ones they change.
        PriceTracker.friends.clear();
        PriceTracker.enemies.clear();
        return client;
    }

    static boolean chat(String line) {
        // False means some listener kept the line from being sent, which is what happens when the
        // mod takes it as a command.
        return ClientSendMessageEvents.ALLOW_CHAT.invoker().allowSendChatMessage(line);
    }

    static String lastChat(class_310 client) {
        List<String> chat = client.field_1724.chat;
        // Null when the player has been sent nothing yet.
        return chat.isEmpty() ? null : chat.get(chat.size() - 1);
    }

    @Test
    void startRegistersKeysAndLoadsSavedConfig() {
        List<String> keys = KeyBindingHelper.registered().stream()
                .map(key -> key.method_1431() + "=" + key.method_1429().method_1444()).toList();
        // Registration order is settings, then zoom. Key 344 is the right-shift key that the
        // settings-screen test presses.
        assertEquals(List.of("key.auctionpricer.settings=344", "key.auctionpricer.zoom=67"), keys);
        assertSame(PriceTracker.zoomKey, KeyBindingHelper.registered().get(1));
        // InGame wrote noVignette into the config before the game started, so true here shows the
        // config is read at start.
        assertTrue(PriceTracker.noVignette, "the value saved before the start is loaded");
    }

    @Test
    void friendAndEnemyCommands() {
        class_310 client = join();
        assertFalse(chat(".friend add Steve"));
        assertEquals(Set.of("steve"), PriceTracker.friends);
        assertEquals("§a[PvP Mod] Игрок steve добавлен в ДРУЗЬЯ.", lastChat(client));

        // Leading spaces and an upper-case command still work, and names are stored lower-case.
        assertFalse(chat("  .VRAG add STEVE"));
        assertEquals(Set.of(), PriceTracker.friends, "adding to one list takes the name off the other");
        assertEquals(Set.of("steve"), PriceTracker.enemies);
        chat(".vrag list");
        assertEquals("§b--- Списки ВРАГИ --- \n§fsteve", lastChat(client));

        chat(".vrag remove Steve");
        assertEquals(Set.of(), PriceTracker.enemies);
        chat(".friend list");
        assertEquals("§b--- Списки ДРУЗЬЯ --- \n§fПусто", lastChat(client));

        chat(".friend add ME");
        // Refused case-insensitively: "ME" matches the local player "Me".
        assertEquals(Set.of(), PriceTracker.friends, "the player's own name is refused");
        chat(".friend add Alex");
        chat(".friend clear");
        assertEquals(Set.of(), PriceTracker.friends);
        assertEquals("§a[PvP Mod] Список ДРУЗЬЯ очищен!", lastChat(client));
        chat(".friend");
        assertEquals("§e[PvP Mod] Использование: .friend <add|remove|list|clear> [ник]", lastChat(client));

        // A line that does not start with the command is let through, even when it contains one.
        assertTrue(chat("hello .friend"), "other chat goes through");
    }

    @Test
    void listsSurviveARestart() {
        join();
        // Set before the commands so the saves they trigger store it as true.
        PriceTracker.isEnemyFaction = true;
        chat(".friend add Steve");
        chat(".vrag add Bob");
        PriceTracker.isEnemyFaction = false;
        PriceTracker.friends.clear();
        PriceTracker.enemies.add("stale");
        // Loading replaces both sets with the saved ones ("stale" is dropped) and restores the
        // faction flag.
        PriceTracker.loadConfig();
        assertEquals(Set.of("steve"), PriceTracker.friends);
        assertEquals(Set.of("bob"), PriceTracker.enemies);
        assertTrue(PriceTracker.isEnemyFaction, "the faction setting too");
    }

    @Test
    void settingsKeyOpensScreenWhoseButtonsSave() throws IOException {
        class_310 client = new class_310();
        class_3675.class_306 rightShift = class_3675.class_307.field_1668.method_1447(344);
        class_304.method_1420(rightShift);
        client.method_1574();
        // With no player, the key press opens nothing.
        assertNull(client.field_1755, "no screen without a player");

        client.field_1724 = new class_746("Me");
        class_304.method_1420(rightShift);
        client.method_1574();
        FriendGuiScreen screen = assertInstanceOf(FriendGuiScreen.class, client.field_1755);
        class_4185 fullbright = screen.method_25396().stream().map(class_4185.class::cast)
                .filter(b -> b.method_25369().getString().startsWith("Полная яркость")).findFirst().orElseThrow();

        PriceTracker.fullbright = false;
        fullbright.method_25306();
        assertTrue(PriceTracker.fullbright);
        assertEquals("Полная яркость: ВКЛ", fullbright.method_25369().getString());
        Path config = FabricLoader.getInstance().getConfigDir().resolve("auctionpricer.json");
        // Read back from the file on disk, so this checks that the press saved, not just the
        // field.
        JsonObject saved = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        assertTrue(saved.get("fullbright").getAsBoolean());
        // Set back because the flag is shared with later tests.
        PriceTracker.fullbright = false;
    }

    @Test
    void fullbrightGivesNightVisionAndTakesOnlyItsOwnAway() {
        class_310 client = join();
        class_746 me = client.field_1724;
        PriceTracker.fullbright = true;
        client.method_1574();
        // One tick with the flag on is enough to grant night vision.
        assertTrue(me.method_6059(class_1294.field_5925));

        PriceTracker.fullbright = false;
        client.method_1574();
        // The next tick with the flag off takes it away again.
        assertFalse(me.method_6059(class_1294.field_5925));

        me.method_6092(new class_1293(class_1294.field_5925, 3600, 0, false, true, true));
        client.method_1574();
        // The removal leaves this night vision alone: it is visible with its icon shown (the last
        // two flags), so it is not taken for the mod's own.
        assertTrue(me.method_6059(class_1294.field_5925), "a potion's night vision, icon shown, stays");
    }

    @Test
    void forcedOptionsAreSetBackEveryTickWhileTheirFlagsAreOn() {
        class_310 client = join();
        class_315 options = client.field_1690;
        PriceTracker.noHurtCam = true;
        PriceTracker.noDynamicFov = true;
        client.method_1574();
        // Each tick with the flags on forces these three options to false, 0 and 0.
        assertEquals(List.of(false, 0.0, 0.0), List.of(options.method_42448().method_41753(),
                options.method_42454().method_41753(), options.method_42453().method_41753()));

        PriceTracker.noHurtCam = false;
        PriceTracker.noDynamicFov = false;
        options.method_42448().method_41748(true);
        options.method_42454().method_41748(1.0);
        client.method_1574();
        // With the flags off, the values the user sets survive a tick.
        assertEquals(List.of(true, 1.0), List.of(options.method_42448().method_41753(), options.method_42454().method_41753()));
    }

    @Test
    void friendCritShowsTheCountAndLogsItEachMinute() throws IOException {
        class_310 client = join();
        PriceTracker.enableFriendCrit = true;
        PriceTracker.armorHud = false;
        PriceTracker.friendCritCount = 3;
        class_332 hud = new class_332();
        client.field_1705.method_1753(hud, null);
        // Armour HUD is off, so the FriendCrit box and its count are the only things drawn.
        assertEquals(List.of("fill 10,10,98,26 88000000", "text FriendCrit: 3 15,14 FFFF3333"), hud.drawn);

        Path log = FabricLoader.getInstance().getGameDir().resolve("friend_crits.txt");
        Files.deleteIfExists(log);
        // Runs up to 1200 ticks, one minute at 20 ticks a second, stopping once the log file
        // appears.
        for (int tick = 0; tick < 1200 && !Files.exists(log); tick++) client.method_1574();
        assertTrue(Files.readString(log).endsWith("Критов по друзьям за 1 минуту: 3\n"));
        // Writing the log resets the count.
        assertEquals(0, PriceTracker.friendCritCount);

        Files.delete(log);
        PriceTracker.friendCritCount = 2;
        for (int tick = 0; tick < 1199; tick++) client.method_1574();
        // The timer restarted when the last log was written, so 1199 more ticks write nothing.
        assertFalse(Files.exists(log), "nothing before the minute is up");
        client.method_1574();
        // The 1200th tick writes the new count. endsWith allows earlier lines in the file.
        assertTrue(Files.readString(log).endsWith("Критов по друзьям за 1 минуту: 2\n"));
        PriceTracker.enableFriendCrit = false;
        // Flags set back for later tests.
        PriceTracker.armorHud = true;
    }

    @Test
    void armorHudStacksWornItemsWithoutGaps() {
        class_310 client = join();
        class_746 me = client.field_1724;
        PriceTracker.enableFriendCrit = false;
        PriceTracker.armorHud = true;
        me.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8267));
        me.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8570));
        me.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8802));
        class_332 hud = new class_332();
        client.field_1705.method_1753(hud, null);
        // Head, legs and main hand are filled while chest and feet are empty. The three items
        // stack 16 pixels apart from y = 90 with no row left for empty slots, and each draws an
        // item then its overlay.
        assertEquals(List.of("item leather_helmet 5,90", "overlay leather_helmet 5,90",
                "item leather_leggings 5,106", "overlay leather_leggings 5,106",
                "item diamond_sword 5,122", "overlay diamond_sword 5,122"), hud.drawn);
    }
}
