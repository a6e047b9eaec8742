// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the player's movement input, read from the key bindings
// each tick.
package net.minecraft;

public class class_744 {
    public float field_3905;
    public boolean sneaking;

    public void tick(class_315 options) {
        field_3905 = (options.forwardKey.method_1434() ? 1f : 0f) - (options.backKey.method_1434() ? 1f : 0f);
        sneaking = options.sneakKey.method_1434();
    }
}
