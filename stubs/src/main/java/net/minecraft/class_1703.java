// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a screen handler: slots under a sync id.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final int field_7763;
    public final List<class_1735> slots = new ArrayList<>();

    protected class_1703(int syncId) {
        this.field_7763 = syncId;
    }

    public class_1735 method_7611(int index) {
        return slots.get(index);
    }
}
