package com.bravalio.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ZoomMod {

    public static boolean isZooming = false;
    private static boolean wasZooming = false;
    /**
     * Factor that applyZoom multiplies the incoming FOV by. It is reset to 1.0 when zoom is
     * disabled or released.
     */
    private static double smoothFovMultiplier = 1.0;
    /**
     * FOV for the current press, changed by scrolling. It is reseeded from zoomFov on each press
     * and while released, so scroll changes last one press.
     */
    private static float sessionZoomFov;

    public static void register() {
        ClientTickEvents.START_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            ModSettings s = ModSettings.get();

            if (!s.zoomEnabled) {
                isZooming = false;
                smoothFovMultiplier = 1.0;
                return;
            }

            // A negative zoomHotkey means unbound. The key is polled each tick, so zoom holds only
            // while the key is down.
            if (client.field_1755 == null && s.zoomHotkey >= 0) {
                isZooming = GLFW.glfwGetKey(
                        client.method_22683().method_4490(),
                        s.zoomHotkey) == GLFW.GLFW_PRESS;
            } else {
                isZooming = false;  // release immediately when a GUI opens
            }

            // On zoom start, seed the session FOV from config
            if (isZooming && !wasZooming) sessionZoomFov = s.zoomFov;
            // On zoom release, snap back to the unzoomed FOV
            if (!isZooming && wasZooming)  smoothFovMultiplier = 1.0;
            // When not zooming keep session FOV in sync with config
            if (!isZooming) sessionZoomFov = s.zoomFov;
            wasZooming = isZooming;
        });
    }

    // Called from MouseScrollMixin while zooming
    public static void handleScroll(double scrollDelta) {
        if (!isZooming) return;
        // Scroll up = zoom in (lower FOV), scroll down = zoom out (higher FOV)
        ModSettings s = ModSettings.get();
        sessionZoomFov -= (float)(scrollDelta * s.zoomScrollSensitivity);
        // Kept within 1 to 110. For example, 30 with delta 1 and sensitivity 5 gives 25.
        sessionZoomFov = Math.max(1f, Math.min(sessionZoomFov, 110f));
    }

    // Called from GameRendererMixin
    public static double applyZoom(double fov) {
        ModSettings s = ModSettings.get();
        if (!s.zoomEnabled) return fov;
        // Ratio that maps fov onto sessionZoomFov. For example, fov 70 and session 30 give about
        // 0.43.
        double targetMultiplier = isZooming ? sessionZoomFov / fov : 1.0;

        if (s.zoomSmoothZoom) {
            // Exponential lerp: zoomInTime controls how fast it converges
            double speed = 0.15 / Math.max(s.zoomInTime, 0.05f);
            smoothFovMultiplier += (targetMultiplier - smoothFovMultiplier) * speed;
            // Snap when close enough
            if (Math.abs(smoothFovMultiplier - targetMultiplier) < 0.001) {
                smoothFovMultiplier = targetMultiplier;
            }
        } else {
            smoothFovMultiplier = targetMultiplier;
        }

        return fov * smoothFovMultiplier;
    }
}
