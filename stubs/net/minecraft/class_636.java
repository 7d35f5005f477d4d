// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636).
package net.minecraft;

public class class_636 {
    /** The game sends the attack to the server here; the stand-in has no server, so nothing follows. */
    public void method_2918(class_1657 player, class_1297 target) {
    }
}
