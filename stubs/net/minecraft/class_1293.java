// Stand-in for Minecraft's StatusEffectInstance (intermediary class_1293): an effect with its flags.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private final boolean showIcon;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        // Duration, amplifier, ambient and particles are dropped here, though the game's instance
        // keeps them.
        this.type = type;
        this.showIcon = showIcon;
    }

    public class_6880<class_1291> method_5579() {
        return type;
    }

    public boolean method_5592() {
        return showIcon;
    }
}
