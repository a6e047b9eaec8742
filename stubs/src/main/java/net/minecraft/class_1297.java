// Stand-in for Minecraft 1.21 (the host, not served by any registry here): an entity.
package net.minecraft;

public abstract class class_1297 {
    private boolean sneaking, sprinting;

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSprinting() {
        return sprinting;
    }
}
