/*
 * Holds an alpha eased toward 0 while the HUD-hidden option is set, and toward 1 otherwise.
 */
package com.bravalio.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class HudFade {
    private static float alpha = 1.0f;

    public static float getAlpha() {
        return alpha;
    }

    public static void tick(class_310 client) {
        boolean hidden = client.field_1690.field_1842;

        float target = hidden ? 0.0f : 1.0f;
        // Starting from 1.0 while hidden, this gives 0.95, then 0.9025, and never reaches exactly
        // 0.
        alpha += (target - alpha) * 0.05f; // easing smooth
    }
}
