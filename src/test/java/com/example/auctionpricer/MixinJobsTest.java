/*
 * Tests the game hooks that PriceTracker's flags switch on and off: the friend-attack count, dyed
 * armour on listed players, gradient nametags, logos over nameplates, HUD and camera hiders,
 * effect and particle filters, hand sway and zoom. Each test gets a fresh client with empty lists
 * from PriceTrackerTest.join. It then sets static flags, calls one game method and checks a
 * recorded effect: a counter, an item stack, a text style, a render queue, a list of drawn entries
 * or a particle list. The flags are static and shared with the other tests, so several tests set
 * back at their end the flags they turned on. assertThemeLetters, collectColoured and renderLabel
 * are the shared checks; PriceTrackerTest uses none of them.
 */
package com.example.auctionpricer;

import static com.example.auctionpricer.PriceTrackerTest.join;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10017;
import net.minecraft.class_10055;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_337;
import net.minecraft.class_3937;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.class_703;
import net.minecraft.class_727;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_897;
import net.minecraft.class_9334;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * JUnit's own call is skipped. InGame runs the method on a copy of this class loaded by the game's
 * class loader, so the hooks under test are active.
 */
@ExtendWith(InGame.class)
class MixinJobsTest {

    /**
     * A particle the filters should keep. It is the control in the particle test: it survives both
     * the block filter and the smoke filter.
     */
    static class FlameParticle extends class_703 {}

    @Test
    void attacksOnFriendsAreCounted() {
        class_310 client = join();
        PriceTracker.friends.add("steve");
        PriceTracker.enemies.add("bob");
        // The display name carries a colour code and capitals, yet the first round counts it
        // against the list entry "steve". So the lookup must remove formatting and compare
        // case-insensitively.
        class_742 steve = new class_742("§aSTEVE");
        class_742 bob = new class_742("Bob");
        PriceTracker.enableFriendCrit = true;
        PriceTracker.friendCritCount = 0;
        client.field_1761.method_2918(client.field_1724, steve);
        client.field_1761.method_2918(client.field_1724, bob);
        // One attack on a friend and one on an enemy give exactly one count.
        assertEquals(1, PriceTracker.friendCritCount);

        PriceTracker.isEnemyFaction = true;
        client.field_1761.method_2918(client.field_1724, steve);
        client.field_1761.method_2918(client.field_1724, bob);
        // Same two attacks with the faction flag on: the count rises by one, not two.
        assertEquals(2, PriceTracker.friendCritCount, "in enemy-faction mode enemies count");

        PriceTracker.isEnemyFaction = false;
        PriceTracker.enableFriendCrit = false;
        client.field_1761.method_2918(client.field_1724, steve);
        // With FriendCrit off, an attack on a friend no longer counts.
        assertEquals(2, PriceTracker.friendCritCount);
    }

    @Test
    void listedPlayersWearDyedLeatherInTheSlotsSwitchedOn() {
        class_310 client = join();
        PriceTracker.enemies.add("bob");
        PriceTracker.friends.add("alex");
        // The local player's name is put on the friends list, so the last assertion shows it is
        // left out for being the local player, not for being unlisted.
        PriceTracker.friends.add("me");
        PriceTracker.isEnemyFaction = false;
        PriceTracker.enemyChest = PriceTracker.friendChest = true;
        PriceTracker.enemyHelmet = false;
        class_742 bob = new class_742("Bob");
        class_1799 realHelmet = new class_1799(class_1802.field_8267);
        bob.method_5673(class_1304.field_6169, realHelmet);

        class_1799 chest = bob.method_6118(class_1304.field_6174);
        assertEquals(class_1802.field_8577, chest.method_7909());
        // Enemies get red and friends green, compared as 0xRRGGBB from the dyed-colour component.
        assertEquals(0xFF0000, chest.method_58694(class_9334.field_49644).rgb());
        // A new stack is built on each call, so a caller changing one stack cannot alter what
        // later calls return.
        assertNotSame(chest, bob.method_6118(class_1304.field_6174), "a fresh stack each call");
        // With the helmet slot switched off, the player's real item is returned as the same
        // object.
        assertSame(realHelmet, bob.method_6118(class_1304.field_6169), "slot switched off");
        assertEquals(0x00FF00, new class_742("Alex").method_6118(class_1304.field_6174).method_58694(class_9334.field_49644).rgb());
        assertTrue(new class_742("Carl").method_6118(class_1304.field_6174).method_7960(), "unlisted");
        assertTrue(client.field_1724.method_6118(class_1304.field_6174).method_7960(), "the local player");
    }

