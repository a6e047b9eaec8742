// Stand-in for Fabric Loader's API (the host's, not served by any registry here): the config folder.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.Launcher;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ under the game folder, created if missing. */
    public Path getConfigDir() {
        try {
            return Files.createDirectories(Launcher.gameDir().resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
