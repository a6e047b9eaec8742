package com.bravalio.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * The headless stand-in game that every test drives the way a user does: ticks, frames, keys and
 * the mouse. It is started once; reset() brings a fresh world and default settings. Coordinates are
 * GUI units (window pixels / 2).
 */
final class Game {
    static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("steakkkclient.json");
    static final class_310 client;
    /** The first splash frame, one 2.5 s into loading and the last before the world was joined. */
    static final BufferedImage firstSplashFrame, loadingSplashFrame, lastSplashFrame;

    static {
        try {
            Files.deleteIfExists(CONFIG);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        client = new class_310(false);
        client.renderFrame(1f);
        long start = System.currentTimeMillis();
        firstSplashFrame = copy();
        BufferedImage loading = null, last = null;
        while (client.field_1687 == null) {
            last = copy();
            if (loading == null && System.currentTimeMillis() - start >= 2500) loading = last;
            client.renderFrame(1f);
        }
        loadingSplashFrame = loading;
        lastSplashFrame = last;
    }

    private Game() { }

    /** Default settings, a fresh singleplayer world, no intro or zoom under way, the HUD fully shown, the pointer at 0,0. */
    static void reset() throws IOException {
        Files.deleteIfExists(CONFIG);
        ModSettings.load();
        client.disconnect();
        tick();
        ModSettings.get().joinAnimEnabled = false;
        ModSettings.get().zoomEnabled = false;   // the zoom tick brings the FOV back to unzoomed
        client.joinWorld(false);
        tick();
        ModSettings.get().joinAnimEnabled = true;
        ModSettings.get().zoomEnabled = true;
        client.field_1690.field_1842 = false;
        client.field_1690.thirdPerson = false;
        ToggleSprint.sprintToggled = false;
        while (HudFade.getAlpha() < 0.9999f) tick();
        moveTo(0, 0);          // the pointer left by the last test would hover a row
        frames(20);
    }

    static void tick() {
        client.runTick();
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) client.runTick();
    }

    /** Frames of one tick each. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) client.renderFrame(1f);
    }

    static void keyDown(int key) {
        client.keyboard.onKey(window(), key, 0, GLFW.GLFW_PRESS, 0);
    }

    static void keyUp(int key) {
        client.keyboard.onKey(window(), key, 0, GLFW.GLFW_RELEASE, 0);
    }

    static void press(int key) {
        keyDown(key);
        keyUp(key);
    }

    static void type(String text) {
        for (char c : text.toCharArray()) client.keyboard.onChar(window(), c, 0);
    }

    static void moveTo(double x, double y) {
        client.mouse.onCursorPos(window(), x * 2, y * 2);
    }

    static void click(double x, double y) {
        moveTo(x, y);
        client.mouse.onMouseButton(window(), GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        client.mouse.onMouseButton(window(), GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
    }

    static void drag(double fromX, double fromY, double toX, double toY) {
        moveTo(fromX, fromY);
        client.mouse.onMouseButton(window(), GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        moveTo(toX, toY);
        client.mouse.onMouseButton(window(), GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
    }

    static void scroll(double vertical) {
        client.mouse.method_1598(window(), 0, vertical);
    }

    /** The colour of the last frame at a GUI point. */
    static int pixel(int x, int y) {
        return client.method_22683().frame.getRGB(x * 2, y * 2);
    }

    /** Whether a colour was drawn anywhere in a GUI rectangle of the last frame. */
    static boolean drawn(int x, int y, int w, int h, int argb) {
        for (int py = y * 2; py < (y + h) * 2; py++) {
            for (int px = x * 2; px < (x + w) * 2; px++) {
                if (client.method_22683().frame.getRGB(px, py) == argb) return true;
            }
        }
        return false;
    }

    static String settingsFile() throws IOException {
        return Files.readString(CONFIG);
    }

    private static long window() {
        return client.method_22683().method_4490();
    }

    private static BufferedImage copy() {
        BufferedImage frame = client.method_22683().frame;
        BufferedImage copy = new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_ARGB);
        copy.setData(frame.getData());
        return copy;
    }
}
