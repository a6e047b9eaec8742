// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a player: profile, inventory and its screen handler.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    public final class_1661 inventory = new class_1661();
    public final class_1723 playerScreenHandler = new class_1723(inventory);
    public class_1703 field_7512 = playerScreenHandler;
    private boolean creative;

    protected class_1657(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public boolean method_7337() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public class_1799 method_6079() {
        return inventory.getStack(40);
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(profile.getName());
    }
}
