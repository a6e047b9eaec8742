// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the client's own player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    private final class_315 options;
    public final class_744 field_3913 = new class_744();

    public class_746(GameProfile profile, class_315 options) {
        super(profile);
        this.options = options;
        // This stub sets starting items itself; vanilla's client player gets its inventory from
        // the server.
        inventory.setStack(0, new class_1799(class_1802.DIAMOND_SWORD, 1));
        inventory.setStack(1, new class_1799(class_1802.BREAD, 16));
        inventory.setStack(9, new class_1799(class_1802.field_8288, 1));
        inventory.setStack(10, new class_1799(class_1802.field_8288, 1));
        inventory.setStack(11, new class_1799(class_1802.COBBLESTONE, 64));
    }

    @Override
    public void tick() {
        field_3913.tick(options);
        setSneaking(field_3913.sneaking);
        super.tick();
    }
}
