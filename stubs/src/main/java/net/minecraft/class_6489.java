// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the game version.
package net.minecraft;

public record class_6489(String name) {
    public String method_48019() {
        return name;
    }
}
