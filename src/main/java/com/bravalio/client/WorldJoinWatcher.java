/*
 * Opens JoinAnimationScreen once per world. checked is cleared on any tick where field_1687 is
 * null and set on the first tick it is non-null, so later ticks skip the body until field_1687 is
 * null again.
 */
package com.bravalio.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

@Environment(EnvType.CLIENT)
public class WorldJoinWatcher {

    private static boolean checked = false;

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 == null) { checked = false; return; }
            if (checked) return;
            checked = true;

            if (ModSettings.get().joinAnimEnabled) {
                boolean isServer = !client.method_1542();
                // Returning here also skips the block below, so with method_1542 false and
                // joinAnimShowInServers off no screen is opened.
                if (isServer && !ModSettings.get().joinAnimShowInServers) return;
                client.method_1507(new JoinAnimationScreen());
            }

            if (ModSettings.get().joinAnimEnabled) {
                client.method_1507(new JoinAnimationScreen());
            }
        });
    }
}
