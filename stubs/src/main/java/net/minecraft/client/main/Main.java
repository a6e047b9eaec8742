// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the game's main class. Options as vanilla:
// --quickPlayMultiplayer ADDRESS joins a multiplayer session (nothing is contacted); the loader reads
// --gameDir.
package net.minecraft.client.main;

import java.util.Arrays;

import net.minecraft.class_310;

public final class Main {
    private Main() { }

    public static void main(String[] args) {
        new class_310(Arrays.asList(args).contains("--quickPlayMultiplayer")).run();
    }
}
