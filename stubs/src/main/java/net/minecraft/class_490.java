// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the player's inventory screen (E).
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(player.playerScreenHandler, class_2561.method_43470("Inventory"));
    }
}
