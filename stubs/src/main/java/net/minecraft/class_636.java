// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the interaction manager that carries out slot clicks.
package net.minecraft;

public class class_636 {
    /** The SWAP click as vanilla does it: the slot's stack trades places with hotbar slot
     *  button (0-8), or with the offhand for button 40. */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_1703 handler = player.field_7512;
        if (syncId != handler.field_7763 || actionType != class_1713.field_7791) return;
        class_1735 slot = handler.slots.get(slotId);
        class_1799 other = player.inventory.getStack(button);
        player.inventory.setStack(button, slot.method_7677());
        slot.setStack(other);
    }
}
