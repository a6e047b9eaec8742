/*
 * Checks the HUD widgets, the HUD fade after F1 and the banner drawn over screens by reading
 * pixels of the last rendered frame. Each test starts from Game.reset(), so the HUD is fully faded
 * in and the pointer rests at 0,0. Settings are changed on s and seen on the next frame. Widgets
 * stack at x 4, and the tests look at rows 4, 16, 28 and 40 for FPS, sprint, ping and zoom.
 */
package com.bravalio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_490;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 9, 15 and 19: the HUD widgets, the HUD fade and the GUI banner. */
class HudTest {
    /**
     * Opaque ARGB colours of the dynamic widgets: green at 70 FPS or a quick ping, yellow at 45
     * FPS, red at 10 FPS or a slow ping.
     */
    private static final int GREEN = 0xFF00FF88, YELLOW = 0xFFFFAA00, RED = 0xFFFF4444;

    private final class_310 client = Game.client;
    private ModSettings s;

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
        s = ModSettings.get();
    }

    /** Whether the widget whose text starts 3 px below y was drawn in a colour. */
    private static boolean widget(int y, int color) {
        // Searches an 80x10 box starting 4 units in and 2 below y, so a widget at row 4 is
        // searched from 4,6.
        return Game.drawn(4, y + 2, 80, 10, color);
    }

    /** n frames in one second: the last one counts them and draws the HUD. */
    private static void framesInOneSecond(int n) throws InterruptedException {
        // The sleep makes sure the last frame falls past the second boundary, so the counter
        // closes the second with all n frames in it.
        Game.frames(n - 1);
        Thread.sleep(1001);
        Game.frames(1);
    }

    @Test
    void fpsIsDrawnAtItsPositionInTheDynamicColourOfItsRate() throws InterruptedException {
        s.fpsX = 100;
        s.fpsY = 60;
        // The sleep and one frame close the second that started during reset's frames, so the next
        // count starts clean.
        Thread.sleep(1001);
        Game.frames(1);
        framesInOneSecond(10);
        assertEquals(10, client.method_47599());
        // The box 104,62 is the set position 100,60 plus the same 4,2 offset the widget helper
        // uses, and nothing red is left at the default place.
        assertTrue(Game.drawn(104, 62, 40, 10, RED));
        assertFalse(widget(4, RED));
        framesInOneSecond(45);
        assertTrue(Game.drawn(104, 62, 40, 10, YELLOW));
        framesInOneSecond(70);
        assertTrue(Game.drawn(104, 62, 40, 10, GREEN));
        s.fpsDynamicColor = false;
        s.fpsTextColor = 0x123456;
        Game.frames(1);
        // Without dynamic colour the fixed colour is drawn with full alpha, 0x123456 giving
        // 0xFF123456.
        assertTrue(Game.drawn(104, 62, 40, 10, 0xFF123456));
    }

    @Test
    void pingIsColouredByLatencyAndHiddenInSingleplayerWhenSet() throws InterruptedException {
        Game.tick();
        Game.tick();
        Game.frames(1);
        // Singleplayer hides the ping by default.
        assertFalse(widget(28, GREEN));
        s.pingHideInSingleplayer = false;
        Game.frames(1);
        assertTrue(widget(28, GREEN));
        Thread.sleep(100);                // the ping sent by the last tick is answered by the next
        Game.tick();
        Game.frames(1);
        // With about 100 ms between the ping and its answer the widget reads yellow, where the
        // quick answer above read green.
        assertTrue(widget(28, YELLOW));
        Thread.sleep(160);
        Game.tick();
        // A 160 ms wait pushes it to red.
        Game.frames(1);
        assertTrue(widget(28, RED));
    }

    @Test
    void sprintAndZoomWidgetsFollowTheirStateAndNothingShowsWhileTheHudIsHidden() {
        s.toggleSprintDynamicColor = true;
        s.zoomDynamicColor = true;
        Game.frames(1);
        assertTrue(widget(16, YELLOW));   // Walking
        assertTrue(widget(40, YELLOW));   // Normal
        ToggleSprint.sprintToggled = true;
        ZoomMod.isZooming = true;
        Game.frames(1);
        ZoomMod.isZooming = false;
        assertTrue(widget(16, GREEN));
        assertTrue(widget(40, GREEN));
        s.zoomShowInGui = false;
        Game.frames(1);
        // With zoomShowInGui off the zoom widget is gone.
        assertFalse(widget(40, YELLOW));
        Game.press(290);                  // F1
        Game.frames(1);
        assertFalse(widget(16, GREEN));
        // After F1 no yellow is drawn anywhere in the widget column.
        assertFalse(Game.drawn(4, 4, 80, 50, 0xFFFFAA00));
    }

    @Test
    void hudAndHandFadeBackInAfterTheHudReturns() {
        // Samples the crosshair at the 240,135 centre, which is white, and a point over the hand,
        // both at full fade.
        int crosshair = Game.pixel(240, 135), hand = Game.pixel(380, 230);
        assertEquals(0xFFFFFFFF, crosshair);
        Game.press(290);                  // F1: hidden
        Game.ticks(60);
        Game.press(290);                  // shown again
        Game.tick();
        float first = HudFade.getAlpha();
        Game.frames(1);
        // One tick after F1 is pressed again the alpha is still low, so both pixels differ from
        // their full-fade colours.
        assertNotEquals(crosshair, Game.pixel(240, 135));
        assertNotEquals(hand, Game.pixel(380, 230));
        Game.ticks(10);
        // Ten ticks later the alpha has risen but not finished; 300 more bring both pixels back
        // exactly.
        assertTrue(HudFade.getAlpha() > first && HudFade.getAlpha() < 1f);
        Game.ticks(300);
        Game.frames(1);
        assertEquals(crosshair, Game.pixel(240, 135));
        assertEquals(hand, Game.pixel(380, 230));
    }

    @Test
    void otherScreensShowTheBannerButChatAndTheModsScreensDoNot() {
        Game.press(69);                   // E
        Game.tick();
        assertInstanceOf(class_490.class, client.field_1755);
        Game.frames(1);
        // A white pixel near the bottom right corner marks the banner over the inventory.
        assertEquals(0xFFFFFFFF, Game.pixel(470, 265));
        // 256 is Escape, which closes the inventory before T opens chat.
        Game.press(256);
        Game.press(84);                   // T
        Game.tick();
        assertInstanceOf(class_408.class, client.field_1755);
        Game.frames(1);
        assertNotEquals(0xFFFFFFFF, Game.pixel(470, 265));
        Game.press(256);
        // Right Shift (344) opens the mod's own screen, which also shows no banner over ten
        // frames.
        Game.press(344);
        Game.tick();
        Game.frames(10);
        assertNotEquals(0xFFFFFFFF, Game.pixel(470, 265));
    }
}
