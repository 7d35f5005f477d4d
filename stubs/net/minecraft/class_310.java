// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the one client and its parts.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    public final class_1041 field_1704 = new class_1041();
    public final class_329 field_1705 = new class_329();
    public final class_702 field_1713 = new class_702();
    public class_746 field_1724;
    public final class_312 field_1729 = new class_312();
    public class_437 field_1755;
    public final class_636 field_1761 = new class_636();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return field_1704;
    }

    /**
     * Here null just clears the screen; the game also closes the old screen and, with no world
     * loaded, opens the title screen in place of null.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, field_1704.method_4486(), field_1704.method_4502());
    }

    /** One client tick; Fabric API's END_CLIENT_TICK runs at its end. */
    public void method_1574() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
