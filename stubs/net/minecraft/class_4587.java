// Stand-in for Minecraft's MatrixStack (intermediary class_4587): a stack of JOML matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(method_23760().positionMatrix)));
    }

    public void method_22909() {
        stack.pop();
    }

    /** True when only the base entry is left. */
    public boolean method_22911() {
        return stack.size() == 1;
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        method_23760().positionMatrix.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        method_23760().positionMatrix.scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        method_23760().positionMatrix.rotate(rotation);
    }

    /**
     * Holds only a position matrix, while the game's entry also keeps a normal matrix that push
     * copies and that scale and rotate update.
     */
    public static final class class_4665 {
        private final Matrix4f positionMatrix;

        private class_4665(Matrix4f positionMatrix) {
            this.positionMatrix = positionMatrix;
        }

        public Matrix4f method_23761() {
            return positionMatrix;
        }
    }
}
