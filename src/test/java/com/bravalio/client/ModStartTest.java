/*
 * Runs the mod inside the Game harness and checks what it sets up at start. Each test begins from
 * Game.reset(). The first test counts listeners on the Fabric events through reflection and looks
 * for each mixin's handler inside its target class. The settings test writes the config file
 * directly and then reloads it. The splash test reads pixels from frames the harness captured, and
 * the ping test times two ticks around a sleep.
 */
package com.bravalio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.bravalio.client.mixin.HandledScreenAccessor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_329;
import net.minecraft.class_425;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_634;
import net.minecraft.class_757;
import net.minecraft.class_922;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1, 16, 18 and 20: the start as the host joins the mod. */
class ModStartTest {

    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    @Test
    void entrypointRegistersEachFeatureOnceAndAllTenMixinsApply() throws ReflectiveOperationException {
        assertEquals(3, listeners(ClientTickEvents.START_CLIENT_TICK));   // zoom, toggle sprint, lighting
        assertEquals(4, listeners(ClientTickEvents.END_CLIENT_TICK));     // HUD fade, menu key, totem, join
        assertEquals(1, listeners(HudRenderCallback.EVENT));
        // each injecting mixin's handler is merged into its target, and the accessor is implemented
        Map<Class<?>, String> handlers = Map.of(class_634.class, "alwaysUpdatePing", class_757.class, "onGetFov",
                class_437.class, "renderWatermark", class_329.class, "client$fadeStart", class_310.class,
                "changeWindowTitle", class_312.class, "onScroll", class_1657.class, "addLogoPrefix",
                class_922.class, "showNametagInThirdPerson", class_425.class, "onRenderTail");
        // A handler merged into its target keeps its own name after a "$", with a prefix in front,
        // so matching by suffix finds it under whatever prefix it was given.
        handlers.forEach((target, handler) -> assertTrue(Stream.of(target.getDeclaredMethods())
                .anyMatch(m -> m.getName().endsWith("$" + handler)), target + " lacks " + handler));
        // The accessor is an interface mixed into class_465, so the class must now implement it.
        assertTrue(HandledScreenAccessor.class.isAssignableFrom(class_465.class));
    }

    @Test
    void settingsAreReadFromTheFileAndAMissingEmptyOrBrokenFileGivesDefaults() throws IOException {
        // Only two keys are written, so every other field has to fall back to its default.
        Files.writeString(Game.CONFIG, "{\"fpsX\": 77, \"lightingEnabled\": true}");
        ModSettings.load();
        assertEquals(77, ModSettings.get().fpsX);
        assertTrue(ModSettings.get().lightingEnabled);
        assertTrue(ModSettings.get().fpsEnabled);   // absent from the file: the default
        // A null entry stands for a missing file and is handled by deleting the file; the other
        // two entries are an empty file and JSON that breaks off after a key.
        for (String content : new String[]{null, "", "{\"fpsX\": "}) {
            if (content == null) Files.delete(Game.CONFIG);
            else Files.writeString(Game.CONFIG, content);
            ModSettings.load();
            // The fpsX of 77 loaded above must not survive, so each load replaces the settings
            // rather than merging into them; 4 is the default.
            assertEquals(4, ModSettings.get().fpsX);
            assertFalse(ModSettings.get().lightingEnabled);
        }
    }

    @Test
    void windowIsTitledWithTheClientNameAndVersion() {
        assertEquals("BravalioClient - 1.21.1", Game.client.method_22683().getTitle());
    }

    @Test
    void splashDrawsGradientLogoAndAProgressBarThatFollowsLoading() {
        // vanilla's overlay is red (0xEF323D); the mixin covers it with its gradient and the logo
        assertEquals(0xFFE00056, Game.firstSplashFrame.getRGB(0, 0));
        // Frames are sampled at twice the GUI scale, so (480, 270) is the middle of the 480x270
        // screen.
        assertEquals(0xFFFFFFFF, Game.firstSplashFrame.getRGB(480, 270));
        // the bar (240 wide at x 120, y 202) is partly filled while loading, full once it has finished
        assertEquals(0xFFFFFFFF, Game.loadingSplashFrame.getRGB(2 * 121, 2 * 205));
        assertEquals(0xFF444444, Game.loadingSplashFrame.getRGB(2 * 350, 2 * 205));
        assertEquals(0xFFFFFFFF, Game.lastSplashFrame.getRGB(2 * 121, 2 * 205));
        assertEquals(0xFFFFFFFF, Game.lastSplashFrame.getRGB(2 * 350, 2 * 205));
    }

    @Test
    void pingIsMeasuredWithTheDebugChartsOff() throws InterruptedException {
        class_310 client = Game.client;
        Game.tick();
        // The 40 ms sleep between the two ticks is a floor on the ping read below, so a value
        // under 40 would mean it was not measured across these ticks.
        Thread.sleep(40);
        Game.tick();
        int ping = client.method_1562().method_2871(client.field_1724.method_7334().getId()).method_2959();
        assertTrue(ping >= 40, "measured " + ping);
    }

    /**
     * Reads the private listener list of the Event class by reflection. The count is of
     * registrations, so a feature registered twice would show up as an extra listener.
     */
    private static int listeners(Event<?> event) throws ReflectiveOperationException {
        Field field = Event.class.getDeclaredField("listeners");
        field.setAccessible(true);
        return ((List<?>) field.get(event)).size();
    }
}
