// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a status effect on an entity, with its remaining ticks.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final boolean showIcon;

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles,
                      boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.showIcon = showIcon;
    }

    public class_1291 getType() {
        return type;
    }

    public int method_5584() {
        return duration;
    }

    public boolean method_5592() {
        return showIcon;
    }

    /** Counts one tick down; false once it has run out. */
    boolean tick() {
        return --duration > 0;
    }
}
