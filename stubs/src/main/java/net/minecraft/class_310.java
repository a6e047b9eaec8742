// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the game client. It runs 20 ticks a second with frames
// in between, shows the splash while loading, then joins a world and draws it, the HUD and the open
// screen. The mod's entrypoint is called once the client exists.
package net.minecraft;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.Launcher;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_1297 field_1719;
    public class_636 field_1761;
    private class_425 overlay;

    private boolean multiplayer;
    private final class_1041 window;
    public final class_309 keyboard = new class_309(this);
    public final class_312 mouse = new class_312(this);
    public final class_757 gameRenderer = new class_757(this);
    private final class_329 inGameHud = new class_329(this);
    private final class_1144 soundManager = new class_1144();
    private final class_340 debugHud = new class_340();
    private class_634 networkHandler;

    private int fps, framesThisSecond;
    private long fpsSecondStart = class_156.method_658();

    public class_310(boolean multiplayer) {
        instance = this;
        this.multiplayer = multiplayer;
        window = new class_1041(960, 540);
        long handle = window.method_4490();
        GLFW.glfwSetKeyCallback(handle, keyboard::onKey);
        GLFW.glfwSetCharModsCallback(handle, keyboard::onChar);
        GLFW.glfwSetMouseButtonCallback(handle, mouse::onMouseButton);
        GLFW.glfwSetCursorPosCallback(handle, mouse::onCursorPos);
        GLFW.glfwSetScrollCallback(handle, mouse::method_1598);
        overlay = new class_425(this);
        Launcher.initClient();
        updateWindowTitle();
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * The title here is only "Minecraft " and the version; vanilla adds an asterisk when the game
     * is modded and, in a world, a suffix saying singleplayer or multiplayer.
     */
    private String method_24287() {
        return "Minecraft " + class_155.method_16673().method_48019();
    }

    public void updateWindowTitle() {
        window.setTitle(method_24287());
    }

    public class_1041 method_22683() {
        return window;
    }

    public boolean method_1542() {
        return !multiplayer;
    }

    public int method_47599() {
        return fps;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_340 getDebugHud() {
        return debugHud;
    }

    public static boolean method_1498() {
        return !instance.field_1690.field_1842;
    }

    /** As vanilla: the old screen is told it is removed, the new one is laid out and initialised. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        // A null screen here just leaves no screen open, even with no world joined, whereas
        // vanilla opens the title screen in that case.
        if (screen != null) {
            class_304.unpressAll();
            screen.init(this, window.getScaledWidth(), window.getScaledHeight());
        }
    }

    /** Called by the splash once loading is done: joins the world, or the server of the start options. */
    void finishLoading() {
        overlay = null;
        joinWorld(multiplayer);
    }

    public void joinWorld(boolean multiplayer) {
        this.multiplayer = multiplayer;
        field_1687 = new class_638();
        field_1724 = new class_746(new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player"), field_1690);
        field_1719 = field_1724;
        field_1761 = new class_636();
        networkHandler = new class_634(this, field_1724.method_7334());
        System.out.println("Joined " + (multiplayer ? "a multiplayer server" : "a singleplayer world"));
    }

    public void disconnect() {
        method_1507(null);
        field_1687 = null;
        field_1724 = null;
        field_1719 = null;
        networkHandler = null;
    }

    public void runTick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        if (field_1687 != null) {
            if (field_1755 == null) handleInputEvents();
            field_1724.tick();
            networkHandler.method_18784();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    private void handleInputEvents() {
        while (field_1690.togglePerspectiveKey.method_1436()) field_1690.thirdPerson = !field_1690.thirdPerson;
        while (field_1690.inventoryKey.method_1436()) method_1507(new class_490(field_1724));
        while (field_1690.chatKey.method_1436()) method_1507(new class_408());
    }

    /** One frame; delta is the time since the last frame, in ticks. */
    public void renderFrame(float delta) {
        long now = class_156.method_658();
        framesThisSecond++;
        if (now - fpsSecondStart >= 1000) {
            fps = framesThisSecond;
            framesThisSecond = 0;
            fpsSecondStart = now;
        }
        class_332 ctx = new class_332(window.frame, window.scale);
        RenderSystem.setTarget(ctx);
        int mouseX = (int) mouse.getX(), mouseY = (int) mouse.getY();
        ctx.method_25294(0, 0, ctx.method_51421(), ctx.method_51443(), 0xFF000000);
        if (overlay != null) {
            overlay.method_25394(ctx, mouseX, mouseY, delta);
        } else {
            gameRenderer.render(ctx, delta);
            inGameHud.method_1753(ctx, new class_9779());
            if (field_1755 != null) field_1755.method_25394(ctx, mouseX, mouseY, delta);
        }
        window.swapBuffers();
    }

    /** Runs until the window is closed, frames paced to about 60 a second. */
    public void run() {
        long start = System.nanoTime(), lastFrame = start, ticks = 0;
        while (!window.shouldClose()) {
            GLFW.glfwPollEvents();
            long now = System.nanoTime();
            while (ticks < (now - start) / 50_000_000L) {
                runTick();
                ticks++;
            }
            renderFrame((now - lastFrame) / 50_000_000f);
            lastFrame = now;
            // Frames are held to a fixed wait of about 16 ms here, while vanilla paces them by the
            // maximum frame-rate option and vsync.
            long wait = 16_000_000L - (System.nanoTime() - now);
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
