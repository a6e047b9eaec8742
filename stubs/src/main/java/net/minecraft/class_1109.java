// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a sound to play.
package net.minecraft;

public record class_1109(class_3414 sound, float pitch) {
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound, pitch);
    }
}
