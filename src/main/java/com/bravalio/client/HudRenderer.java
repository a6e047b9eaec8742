/*
 * Once registered with the HUD render callback, draws up to four text badges each frame: FPS,
 * ping, the sprint toggle state and the zoom state. ModSettings decides which badges appear, where
 * they go and how each is styled. The sprint and zoom labels read the static flags in ToggleSprint
 * and ZoomMod. Every badge goes through drawHudElement, which sizes a background from the text
 * width.
 */
package com.bravalio.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_640;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class HudRenderer {

    public static void register() {
        HudRenderCallback.EVENT.register(HudRenderer::onHudRender);
    }

    private static void onHudRender(class_332 ctx, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Without both a player and a world there is nothing to report.
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Badges follow the game's HUD-hidden option.
        if (client.field_1690.field_1842) return;
        ModSettings s = ModSettings.get();
        boolean isSingleplayer = client.method_1542();

        if (s.fpsEnabled) {
            int fps = client.method_47599();
            String text = fps + " FPS";
            int color;
            if (s.fpsDynamicColor) {
                // With dynamic color, 45 FPS is below 60 but at least 30, so it shows orange; 60
                // and up is green, and under 30 is red.
                color = fps >= 60 ? 0xFF00FF88 : fps >= 30 ? 0xFFFFAA00 : 0xFFFF4444;
            } else {
                // The stored color is treated as RGB; OR-ing in 0xFF000000 makes it fully opaque.
                color = 0xFF000000 | s.fpsTextColor;
            }
            drawHudElement(ctx, client, s.fpsX, s.fpsY, text, color,
                    s.fpsBackground, s.fpsRoundedCorners, s.fpsShadow);
        }

        // Ping is skipped in singleplayer only when the matching option asks for it.
        if (s.pingEnabled && !(s.pingHideInSingleplayer && isSingleplayer)) {
            int ping = getPing(client);
            String text = ping + " ms";
            int color;
            if (s.pingDynamicColor) {
                // Lower ping is better, so these thresholds run the other way from FPS: 79 ms is
                // green and 150 ms is red.
                color = ping < 80 ? 0xFF00FF88 : ping < 150 ? 0xFFFFAA00 : 0xFFFF4444;
            } else {
                color = 0xFF000000 | s.pingTextColor;
            }
            drawHudElement(ctx, client, s.pingX, s.pingY, text, color,
                    s.pingBackground, s.pingRoundedCorners, s.pingShadow);
        }

        if (s.toggleSprintEnabled && s.toggleSprintShowInGui) {
            String text = ToggleSprint.sprintToggled ? "Sprinting (Toggled)" : "Walking";
            int color;
            if (s.toggleSprintDynamicColor) {
                color = ToggleSprint.sprintToggled ? 0xFF00FF88 : 0xFFFFAA00;
            } else {
                color = 0xFF000000 | s.toggleSprintTextColor;
            }
            drawHudElement(ctx, client, s.toggleSprintX, s.toggleSprintY, text, color,
                    s.toggleSprintBackground, s.toggleSprintRoundedCorners, s.toggleSprintShadow);
        }

        if (s.zoomEnabled && s.zoomShowInGui) {
            String text = ZoomMod.isZooming ? "Zooming" : "Normal";
            int color;
            if (s.zoomDynamicColor) {
                color = ZoomMod.isZooming ? 0xFF00FF88 : 0xFFFFAA00;
            } else {
                color = 0xFF000000 | s.zoomTextColor;
            }
            drawHudElement(ctx, client, s.zoomX, s.zoomY, text, color,
                    s.zoomBackground, s.zoomRoundedCorners, s.zoomShadow);
        }
    }

    private static void drawHudElement(class_332 ctx, class_310 client,
                                       int x, int y, String text, int color,
                                       boolean background, boolean rounded, boolean shadow) {
        // The width adds 4 px of padding on each side, matching the text drawn at x+4; the height
        // is fixed at 13.
        int w = client.field_1772.method_1727(text) + 8;
        int h = 13;
        if (background) {
            if (rounded) fillPill(ctx, x, y, w, h, 0xAA000000);
            else ctx.method_25294(x, y, x + w, y + h, 0xAA000000);
        }
        // The shadow is drawn first, one pixel to the right in translucent black, so the main text
        // covers it.
        if (shadow) ctx.method_51433(client.field_1772, text, x + 5, y + 3, 0x88000000, false);
        ctx.method_51433(client.field_1772, text, x + 4, y + 3, color, false);
    }

    private static int getPing(class_310 client) {
        // Returns 0 when there is no network handler or no player-list entry for the player's
        // profile id, so the badge then reads "0 ms".
        if (client.method_1562() == null || client.field_1724 == null) return 0;
        class_640 entry = client.method_1562()
                .method_2871(client.field_1724.method_7334().getId());
        return entry != null ? entry.method_2959() : 0;
    }

    // Rectangle with its 3px corners cut off, approximating rounded corners
    private static void fillPill(class_332 ctx, int x, int y, int w, int h, int color) {
        // For w=40 and h=13, the middle rectangle spans x+3 to x+37 at full height, and the side
        // strips cover only rows 3 to 10, leaving 3×3 corners empty.
        ctx.method_25294(x + 3, y, x + w - 3, y + h, color);
        ctx.method_25294(x, y + 3, x + 3, y + h - 3, color);
        ctx.method_25294(x + w - 3, y + 3, x + w, y + h - 3, color);
    }
}
