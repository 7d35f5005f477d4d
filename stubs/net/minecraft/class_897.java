// Stand-in for Minecraft's EntityRenderer (intermediary class_897): every entity has a label, and
// rendering submits the state's name label to the queue.
package net.minecraft;

public class class_897<T extends class_1297, S extends class_10017> {
    /**
     * Always true, with no frustum check here.
     */
    public boolean method_3921(T entity, double squaredDistanceToCamera) {
        return true;
    }

    public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        if (state.displayName != null) queue.labels.add(state.displayName);
    }
}
