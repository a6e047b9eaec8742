// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the player's inventory: 0-8 hotbar, 9-35 main, 36-39
// armour, 40 offhand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];
    public int selectedSlot;

    public class_1661() {
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    public class_1799 getStack(int index) {
        return stacks[index];
    }

    public void setStack(int index, class_1799 stack) {
        stacks[index] = stack;
    }

    /** As vanilla: the wheel moves the selected hotbar slot one step, wrapping around. */
    public void scrollInHotbar(double amount) {
        selectedSlot = Math.floorMod(selectedSlot - (int) Math.signum(amount), 9);
    }
}
