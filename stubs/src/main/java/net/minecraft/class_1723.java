// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the player's own screen handler, laid out as vanilla's:
// 0 result, 1-4 crafting, 5-8 armour, 9-35 main, 36-44 hotbar, 45 offhand.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(0);
        class_1661 crafting = new class_1661();
        slots.add(new class_1735(crafting, 0, 0, 154, 28));
        for (int i = 0; i < 4; i++) slots.add(new class_1735(crafting, i + 1, 1 + i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) slots.add(new class_1735(inventory, 39 - i, 5 + i, 8, 8 + i * 18));
        for (int i = 0; i < 27; i++) slots.add(new class_1735(inventory, 9 + i, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) slots.add(new class_1735(inventory, i, 36 + i, 8 + i * 18, 142));
        slots.add(new class_1735(inventory, 40, 45, 77, 62));
    }
}
