// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a text colour.
package net.minecraft;

public record class_5251(int rgb) {
    public static class_5251 method_27717(int rgb) {
        return new class_5251(rgb & 0xFFFFFF);
    }
}
