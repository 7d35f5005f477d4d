// Stand-in for Fabric API's KeyBindingHelper: keeps the mod's key bindings beside the game's options.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        // Accepts duplicates, unlike Fabric API, which throws.
        REGISTERED.add(keyBinding);
        return keyBinding;
    }

    /** What the stand-in's key options list shows: every binding registered here, in order. */
    public static List<class_304> registered() {
        return Collections.unmodifiableList(REGISTERED);
    }
}
