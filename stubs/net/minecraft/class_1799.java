// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item with its data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null);

    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) {
        this.item = item == null ? null : item.method_8389();
    }

    /**
     * Empty only when there is no item; the game's stack is also empty for air or a count of zero.
     */
    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : item.toString();
    }
}
