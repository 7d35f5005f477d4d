// Stand-in for Minecraft's DrawContext (intermediary class_332): records each draw as a line of text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d,%d,%d %08X", x1, y1, x2, y2, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add("item " + stack + " " + x + "," + y);
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        drawn.add("overlay " + stack + " " + x + "," + y);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored here, while the game's DrawContext draws a drop shadow under
        // the text when it is true.
        drawn.add(String.format("text %s %d,%d %08X", text, x, y, color));
        return x + textRenderer.method_1727(text);
    }
}
