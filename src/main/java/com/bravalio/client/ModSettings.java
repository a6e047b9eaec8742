package com.bravalio.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ModSettings {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The file lives in the Fabric config directory under a fixed name.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
        .getConfigDir().resolve("steakkkclient.json");

    public boolean fpsEnabled = true;
    public boolean pingEnabled = true;
    public boolean joinAnimEnabled = true;
    public boolean totemUtilsEnabled = false;

    // Join animation options
    public boolean joinAnimPlaySound    = true;
    public boolean joinAnimShowSubtitles = true;

    public int fpsX  = 4, fpsY  = 4;
    public int pingX = 4, pingY = 28;

    // FPS widget settings
    public boolean fpsRoundedCorners = false;
    public boolean fpsBackground     = false;
    public boolean fpsShadow         = true;
    public boolean fpsDynamicColor   = true;
    public int     fpsTextColor      = 0xFFFFFF;

    // Ping widget settings
    public boolean pingRoundedCorners    = false;
    public boolean pingBackground        = false;
    public boolean pingShadow            = true;
    public boolean pingDynamicColor      = true;
    public int     pingTextColor         = 0xFFFFFF;
    public boolean pingHideInSingleplayer = true;

    // ── Totem Utils ───────────────────────────────────────────────────────
    /**
     * What to do with the totem when it pops on the offhand.
     * Default: "nothing".
     */
    public String totemOffhandAction = "nothing";

    /**
     * Slot used when swapping the totem. Default: 0.
     */
    public int totemSwapSlot = 0;

    /**
     * Whether the join animation is also shown when joining a multiplayer server.
     * Default: false (off).
     */
    public boolean joinAnimShowInServers = false;

    // ── Toggle Sprint ─────────────────────────────────────────────────────
    public boolean toggleSprintEnabled        = true;
    public boolean toggleSprintBackground     = false;
    public boolean toggleSprintRoundedCorners = false;
    public boolean toggleSprintShadow         = true;
    public boolean toggleSprintDynamicColor   = false;   // off = use text color
    public int     toggleSprintTextColor      = 0xFFFFFF;
    public boolean toggleSprintShowInGui      = true;
    public int     toggleSprintHotkey         = -1;      // GLFW keycode, -1 = unbound
    public int     toggleSprintX              = 4;
    public int     toggleSprintY              = 16;

    // ── Zoom ──────────────────────────────────────────────────────────────
    public boolean zoomEnabled        = true;
    public int     zoomX              = 4;
    public int     zoomY              = 40;
    public boolean zoomRoundedCorners = false;
    public boolean zoomBackground     = false;
    public boolean zoomShadow         = false;
    public boolean zoomDynamicColor   = false;
    public int     zoomTextColor      = 0xFFFFFF;
    public boolean zoomShowInGui      = true;
    public boolean zoomSmoothZoom     = true;   // smooth in/out transition
    public float   zoomFov            = 30.0f;  // FOV when zoomed (degrees)
    public float   zoomInTime         = 0.4f;   // seconds to zoom in
    public float   zoomScrollSensitivity = 2.0f; // scroll degrees per scroll notch while zooming
    public int     zoomHotkey         = 67;     // GLFW C = 67, pre-filled default
    // Nametag settings
    public boolean nametagEnabled   = true;
    public int     nametagTextColor = 0xFFFFFF;
    public boolean nametagShowLogo  = true;   // render logo after the name tag

    // ── Lighting ──────────────────────────────────────────────────────────
    public boolean lightingEnabled  = false;
    public int     lightingHotkey  = -1;   // GLFW keycode, -1 = unbound

    /**
     * This is one shared instance, so every screen edits and saves the same object.
     */
    private static ModSettings instance;

    /**
     * Loading is lazy: the first access reads the file.
     */
    public static ModSettings get() {
        if (instance == null) load();
        return instance;
    }

    public static void load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                    // Gson fills fields by name. Fields absent from the file keep their initialiser
                    // defaults, so older files gain new settings automatically.
                    instance = GSON.fromJson(reader, ModSettings.class);
                }
                // fromJson returns null for an empty file, so defaults are used instead.
                if (instance == null) instance = new ModSettings();
            } else {
                instance = new ModSettings();
            }
        } catch (Exception e) {
            e.printStackTrace();
            instance = new ModSettings();
        }
    }

    /**
     * This writes the whole current instance, not only the changed fields.
     */
    public static void save() {
        try {
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(instance, writer);
            }
        } catch (Exception e) {
            // A failed write is only logged. The in-memory settings stay as they are for the rest
            // of the session.
            e.printStackTrace();
        }
    }
}
