// Stand-in for Minecraft's AbstractClientPlayerEntity (intermediary class_742): any player the client knows.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(String name) {
        super(name);
    }
}