    /** Every coloured letter of text lies between the theme's two colours, channel by channel. */
    static void assertThemeLetters(PriceTracker.GradientTheme theme, String name, class_2561 text) {
        List<class_2561> letters = new ArrayList<>();
        collectColoured(text, letters);
        // Joining the coloured parts must give exactly the name, so only the name's letters may
        // carry a colour.
        assertEquals(name, letters.stream().map(class_2561::getString).reduce("", String::concat));
        for (class_2561 letter : letters) {
            // Shifts 0, 8 and 16 check blue, green and red; alpha is not checked. If the theme's
            // green is 0x20 in c1 and 0x80 in c2, each letter's green must lie in 0x20..0x80, in
            // either order.
            for (int shift = 0; shift <= 16; shift += 8) {
                int c = (letter.method_10866().color >> shift) & 0xFF, a = (theme.c1 >> shift) & 0xFF, b = (theme.c2 >> shift) & 0xFF;
                assertTrue(c >= Math.min(a, b) && c <= Math.max(a, b), letter.getString() + " is off the theme");
            }
        }
    }

    static void collectColoured(class_2561 text, List<class_2561> letters) {
        // Pre-order walk: the node, then each sibling subtree in turn. This keeps the text order,
        // which the concatenation check in assertThemeLetters depends on.
        if (text.method_10866().color != null) letters.add(text);
        for (class_2561 sibling : text.method_10855()) collectColoured(sibling, letters);
    }

    @Test
    void listedPlayersNamesTakeTheirListsGradient() {
        join();
        PriceTracker.friends.add("alex");
        PriceTracker.enemies.add("bob");
        // The asserts below fix the mapping: index 1 gives BLUE_AQUA and index 2 gives RED_GOLD.
        PriceTracker.friendThemeIndex = 1;
        PriceTracker.enemyThemeIndex = 2;
        assertThemeLetters(PriceTracker.GradientTheme.BLUE_AQUA, "Alex", new class_742("Alex").method_5476());
        assertThemeLetters(PriceTracker.GradientTheme.RED_GOLD, "Bob", new class_742("Bob").method_5476());
        class_2561 carl = new class_742("Carl").method_5476();
        assertEquals("Carl", carl.getString());
        // An unlisted name is left without any colour, not given a default one.
        assertNull(carl.method_10866().color);

        class_2561 decorated = class_2561.method_43470("[VIP] Alex!").method_10852(class_2561.method_43470(" ★"));
        // The lower-case list name still finds "Alex" inside the decorated text and its sibling.
        class_2561 coloured = NametagColorManager.applySmartColor(decorated, "alex", PriceTracker.GradientTheme.GREEN_LIME);
        // Only the letters of the name change; the prefix, punctuation and sibling text stay.
        assertEquals("[VIP] Alex! ★", coloured.getString(), "the rest of the text and the siblings stay");
        assertThemeLetters(PriceTracker.GradientTheme.GREEN_LIME, "Alex", coloured);
    }

