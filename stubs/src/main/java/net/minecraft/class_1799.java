// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a stack of items.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_1802.AIR, 0);

    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean isEmpty() {
        return this == EMPTY || count <= 0;
    }
}
