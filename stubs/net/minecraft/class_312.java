// Stand-in for Minecraft's Mouse (intermediary class_312): scrolling that reaches the game adds up here.
package net.minecraft;

public class class_312 {
    public double scrolled;

    public void method_1598(long window, double horizontal, double vertical) {
        // Only adds up vertical scroll, while the game passes it to the screen or hotbar.
        scrolled += vertical;
    }
}
