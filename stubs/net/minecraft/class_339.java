// Stand-in for Minecraft's ClickableWidget (intermediary class_339): a widget with a place and a label.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Always draws a grey box and a label, while the game's widget skips hidden widgets and
        // draws hovered ones differently.
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        context.method_51433(class_310.method_1551().field_1772, message.getString(), x + 4, y + 6, 0xFFFFFFFF, true);
    }
}
