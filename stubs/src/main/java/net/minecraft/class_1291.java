// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a status effect.
package net.minecraft;

public class class_1291 {
    private final String name;

    public class_1291(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
