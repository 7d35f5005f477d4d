// Stand-in for Minecraft's Text (intermediary class_2561): a component with content, style and siblings.
package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.List;

public interface class_2561 extends Message {
    class_7417 method_10851();

    List<class_2561> method_10855();

    class_2583 method_10866();

    /** A new component with this content only: no style, no siblings. */
    default class_5250 method_27662() {
        return new class_5250(method_10851());
    }

    static class_5250 method_43470(String string) {
        return new class_5250(new class_8828(string));
    }

    static class_5250 method_43473() {
        return new class_5250(new class_8828(""));
    }

    /** The content's text followed by every sibling's, depth first. */
    @Override
    default String getString() {
        StringBuilder text = new StringBuilder();
        // Other content, such as translations, adds no text here, unlike in the game.
        if (method_10851() instanceof class_8828 plain) text.append(plain.string());
        for (class_2561 sibling : method_10855()) text.append(sibling.getString());
        return text.toString();
    }
}
