/*
 * Keeps a sprint toggle that flips on each fresh press of the field_1867 keybinding or of the
 * configured GLFW hotkey, read at the start of every client tick, and passes the result to
 * field_1724.method_5728 each tick. The two prev flags hold the previous tick's key state, so a
 * held key flips the toggle only once. Turning toggleSprintEnabled off clears the toggle, so
 * re-enabling always starts with sprint off.
 */
package com.bravalio.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ToggleSprint {

    public static boolean sprintToggled = false;
    private static boolean prevSprintKey   = false;
    private static boolean prevSprintHotkey = false;

    public static void register() {
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            ModSettings s = ModSettings.get();

            if (!s.toggleSprintEnabled) {
                sprintToggled = false;
                return;
            }

            // Detect keybind press (rising edge)
            boolean sprintKeyDown = client.field_1690.field_1867.method_1434();
            if (sprintKeyDown && !prevSprintKey) {
                sprintToggled = !sprintToggled;
            }
            prevSprintKey = sprintKeyDown;

            // The hotkey is polled only with no field_1755 open and a non-negative key code, so
            // keys pressed inside a screen never flip the toggle; prevSprintHotkey keeps its old
            // value while polling is skipped.
            if (client.field_1755 == null && s.toggleSprintHotkey >= 0) {
                boolean hotkeyDown = GLFW.glfwGetKey(
                        class_310.method_1551().method_22683().method_4490(),
                        s.toggleSprintHotkey) == GLFW.GLFW_PRESS;
                if (hotkeyDown && !prevSprintHotkey) {
                    sprintToggled = !sprintToggled;
                }
                prevSprintHotkey = hotkeyDown;
            }

            // Apply: start sprint only when moving forward
            if (sprintToggled
                    && !client.field_1724.method_5715()
                    && client.field_1724.field_3913.field_3905 > 0) {
                client.field_1724.method_5728(true);
            } else {
                // With the toggle enabled, method_5728 is set on every tick either way, so sprint
                // stays off unless the toggle is on, method_5715 is false and field_3905 is
                // positive.
                client.field_1724.method_5728(false);
            }

            // Stop immediately when not moving forward
            if (sprintToggled && client.field_1724.field_3913.field_3905 <= 0) {
                client.field_1724.method_5728(false);
            }
        });
    }
}
