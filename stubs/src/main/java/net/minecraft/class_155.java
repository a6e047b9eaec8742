// Stand-in for Minecraft 1.21 (the host, not served by any registry here): shared constants.
package net.minecraft;

public final class class_155 {
    private static final class_6489 VERSION = new class_6489("1.21.1");

    private class_155() { }

    public static class_6489 method_16673() {
        return VERSION;
    }
}
