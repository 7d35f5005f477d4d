// Stand-in for Minecraft's KeyBinding (intermediary class_304): a key held or pressed, counting presses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<class_3675.class_306, class_304> KEY_TO_BINDINGS = new HashMap<>();

    private final String translationKey;
    private final class_3675.class_306 defaultKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.defaultKey = type.method_1447(code);
        KEY_TO_BINDINGS.put(defaultKey, this);
    }

    /** A key went down: the binding on it counts one more press. */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = KEY_TO_BINDINGS.get(key);
        if (binding != null) binding.timesPressed++;
    }

    public boolean method_1434() {
        return pressed;
    }

    /** Takes one counted press, if any. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public class_3675.class_306 method_1429() {
        return defaultKey;
    }

    public String method_1431() {
        return translationKey;
    }

    /** The category a key binding is listed under in the controls screen. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
