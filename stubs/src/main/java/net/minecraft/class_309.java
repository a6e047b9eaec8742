// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the keyboard handler, called by GLFW's key and character
// callbacks. With a screen open, keys go to the screen; otherwise they press key bindings, and F1
// hides the HUD.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) {
        this.client = client;
    }

    public void onKey(long window, int key, int scancode, int action, int modifiers) {
        if (action == GLFW.GLFW_RELEASE) class_304.setKeyPressed(key, false);
        if (client.field_1755 != null) {
            if (action != GLFW.GLFW_RELEASE) client.field_1755.method_25404(key, scancode, modifiers);
            return;
        }
        if (action == GLFW.GLFW_PRESS) {
            if (key == GLFW.GLFW_KEY_F1) client.field_1690.field_1842 = !client.field_1690.field_1842;
            class_304.setKeyPressed(key, true);
            class_304.onKeyPressed(key);
        }
    }

    public void onChar(long window, int codePoint, int modifiers) {
        if (client.field_1755 != null) client.field_1755.method_25400((char) codePoint, modifiers);
    }
}
