// Stand-in for Minecraft's RenderLayer (intermediary class_1921): a layer drawing one texture, made by a
// static function from texture to layer as the game's entity layers are.
package net.minecraft;

import java.util.function.Function;

public class class_1921 {
    public final class_2960 texture;
    private static final Function<class_2960, class_1921> ENTITY_TRANSLUCENT = class_1921::new;

    private class_1921(class_2960 texture) {
        this.texture = texture;
    }
}
