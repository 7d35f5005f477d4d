// Stand-in for Minecraft's BossBarHud (intermediary class_337).
package net.minecraft;

public class class_337 {
    /**
     * Records a marker instead of drawing each boss bar.
     */
    public void method_1796(class_332 context) {
        context.drawn.add("boss bars");
    }
}
