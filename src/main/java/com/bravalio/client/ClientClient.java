/*
 * Sets up client-side features at startup: loads ModSettings before the feature classes register,
 * adds HudFade's tick to the end-of-tick event, and registers a menu key. A per-tick check opens
 * ModMenuScreen only while client.field_1755 is null. WorldJoinWatcher is started last.
 */
package com.bravalio.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class ClientClient implements ClientModInitializer {

    public static boolean played = false;

    @Override
    public void onInitializeClient() {
        ModSettings.load();
        ZoomMod.register();
        TotemUtils.register();
        HudRenderer.register();
        ToggleSprint.register();
        LightingMod.register();
        ClientTickEvents.END_CLIENT_TICK.register(HudFade::tick);
        // The returned binding is captured by the tick lambda below, which polls it once per
        // client tick.
        class_304 menuKey =
                KeyBindingHelper.registerKeyBinding(new class_304(
                        "key.client.menu",
                        class_3675.class_307.field_1668,
                        344, // right shift
                        "category.client"
                ));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (menuKey.method_1436() && client.field_1755 == null) {
                client.method_1507(new ModMenuScreen());
            }
        });

        WorldJoinWatcher.init();
    }
}
