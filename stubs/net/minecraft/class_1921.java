// Stand-in for Minecraft's RenderLayer (intermediary class_1921): a layer drawing one texture, made by
// static functions from texture to layer as the game's entity layers are, the solid one declared first.
package net.minecraft;

import java.util.function.Function;

public class class_1921 {
    public final class_2960 texture;
    public final boolean translucent;
    private static final Function<class_2960, class_1921> ENTITY_SOLID = texture -> new class_1921(texture, false);
    private static final Function<class_2960, class_1921> ENTITY_TRANSLUCENT = texture -> new class_1921(texture, true);

    private class_1921(class_2960 texture, boolean translucent) {
        this.texture = texture;
        this.translucent = translucent;
    }

    /** The entity-translucent layer for a texture. */
    public static class_1921 method_23580(class_2960 texture) {
        return ENTITY_TRANSLUCENT.apply(texture);
    }
}
