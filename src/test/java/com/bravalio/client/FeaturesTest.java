/*
 * Drives the headless game the way a player would, through key presses, ticks, frames and the
 * wheel, then checks what the mod does to the player, the field of view, the inventory, the open
 * screen and the name tag. The @BeforeEach reset gives every test default settings and a fresh
 * singleplayer world, and reads the player only after that rejoin. Settings are changed straight
 * on the s object and take effect on the next tick or frame, with no save step.
 */
package com.bravalio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_746;
import net.minecraft.class_922;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 10-14 and 17: toggle sprint, zoom, lighting, totem utils, the join intro and the nametag. */
class FeaturesTest {
    private final class_310 client = Game.client;
    private ModSettings s;
    private class_746 player;

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
        s = ModSettings.get();
        player = client.field_1724;
    }

    @Test
    void sprintKeyTogglesSprintingWhileMovingForwardAndNotSneaking() {
        Game.keyDown(341);     // Left Ctrl
        Game.tick();
        Game.keyUp(341);
        Game.tick();
        assertTrue(ToggleSprint.sprintToggled);
        // Toggled on, but not sprinting yet, because W is not held.
        assertFalse(player.isSprinting());
        Game.keyDown(87);      // W held; the input is read after the sprint check, so one tick later
        Game.ticks(2);
        assertTrue(player.isSprinting());
        Game.keyDown(340);     // Left Shift: sneaking
        Game.ticks(2);
        // Sneaking overrides the toggle, and releasing Shift brings sprinting back with the toggle
        // still on.
        assertFalse(player.isSprinting());
        Game.keyUp(340);
        Game.ticks(2);
        assertTrue(player.isSprinting());
        Game.keyDown(341);     // toggled off again
        Game.tick();
        Game.keyUp(341);
        Game.tick();
        Game.keyUp(87);
        // The toggle was turned off before W was released, so sprinting has already stopped.
        assertFalse(player.isSprinting());
    }

    @Test
    void zoomNarrowsTheFovAndTheWheelChangesItWithoutMovingTheHotbarSlot() {
        class_4184 camera = new class_4184();
        Game.tick();           // the zoom FOV follows the settings while released
        s.zoomSmoothZoom = false;
        ZoomMod.isZooming = true;   // the hotkey (C) can't be held on the null platform
        // Smooth zoom is off, so the first call already returns the full zoom FOV, 30 with default
        // settings.
        assertEquals(30.0, client.gameRenderer.method_3196(camera, 1f, true), 1e-4);
        Game.scroll(1);
        // One wheel notch narrows the FOV by 2, from 30 to 28, and the wheel is taken by zoom, so
        // the hotbar slot stays 0.
        assertEquals(28.0, client.gameRenderer.method_3196(camera, 1f, true), 1e-4);
        assertEquals(0, player.inventory.selectedSlot);
        Game.scroll(100);
        // 100 notches would go far past either end, so these asserts show the FOV held at 1 and,
        // after -100 notches, at 110.
        assertEquals(1.0, client.gameRenderer.method_3196(camera, 1f, true), 1e-4);
        Game.scroll(-100);
        assertEquals(110.0, client.gameRenderer.method_3196(camera, 1f, true), 1e-4);
        Game.tick();           // released
        assertFalse(ZoomMod.isZooming);
        // The tick reads the hotkey as released, ends the zoom and returns the FOV to the normal
        // 70.
        assertEquals(70.0, client.gameRenderer.method_3196(camera, 1f, true), 1e-4);
        // With zoom over, the wheel moves the hotbar again, -1 going from slot 0 to 1.
        Game.scroll(-1);
        assertEquals(1, player.inventory.selectedSlot);
    }

    @Test
    void smoothZoomEasesTowardsTheZoomFov() {
        class_4184 camera = new class_4184();
        Game.tick();
        ZoomMod.isZooming = true;
        double first = client.gameRenderer.method_3196(camera, 1f, true);
        // Smooth zoom is on by default, so the first frame lands between 70 and 30, and after 200
        // more calls it has settled on 30 within 1e-4.
        assertTrue(first < 70.0 && first > 30.0, "first frame " + first);
        for (int i = 0; i < 200; i++) client.gameRenderer.method_3196(camera, 1f, true);
        assertEquals(30.0, client.gameRenderer.method_3196(camera, 1f, true), 1e-4);
    }

    @Test
    void lightingKeepsNightVisionWhileEnabledAndRemovesItWhenDisabled() {
        s.lightingEnabled = true;
        Game.tick();           // given for 300 ticks, one has passed
        assertEquals(299, player.method_6112(class_1294.field_5925).method_5584());
        Game.ticks(81);        // renewed once below 220 ticks left
        // Without renewal 81 more ticks would leave 218; the count reaches 219 after 80 ticks, is
        // renewed to 300, and one more tick gives 299 again.
        assertEquals(299, player.method_6112(class_1294.field_5925).method_5584());
        s.lightingEnabled = false;
        Game.tick();
        // Disabling removes the effect on the next tick, while the one added below with its own
        // 3600-tick duration is left in place.
        assertFalse(player.method_6059(class_1294.field_5925));
        player.method_6092(new class_1293(class_1294.field_5925, 3600, 0, false, true, true));   // a potion's
        Game.tick();
        assertTrue(player.method_6059(class_1294.field_5925));
    }

    /** Opens the inventory and points at main inventory slot index (9-35). */
    private void pointAt(int index) {
        Game.press(69);
        Game.tick();
        // Slots sit 18 units apart in rows of 9, and the last +8 lands inside the cell: index 9
        // gives 168,144 and index 35 gives 312,180.
        Game.moveTo(152 + 8 + (index - 9) % 9 * 18 + 8, 52 + 84 + (index - 9) / 9 * 18 + 8);
        // One frame after the move, so the hovered slot is in place before the caller ticks.
        Game.frames(1);
    }

    @Test
    void pointingAtATotemInTheInventoryMovesItToTheOffhand() {
        s.totemUtilsEnabled = true;
        pointAt(9);
        // With default settings slot 9 holds a totem; one tick with it hovered moves it to the
        // offhand and leaves slot 9 empty.
        Game.tick();
        assertSame(class_1802.field_8288, player.method_6079().method_7909());
        assertTrue(player.inventory.getStack(9).isEmpty());
    }

    @Test
    void withATotemInTheOffhandSwapSlotGoesThroughThatHotbarSlotAndDoNothingDoesNothing() {
        s.totemUtilsEnabled = true;
        // Index 40 is the offhand here, so the offhand is already full before the pointer moves.
        player.inventory.setStack(40, new class_1799(class_1802.field_8288, 1));
        pointAt(9);
        Game.tick();           // "Do Nothing" by default
        assertSame(class_1802.field_8288, player.inventory.getStack(9).method_7909());
        s.totemOffhandAction = "swap";
        s.totemSwapSlot = 3;
        // With "swap" and slot 3, the hovered totem goes to hotbar slot 3 instead, emptying slot 9
        // while the offhand keeps its own.
        Game.tick();
        assertTrue(player.inventory.getStack(9).isEmpty());
        assertSame(class_1802.field_8288, player.inventory.getStack(3).method_7909());
        assertSame(class_1802.field_8288, player.method_6079().method_7909());
        class_1799 spare = new class_1799(class_1802.field_8288, 1);
        player.inventory.setStack(9, spare);   // hotbar slot 3 already holds a totem: nothing to move
        Game.tick();
        // assertSame checks that the very same stack object stays in slot 9, not just an equal
        // item.
        assertSame(spare, player.inventory.getStack(9));
    }

    @Test
    void totemUtilsDoesNothingInCreativeOrWhenDisabled() {
        pointAt(9);
        Game.tick();
        // totemUtilsEnabled is off by default, so the hovered totem stays put; in creative it
        // stays put even when enabled.
        assertTrue(player.method_6079().isEmpty());
        s.totemUtilsEnabled = true;
        player.setCreative(true);
        Game.tick();
        assertTrue(player.method_6079().isEmpty());
    }

    @Test
    void joiningAWorldPlaysTheIntroOnceThenItClosesAfter17AndAQuarterSeconds() {
        // System.out is swapped for a buffer to catch the sound log line, and restored in finally
        // so a failing frame loop cannot leave output redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Reset joined with joinAnimEnabled off, so leaving and rejoining is needed for the intro
        // to open.
        client.disconnect();
        Game.tick();
        client.joinWorld(false);
        Game.tick();
        assertInstanceOf(JoinAnimationScreen.class, client.field_1755);
        // The screen sets this option flag when it opens and clears it when it closes.
        assertTrue(client.field_1690.field_1842);
        System.setOut(new PrintStream(log, true));
        try {
            Game.frames(344);  // a frame is one tick, 50 ms
        } finally {
            System.setOut(out);
        }
        assertTrue(log.toString().contains("Playing sound client:intro_sound"), log.toString());
        // 344 frames of 50 ms reach 17200 ms, short of the 17250 ms total, so the screen is still
        // open.
        assertInstanceOf(JoinAnimationScreen.class, client.field_1755);
        // The 345th frame reaches 17250 ms, draws once more and closes the screen, which clears
        // the flag.
        Game.frames(1);
        assertNull(client.field_1755);
        assertFalse(client.field_1690.field_1842);
        // Further ticks do not reopen it, so it plays once per join.
        Game.ticks(5);
        assertNull(client.field_1755);
    }

    @Test
    void onAServerTheIntroPlaysOnlyWithShowInServers() {
        client.disconnect();
        Game.tick();
        client.joinWorld(true);
        Game.tick();
        // With default settings a server join opens no intro.
        assertNull(client.field_1755);
        s.joinAnimShowInServers = true;
        client.disconnect();
        Game.tick();
        client.joinWorld(true);
        Game.tick();
        assertInstanceOf(JoinAnimationScreen.class, client.field_1755);
    }

    @Test
    void ownNameTagGetsTheLogoAndColourAndShowsInThirdPerson() {
        s.nametagTextColor = 0x00FF00;
        // The display name has a prefix character and a space before the name, and only the
        // "Player" part carries the set colour, found by visiting the styled parts.
        assertEquals("\uF000 Player", player.method_5476().getString());
        class_2583[] nameStyle = new class_2583[1];
        player.method_5476().visit(class_2583.field_24360, (style, part) -> {
            if (part.equals("Player")) nameStyle[0] = style;
        });
        assertEquals(0x00FF00, nameStyle[0].color().rgb());
        assertTrue(new class_922().method_4055(player));
        Game.press(294);       // F5
        Game.tick();
        Game.frames(1);
        // After F5 and one frame, the opaque green of the name is found in the checked rectangle.
        assertTrue(Game.drawn(200, 110, 80, 15, 0xFF00FF00));
        s.nametagShowLogo = false;
        // Turning off the logo drops the prefix; turning off the whole feature stops the label
        // from showing.
        assertEquals("Player", player.method_5476().getString());
        s.nametagEnabled = false;
        assertFalse(new class_922().method_4055(player));
    }
}
