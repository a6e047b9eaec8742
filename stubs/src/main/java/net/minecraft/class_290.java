// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the vertex formats.
package net.minecraft;

public final class class_290 {
    public static final class_293 field_1585 = new class_293();

    private class_290() { }
}
