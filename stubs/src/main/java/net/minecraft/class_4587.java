// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the matrix stack that GUI drawing is transformed by.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().method_23761())));
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        stack.peek().method_23761().translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        stack.peek().method_23761().scale(x, y, z);
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    /**
     * Entries here hold only a position matrix; vanilla's also carry a normal matrix that scaling
     * updates.
     */
    public static final class class_4665 {
        private final Matrix4f position;

        class_4665(Matrix4f position) {
            this.position = position;
        }

        public Matrix4f method_23761() {
            return position;
        }
    }
}
