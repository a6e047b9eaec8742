// Stand-in for Minecraft 1.21 (the host, not served by any registry here): an item, with the colour its stand-in icon is drawn in.
package net.minecraft;

public class class_1792 {
    private final String name;
    final int color;

    public class_1792(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }
}