    @Test
    void themeIndexOutOfRangeInTheConfigStillColoursNames() throws IOException {
        join();
        PriceTracker.friends.add("alex");
        PriceTracker.enemies.add("bob");
        // Writes indices past both ends of the theme list straight into the config file before
        // reloading.
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("auctionpricer.json"),
                "{\"friendThemeIndex\": 7, \"enemyThemeIndex\": -1}");
        PriceTracker.loadConfig();
        // Compared against byIndex for the same raw index, so the nametag must map out-of-range
        // indices the way byIndex does.
        assertThemeLetters(PriceTracker.GradientTheme.byIndex(7), "Alex", new class_742("Alex").method_5476());
        assertThemeLetters(PriceTracker.GradientTheme.byIndex(-1), "Bob", new class_742("Bob").method_5476());
    }

    @Test
    void logoDrawnOverListedPlayersNameplates() {
        join();
        PriceTracker.friends.add("alex");
        PriceTracker.enemies.add("bob");
        PriceTracker.showFriendLogo = PriceTracker.showEnemyAntiLogo = true;
        class_11659 friend = renderLabel(new class_10055(), "Alex");
        assertEquals("textures/logo.png", friend.layers.get(0).texture.method_12832());
        assertTrue(friend.layers.get(0).translucent, "the entity-translucent layer");
        // The logo is one quad. The centre below is the mean of its four corners.
        assertEquals(4, friend.vertices.size());
        Vector3f centre = friend.vertices.stream().reduce(new Vector3f(), (sum, v) -> sum.add(v, new Vector3f())).div(4);
        assertEquals(0.75f, centre.x, 1e-4f);
        // Placed 0.5 above the height renderLabel gives the state.
        assertEquals(1.8f + 0.5f, centre.y, 1e-4f, "above the state's height");
        assertEquals("textures/antilogo.png", renderLabel(new class_10055(), "Bob").layers.get(0).texture.method_12832());

        // Both a name on no list and a non-player state with a friend's name leave the queue
        // without logo layers.
        assertTrue(renderLabel(new class_10055(), "Carl").layers.isEmpty(), "unlisted");
        assertTrue(renderLabel(new class_10017(), "Alex").layers.isEmpty(), "not a player");
        PriceTracker.showFriendLogo = false;
        assertTrue(renderLabel(new class_10055(), "Alex").layers.isEmpty(), "friend logo off");
        // Set back because the flag is shared with later tests.
        PriceTracker.showFriendLogo = true;
    }

    /** Renders a label for the state through an entity renderer; the matrices must come back as given. */
    static class_11659 renderLabel(class_10017 state, String name) {
        state.displayName = class_2561.method_43470(name);
        // Fixed height, so the vertical offset checked in the logo test is known.
        state.height = 1.8f;
        class_4587 matrices = new class_4587();
        class_11659 queue = new class_11659();
        new class_897<class_1297, class_10017>().method_3936(state, matrices, queue, new class_12075());
        assertEquals(List.of(state.displayName), queue.labels, "the name label itself is still drawn");
        // Any push made for the logo must be popped, and the top transform must be back to
        // identity, or these two checks fail.
        assertTrue(matrices.method_22911());
        assertEquals(new Matrix4f(), matrices.method_23760().method_23761());
        return queue;
    }

    @Test
    void hidersSkipWhatTheirFlagsHide() {
        class_310 client = join();
        class_746 me = client.field_1724;
        // Runs with each flag on, then off. The off round goes last and leaves these flags false
        // for later tests.
        for (boolean on : new boolean[] {true, false}) {
            PriceTracker.noBossbar = on;
            PriceTracker.noPortal = PriceTracker.noNausea = PriceTracker.noPumpkin = on;
            class_332 context = new class_332();
            new class_337().method_1796(context);
            class_329 hud = client.field_1705;
            hud.method_1746(context, 1.0f);
            hud.method_61980(context, 1.0f);
            hud.method_31977(context, class_2960.method_60655("minecraft", "textures/misc/pumpkinblur.png"), 1.0f);
            hud.method_31977(context, class_2960.method_60655("minecraft", "textures/misc/powder_snow_outline.png"), 1.0f);
            List<String> all = List.of("boss bars", "portal overlay", "nausea overlay",
                    "overlay minecraft:textures/misc/pumpkinblur.png", "overlay minecraft:textures/misc/powder_snow_outline.png");
            // With the flags on, only the powder-snow overlay (the fifth entry) is drawn. The
            // pumpkin overlay is hidden, the powder-snow one is not.
            assertEquals(on ? all.subList(4, 5) : all, context.drawn);

            PriceTracker.noHurtCam = on;
            class_4587 matrices = new class_4587();
            client.field_1773.method_3198(matrices, 1.0f);
            client.field_1773.method_3186(matrices, 1.0f);
            // Hurt tilt and bobbing are both skipped when on, leaving the identity matrix. When
            // off, at least one of them changes it.
            assertEquals(on, new Matrix4f().equals(matrices.method_23760().method_23761()), "hurt tilt and bobbing");

            PriceTracker.noBlindness = on;
            me.method_6092(new class_1293(class_1294.field_5919, 100, 0, false, true, true));
            me.method_6092(new class_1293(class_1294.field_38092, 100, 0, false, true, true));
            me.method_6092(new class_1293(class_1294.field_5916, 100, 0, false, true, true));
            // One flag covers all three effects: none sticks when on, and all three stick when
            // off.
            assertEquals(List.of(!on, !on, !on), List.of(me.method_6059(class_1294.field_5919),
                    me.method_6059(class_1294.field_38092), me.method_6059(class_1294.field_5916)));

            PriceTracker.noHolograms = on;
            class_897<class_1297, class_10017> renderer = new class_897<>();
            // Only the armour-stand label is hidden; the player's label is drawn either way.
            assertEquals(List.of(!on, true), List.of(renderer.method_3921(new class_1531("stand"), 1.0), renderer.method_3921(me, 1.0)));
        }
        // Checks by method name that the container-screen hook was applied, since nothing here
        // renders a container screen.
        assertTrue(Arrays.stream(class_465.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("killBackground")),
                "the container background hook is applied");
    }

    @Test
    void particleFiltersDropBlockAndSmokeParticles() {
        class_310 client = join();
        PriceTracker.noBlockParticles = true;
        PriceTracker.noSmoke = false;
        List<class_703> particles = List.of(new class_727(), new class_3937(), new FlameParticle());
        particles.forEach(client.field_1713::method_3058);
        // The block filter removes the first particle only.
        assertEquals(particles.subList(1, 3), client.field_1713.particles);

        // Cleared so the second round starts from an empty manager.
        client.field_1713.particles.clear();
        PriceTracker.noBlockParticles = false;
        PriceTracker.noSmoke = true;
        particles.forEach(client.field_1713::method_3058);
        // The smoke filter removes the second particle only.
        assertEquals(List.of(particles.get(0), particles.get(2)), client.field_1713.particles);
        PriceTracker.noSmoke = false;
    }

    @Test
    void handDrawnWithoutSwayThenRotationRestored() {
        class_746 me = join().field_1724;
        class_757 renderer = class_310.method_1551().field_1773;
        me.field_6031 = 90.0f;
        me.field_5965 = 30.0f;
        PriceTracker.noItemSway = true;
        renderer.method_3172(new class_4184(), 0.5f, new Matrix4f());
        // With sway off, the hand is drawn with the current rotation instead of one interpolated
        // from the previous one.
        assertEquals(List.of(90.0f, 30.0f), List.of(renderer.handYaw, renderer.handPitch));
        // The previous-rotation fields are set only for the hand draw and then restored to their
        // old value, 0.
        assertEquals(List.of(0.0f, 0.0f), List.of(me.field_5982, me.field_6004), "restored after the hand");

        PriceTracker.noItemSway = false;
        renderer.method_3172(new class_4184(), 0.5f, new Matrix4f());
        // With sway on at tick delta 0.5: 0 + (90 − 0)·0.5 = 45 and 0 + (30 − 0)·0.5 = 15.
        assertEquals(List.of(45.0f, 15.0f), List.of(renderer.handYaw, renderer.handPitch));
    }

    @Test
    void zoomKeyDividesTheFieldOfView() {
        class_757 renderer = join().field_1773;
        PriceTracker.targetZoomDivisor = 4.0;
        PriceTracker.zoomKey.method_23481(true);
        // FOV 70 divided by the target 4 gives 17.5. Here the current divisor reaches the target
        // in a single call.
        assertEquals(70.0f / 4, renderer.method_3196(new class_4184(), 1.0f, true), 1e-4f);
        assertEquals(4.0, PriceTracker.currentZoomDivisor);
        PriceTracker.zoomKey.method_23481(false);
        assertEquals(70.0f, renderer.method_3196(new class_4184(), 1.0f, true));
        // On release the divisor returns to 1, so the FOV is back to 70.
        assertEquals(1.0, PriceTracker.currentZoomDivisor);
    }

    @Test
    void zoomKeyTakesTheScrollWheel() {
        class_310 client = join();
        PriceTracker.zoomKey.method_23481(true);
        PriceTracker.targetZoomDivisor = 4.0;
        client.field_1729.method_1598(0L, 0.0, 1.0);
        // One step up from 4 gives 5.
        assertEquals(5.0, PriceTracker.targetZoomDivisor, 1e-9);
        client.field_1729.method_1598(0L, 0.0, -2.0);
        // Scrolling −2 from 5 gives 4, one step down, so the amount's sign sets the step, not its
        // size.
        assertEquals(4.0, PriceTracker.targetZoomDivisor, 1e-9);
        PriceTracker.targetZoomDivisor = 45.0;
        client.field_1729.method_1598(0L, 0.0, 1.0);
        // From 45, a step up stops at 50, the upper bound.
        assertEquals(50.0, PriceTracker.targetZoomDivisor, 1e-9);
        PriceTracker.targetZoomDivisor = 1.1;
        client.field_1729.method_1598(0L, 0.0, -1.0);
        // From 1.1, a step down stops at 1.0, the lower bound.
        assertEquals(1.0, PriceTracker.targetZoomDivisor, 1e-9);
        assertEquals(0.0, client.field_1729.scrolled, "the game gets no scroll while zooming");

        PriceTracker.zoomKey.method_23481(false);
        client.field_1729.method_1598(0L, 0.0, 1.0);
        assertEquals(1.0, client.field_1729.scrolled);
        // Once the key is released, scrolling reaches the game and leaves the zoom target alone.
        assertEquals(1.0, PriceTracker.targetZoomDivisor, 1e-9);
    }
}
