// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the kinds of slot click.
package net.minecraft;

public enum class_1713 {
    field_7791
}
