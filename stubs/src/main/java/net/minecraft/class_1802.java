// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the items.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 AIR = new class_1792("Air", 0);
    public static final class_1792 field_8288 = new class_1792("Totem of Undying", 0xFFE8C547);
    public static final class_1792 DIAMOND_SWORD = new class_1792("Diamond Sword", 0xFF4AEDD9);
    public static final class_1792 BREAD = new class_1792("Bread", 0xFFB8863B);
    public static final class_1792 COBBLESTONE = new class_1792("Cobblestone", 0xFF7F7F7F);

    private class_1802() { }
}
