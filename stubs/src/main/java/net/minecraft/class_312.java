// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the mouse handler, called by GLFW's mouse callbacks. Window
// pixels become GUI units; with no screen open the wheel moves the hotbar slot.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_312 {
    private final class_310 client;
    private double x, y;
    private int activeButton = -1;

    public class_312(class_310 client) {
        this.client = client;
    }

    public void onMouseButton(long window, int button, int action, int modifiers) {
        class_437 screen = client.field_1755;
        if (action == GLFW.GLFW_PRESS) activeButton = button;
        else activeButton = -1;
        if (screen == null) return;
        if (action == GLFW.GLFW_PRESS) screen.method_25402(getX(), getY(), button);
        else screen.method_25406(getX(), getY(), button);
    }

    public void onCursorPos(long window, double x, double y) {
        double dx = (x - this.x) / client.method_22683().scale, dy = (y - this.y) / client.method_22683().scale;
        this.x = x;
        this.y = y;
        if (client.field_1755 != null && activeButton != -1) {
            client.field_1755.method_25403(getX(), getY(), activeButton, dx, dy);
        }
    }

    public void method_1598(long window, double horizontal, double vertical) {
        if (client.field_1755 != null) {
            client.field_1755.method_25401(getX(), getY(), horizontal, vertical);
        } else if (client.field_1724 != null) {
            client.field_1724.inventory.scrollInHotbar(vertical);
        }
    }

    public double getX() {
        return x / client.method_22683().scale;
    }

    public double getY() {
        return y / client.method_22683().scale;
    }
}
