/*
 * Keeps Night Vision on the player while the lighting setting is on, and lets a configured key
 * toggle that setting. On each tick the key is polled directly through GLFW and acted on only when
 * it goes down, and the new state is saved at once.
 */
package com.bravalio.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class LightingMod {
    private static boolean prevHotkey = false;

    public static void register() {
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            ModSettings s = ModSettings.get();

            // A negative hotkey means none is set. While any screen is open, the key is ignored
            // and prevHotkey keeps its last value.
            if (client.field_1755 == null && s.lightingHotkey >= 0) {
                boolean down = GLFW.glfwGetKey(
                        class_310.method_1551().method_22683().method_4490(),
                        s.lightingHotkey) == GLFW.GLFW_PRESS;
                // Toggling only when the key goes from up to down stops a held key from flipping
                // the setting on every tick.
                if (down && !prevHotkey) {
                    s.lightingEnabled = !s.lightingEnabled;
                    ModSettings.save();
                }
                prevHotkey = down;
            }

            if (s.lightingEnabled) {
                class_1293 effect = client.field_1724.method_6112(class_1294.field_5925);
                // The effect is re-added at 300 whenever fewer than 220 remain, so it is refreshed
                // long before it runs out.
                if (effect == null || effect.method_5584() < 220) {
                    client.field_1724.method_6092(new class_1293(
                            class_1294.field_5925, 300, 0, false, false, false));
                }
            } else {
                // Only the icon-less effect given above is removed; Night Vision from a potion, a
                // beacon or the server shows its icon and stays.
                if (client.field_1724.method_6059(class_1294.field_5925)
                        && !client.field_1724.method_6112(class_1294.field_5925).method_5592())
                    client.field_1724.method_6016(class_1294.field_5925);
            }
        });
    }
}
