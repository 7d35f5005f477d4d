// Stand-in for Minecraft's OrderedRenderCommandQueue (intermediary class_11659): records the labels
// submitted and the vertices written through the buffer it hands out for a layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_11659 {
    public final List<class_2561> labels = new ArrayList<>();
    public final List<class_1921> layers = new ArrayList<>();
    public final List<Vector3f> vertices = new ArrayList<>();

    public class_4588 getBuffer(class_1921 layer) {
        layers.add(layer);
        // Only positions are kept, each transformed by the matrix; colour, texture coordinates,
        // overlay, light and normal are dropped, while the game's buffers write every one into the
        // vertex.
        return new class_4588() {
            @Override
            public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                vertices.add(matrix.transformPosition(new Vector3f(x, y, z)));
                return this;
            }

            @Override
            public class_4588 method_1336(int red, int green, int blue, int alpha) {
                return this;
            }

            @Override
            public class_4588 method_22913(float u, float v) {
                return this;
            }

            @Override
            public class_4588 method_22922(int overlay) {
                return this;
            }

            @Override
            public class_4588 method_60803(int light) {
                return this;
            }

            @Override
            public class_4588 method_22914(float x, float y, float z) {
                return this;
            }
        };
    }
}
