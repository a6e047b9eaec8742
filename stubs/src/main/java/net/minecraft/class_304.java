// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a key binding. Each key holds the binding made last for
// it; the keyboard handler presses and releases it while no screen is open.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> KEY_TO_BINDINGS = new HashMap<>();

    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        KEY_TO_BINDINGS.put(code, this);
    }

    public boolean method_1434() {
        return pressed;
    }

    /** True once for every press since it was last asked. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    static void setKeyPressed(int code, boolean pressed) {
        class_304 binding = KEY_TO_BINDINGS.get(code);
        if (binding != null) binding.pressed = pressed;
    }

    static void onKeyPressed(int code) {
        class_304 binding = KEY_TO_BINDINGS.get(code);
        if (binding != null) binding.timesPressed++;
    }

    static void unpressAll() {
        for (class_304 binding : KEY_TO_BINDINGS.values()) binding.pressed = false;
    }
}
