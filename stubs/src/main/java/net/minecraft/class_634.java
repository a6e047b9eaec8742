// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the play network handler. Nothing is contacted: the
// stand-in session answers a ping on the next network tick, and the measured round trip becomes the
// own player list entry's latency. As vanilla, a ping is only sent while the debug charts are shown.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class class_634 {
    private final class_310 client;
    private final Map<UUID, class_640> playerList = new HashMap<>();
    private final class_640 ownEntry;
    private long pingSentAt = -1;

    public class_634(class_310 client, GameProfile profile) {
        this.client = client;
        this.ownEntry = new class_640(profile);
        playerList.put(profile.getId(), ownEntry);
    }

    public void method_18784() {
        if (pingSentAt >= 0) {
            ownEntry.setLatency((int) (class_156.method_658() - pingSentAt));
            pingSentAt = -1;
        }
        if (client.getDebugHud().method_53538()) {
            pingSentAt = class_156.method_658();
        }
    }

    public class_640 method_2871(UUID id) {
        return playerList.get(id);
    }
}
