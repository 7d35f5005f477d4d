// Stand-in for Minecraft's GameOptions (intermediary class_315): the options the mod reads or forces.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    private final class_7172<Boolean> bobView = new class_7172<>(true);
    private final class_7172<Double> distortionEffectScale = new class_7172<>(1.0);
    private final class_7172<Double> fovEffectScale = new class_7172<>(1.0);
    private final class_7172<Integer> fov = new class_7172<>(70);

    public class_7172<Boolean> method_42448() {
        return bobView;
    }

    public class_7172<Double> method_42453() {
        return distortionEffectScale;
    }

    public class_7172<Double> method_42454() {
        return fovEffectScale;
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }
}
