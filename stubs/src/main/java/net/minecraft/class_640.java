// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a player list entry with its latency.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private int latency;

    public class_640(GameProfile profile) { }

    public int method_2959() {
        return latency;
    }

    void setLatency(int latency) {
        this.latency = latency;
    }
}
