package com.bravalio.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;

import net.fabricmc.loader.impl.Launcher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Runs the tests inside the stand-in loader: test classes load through the game class loader, so
 * they use the mod as the host joins it, mixins applied. The game folder is under target/.
 */
public class GameLoaderSession implements LauncherSessionListener {
    private ClassLoader previous;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Launcher.boot(Path.of("target", "testgame"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        previous = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(Launcher.loader);
    }

    @Override
    public void launcherSessionClosed(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(previous);
    }
}
