// Stand-in for Minecraft's HandledScreen (intermediary class_465): a container screen.
package net.minecraft;

public abstract class class_465 extends class_437 {
    protected class_465(class_2561 title) {
        super(title);
    }

    /**
     * Draws no slots or items, unlike the game's container screen.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
