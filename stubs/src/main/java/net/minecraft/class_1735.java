// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a slot of a screen handler, over an inventory index.
package net.minecraft;

public class class_1735 {
    private final class_1661 inventory;
    private final int index;
    public final int field_7874;
    public final int x, y;

    public class_1735(class_1661 inventory, int index, int id, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.field_7874 = id;
        this.x = x;
        this.y = y;
    }

    public class_1799 method_7677() {
        return inventory.getStack(index);
    }

    public void setStack(class_1799 stack) {
        inventory.setStack(index, stack);
    }
}
