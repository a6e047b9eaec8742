// Stand-in for Fabric Loader (the host's mod loader, not served by any registry here): finds the
// mods as a development run does, applies their mixins with the real Mixin library, starts the game
// through the game class loader and calls the mods' client entrypoints once the game client exists.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
    public static GameClassLoader loader;
    private static Path gameDir;
    private static final List<String> clientEntrypoints = new ArrayList<>();
    private static boolean entrypointsCalled;

    private Launcher() { }

    public static Path gameDir() {
        return gameDir;
    }

    /** Usage: [--gameDir DIR] [game options]; the game itself reads the rest. */
    public static void main(String[] args) throws Throwable {
        Path dir = Path.of(".");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) dir = Path.of(args[i + 1]);
        }
        boot(dir);
        Thread.currentThread().setContextClassLoader(loader);
        try {
            Class.forName("net.minecraft.client.main.Main", true, loader)
                    .getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Sets up the game class loader and Mixin, and adds every mod's mixin configs; runs once. */
    public static synchronized void boot(Path dir) throws IOException {
        if (loader != null) return;
        gameDir = dir.toAbsolutePath().normalize();
        loader = new GameClassLoader(Launcher.class.getClassLoader());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        Mixins.addConfiguration(config.isJsonObject()
                                ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
                    }
                }
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints != null && entrypoints.has("client")) {
                    for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                        clientEntrypoints.add(entry.getAsString());
                    }
                }
            }
        }
        MixinServiceStandIn service = (MixinServiceStandIn) MixinService.getService();
        loader.transformer = service.createTransformer();
        MixinExtrasBootstrap.init();
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
    }

    /** Called by the game once its client exists: each mod's client entrypoint, once. */
    public static synchronized void initClient() {
        if (entrypointsCalled) return;
        entrypointsCalled = true;
        for (String name : clientEntrypoints) {
            try {
                ((ClientModInitializer) Class.forName(name, true, loader)
                        .getDeclaredConstructor().newInstance()).onInitializeClient();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entrypoint " + name, e);
            }
        }
    }
}
