// Stand-in for Minecraft 1.21 (the host, not served by any registry here): utilities.
package net.minecraft;

public final class class_156 {
    private class_156() { }

    /** Monotonic milliseconds. */
    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }
}
