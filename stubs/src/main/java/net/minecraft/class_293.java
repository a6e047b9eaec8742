// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a vertex format and its draw modes.
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        field_27382
    }
}
