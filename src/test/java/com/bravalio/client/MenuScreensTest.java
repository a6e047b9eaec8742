package com.bravalio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs 2-8: the menu, the Mods screen, the card settings, the colour picker and hotkey binding,
 * used with keys and the mouse on a 480x270 GUI.
 */
class MenuScreensTest {
    private final class_310 client = Game.client;
    private ModSettings s;

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
        s = ModSettings.get();
    }

    private void openMods() {
        Game.press(344);
        Game.tick();
        Game.click(240, 158);   // MODS
        assertInstanceOf(ModSettingsScreen.class, client.field_1755);
        Game.moveTo(0, 0);
        Game.frames(20);
    }

    private void openCard(int card) {
        ModSettingsScreen mods = new ModSettingsScreen();
        client.method_1507(mods);
        client.method_1507(new ModCardSettingsScreen(mods, card));
        Game.frames(10);
    }

    /** Whether card i of the Mods screen is drawn: its background shows at its left edge. */
    private static boolean cardDrawn(int i) {
        return Game.pixel(54 + i % 4 * 95 + 3, i < 4 ? 142 : 200) == 0xFF0E0E26;
    }

    @Test
    void rightShiftOpensTheMenuAndRightShiftOrEscapeCloseIt() {
        Game.press(344);
        Game.tick();
        assertInstanceOf(ModMenuScreen.class, client.field_1755);
        Game.press(344);
        Game.tick();
        assertNull(client.field_1755);
        Game.press(344);
        Game.tick();
        Game.press(256);
        Game.tick();
        assertNull(client.field_1755);
    }

    @Test
    void aChangeInAScreenIsSavedAndReadBackAfterARestart() throws IOException {
        openMods();
        Game.click(75, 160);   // Settings on the FPS card
        assertInstanceOf(ModCardSettingsScreen.class, client.field_1755);
        Game.click(200, 100);  // Background row
        assertTrue(Game.settingsFile().contains("\"fpsBackground\": true"));
        s.fpsBackground = false;
        ModSettings.load();
        assertTrue(ModSettings.get().fpsBackground);
    }

    @Test
    void draggingAWidgetMovesItAndTheHudUsesTheSavedPosition() throws IOException {
        s.fpsDynamicColor = false;
        s.fpsTextColor = 0x123456;
        Game.press(344);
        Game.tick();
        Game.drag(6, 6, 152, 82);
        assertEquals(150, s.fpsX);
        assertEquals(80, s.fpsY);
        assertTrue(Game.settingsFile().contains("\"fpsX\": 150"));
        Game.press(256);
        Game.frames(1);
        assertTrue(Game.drawn(150, 80, 40, 13, 0xFF123456));
    }

    @Test
    void dragSnapsToScreenPointsAndOtherWidgetsAndStaysOnScreen() {
        s.pingEnabled = false;
        s.zoomEnabled = false;
        Game.press(344);
        Game.tick();
        Game.drag(6, 6, 245, 139);           // top-left lands 3.6 px from the screen centre
        assertEquals(240, s.fpsX);
        assertEquals(135, s.fpsY);
        int sprintW = client.field_1772.method_1727("Walking") + 8;
        Game.drag(242, 137, sprintW + 9, 20);  // 3.6 px right of and below the sprint widget's top-right
        assertEquals(4 + sprintW, s.fpsX);
        assertEquals(16, s.fpsY);
        int fpsW = client.field_1772.method_1727(client.method_47599() + " FPS") + 8;
        Game.drag(s.fpsX + 2, 18, 600, 400);
        assertEquals(480 - fpsW, s.fpsX);
        assertEquals(270 - 13, s.fpsY);
    }

    @Test
    void modsCardsToggleTheirFeatureAndSave() throws IOException {
        openMods();
        Game.click(110, 160);  // Enabled on the FPS card
        assertFalse(s.fpsEnabled);
        assertTrue(Game.settingsFile().contains("\"fpsEnabled\": false"));
    }

    @Test
    void searchFiltersByNameAndDescriptionWithBackspaceAndEscape() {
        openMods();
        Game.click(300, 60);   // search box
        Game.type("zoomx");
        Game.press(344);       // right shift, as for a capital, stays in the box
        assertInstanceOf(ModSettingsScreen.class, client.field_1755);
        Game.frames(1);
        assertFalse(cardDrawn(5));
        Game.press(259);       // backspace
        Game.frames(1);
        assertTrue(cardDrawn(5));
        assertFalse(cardDrawn(0));
        for (int i = 0; i < 4; i++) Game.press(259);
        Game.type("dark");     // only in the Lighting card's description
        Game.frames(1);
        assertTrue(cardDrawn(7));
        assertFalse(cardDrawn(5));
        Game.press(256);       // leaves the search box only
        Game.type("x");
        Game.frames(1);
        assertTrue(cardDrawn(7));
        Game.click(110, 160);  // where the hidden FPS card's Enabled would be
        assertTrue(s.fpsEnabled);
        assertInstanceOf(ModSettingsScreen.class, client.field_1755);
        Game.press(256);
        assertInstanceOf(ModMenuScreen.class, client.field_1755);
    }

    @Test
    void wheelAndArrowKeysScrollWithinBounds() {
        openMods();
        Game.click(110, 200);  // nothing there before scrolling
        assertTrue(s.toggleSprintEnabled);
        Game.scroll(-1);
        Game.scroll(-1);
        Game.scroll(-1);       // 0.3 a step, held at half a row
        Game.click(110, 200);  // Enabled on the Toggle Sprint card, now in view
        assertFalse(s.toggleSprintEnabled);
        for (int i = 0; i < 3; i++) Game.scroll(1);
        Game.click(110, 200);
        assertFalse(s.toggleSprintEnabled);
        Game.press(264);       // down: half a row
        Game.press(264);
        Game.click(110, 200);
        assertTrue(s.toggleSprintEnabled);
        Game.press(265);
        Game.click(110, 200);
        assertTrue(s.toggleSprintEnabled);
    }

    @Test
    void hoveringACardShowsItsTooltip() {
        openMods();
        assertFalse(Game.drawn(0, 0, 480, 270, 0xFF00DDFF));
        Game.moveTo(90, 120);
        Game.frames(1);
        assertTrue(Game.drawn(0, 0, 480, 270, 0xFF00DDFF));
    }

    @Test
    void cardSettingsRowsChangeTheirSettingAndBackReturns() {
        openMods();
        Game.click(75, 160);   // Settings on the FPS card
        Game.click(200, 80);   // Rounded Corners
        assertTrue(s.fpsRoundedCorners);
        Game.click(239, 210);  // Back
        assertInstanceOf(ModSettingsScreen.class, client.field_1755);
        Game.click(75, 160);
        Game.press(256);
        assertInstanceOf(ModSettingsScreen.class, client.field_1755);
    }

    @Test
    void numberRowsStayWithinTheirBounds() {
        openCard(5);           // Zoom
        s.zoomFov = 110f;
        Game.click(312, 130);  // Zoom FOV +
        assertEquals(110f, s.zoomFov);
        s.zoomFov = 1f;
        Game.click(252, 130);  // Zoom FOV -
        assertEquals(1f, s.zoomFov);
        s.zoomScrollSensitivity = 0.5f;
        Game.click(252, 178);  // Scroll Sensitivity -: floor 0.1
        assertEquals(0.1f, s.zoomScrollSensitivity);
        Game.click(312, 178);
        assertEquals(0.6f, s.zoomScrollSensitivity, 1e-6);
    }

    @Test
    void totemDropdownOffersDoNothingAndEachHotbarSlot() {
        openCard(3);
        Game.click(280, 80);   // the dropdown
        Game.click(280, 172);  // "Swap Slot 3"
        assertEquals("swap", s.totemOffhandAction);
        assertEquals(3, s.totemSwapSlot);
        Game.click(280, 204);  // closed again: "Swap Slot 5" is no longer there
        assertEquals(3, s.totemSwapSlot);
        Game.click(280, 80);
        Game.click(280, 108);  // "Do Nothing"
        assertEquals("nothing", s.totemOffhandAction);
    }

    @Test
    void zoomHideInHudRowIsOnWhileTheIndicatorIsHidden() {
        openCard(5);
        Game.frames(1);
        assertTrue(Game.drawn(284, 100, 36, 14, 0xFFFF4455));   // shown in the HUD: Hide is off
        Game.click(200, 100);
        assertFalse(s.zoomShowInGui);
        Game.moveTo(0, 0);     // no tooltip over the pill
        Game.frames(1);
        assertTrue(Game.drawn(284, 100, 36, 14, 0xFF00FF88));
    }

    @Test
    void colourWheelDoneStoresThePickedColourAndEscapeLeavesIt() {
        s.fpsDynamicColor = false;
        openCard(0);
        Game.click(280, 178);  // Edit on Text Color
        assertInstanceOf(ColorWheelScreen.class, client.field_1755);
        Game.frames(1);
        Game.click(292, 114);  // the wheel's right rim: red
        Game.press(256);
        assertEquals(0xFFFFFF, s.fpsTextColor);
        assertInstanceOf(ModCardSettingsScreen.class, client.field_1755);
        Game.click(280, 178);
        Game.frames(1);
        Game.click(292, 114);
        Game.click(305, 180);  // the slider's right end: full brightness
        Game.click(240, 212);  // Done
        assertEquals(0xFF0505, s.fpsTextColor, "#" + Integer.toHexString(s.fpsTextColor));
        assertInstanceOf(ModCardSettingsScreen.class, client.field_1755);
    }

    @Test
    void hotkeyRowStoresTheNextKeyAndEscapeClearsIt() throws IOException {
        openCard(7);           // Lighting
        Game.click(200, 80);
        assertInstanceOf(HotkeyListenerScreen.class, client.field_1755);
        Game.press(76);
        assertEquals(76, s.lightingHotkey);
        assertTrue(Game.settingsFile().contains("\"lightingHotkey\": 76"));
        Game.click(200, 80);
        Game.press(256);
        assertEquals(-1, s.lightingHotkey);
        assertInstanceOf(ModCardSettingsScreen.class, client.field_1755);
    }
}
