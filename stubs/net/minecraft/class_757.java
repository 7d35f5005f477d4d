// Stand-in for Minecraft's GameRenderer (intermediary class_757): the camera effects and the hand,
// applied to the matrices given or recorded, and the field of view taken from the options.
package net.minecraft;

import org.joml.Matrix4f;

public class class_757 {
    private final class_4184 camera = new class_4184();
    /** The player rotation that the last hand render swayed the hand by. */
    public float handYaw;
    public float handPitch;

    public class_4184 method_19418() {
        return camera;
    }

    /** The hand follows the rotation between the previous and the current frame. */
    public void method_3172(class_4184 camera, float tickDelta, Matrix4f positionMatrix) {
        class_746 player = class_310.method_1551().field_1724;
        handYaw = player.field_5982 + (player.method_36454() - player.field_5982) * tickDelta;
        handPitch = player.field_6004 + (player.method_36455() - player.field_6004) * tickDelta;
    }

    public void method_3186(class_4587 matrices, float tickDelta) {
        matrices.method_46416(0.0f, -0.05f, 0.0f);
    }

    public void method_3198(class_4587 matrices, float tickDelta) {
        matrices.method_22907(class_7833.field_40718.rotationDegrees(14.0f));
    }

    /**
     * Returns the option unchanged, while the game also scales it for movement and water.
     */
    public float method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return class_310.method_1551().field_1690.method_41808().method_41753().floatValue();
    }
}
