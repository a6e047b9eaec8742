// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a buffer of textured vertices, positions already transformed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 {
    private final List<float[]> vertices = new ArrayList<>();

    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(new Vector3f(x, y, z));
        vertices.add(new float[]{p.x, p.y, 0f, 0f});
        return this;
    }

    public class_287 method_22913(float u, float v) {
        float[] last = vertices.get(vertices.size() - 1);
        last[2] = u;
        last[3] = v;
        return this;
    }

    public class_9801 method_60800() {
        return new class_9801(List.copyOf(vertices));
    }
}
