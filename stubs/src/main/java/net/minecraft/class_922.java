// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the living entity renderer's label rule.
package net.minecraft;

public class class_922 {
    /** As vanilla: a label while the HUD is shown, never for the camera entity itself. */
    public boolean method_4055(class_1309 entity) {
        return class_310.method_1498() && entity != class_310.method_1551().field_1719;
    }
}
