// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the status effects.
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5925 = new class_1291("Night Vision");

    private class_1294() { }
}
