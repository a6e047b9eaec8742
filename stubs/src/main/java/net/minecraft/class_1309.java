// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a living entity, with its status effects.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public class_1293 method_6112(class_1291 type) {
        return effects.get(type);
    }

    public boolean method_6059(class_1291 type) {
        return effects.containsKey(type);
    }

    public boolean method_6016(class_1291 type) {
        return effects.remove(type) != null;
    }

    public Iterable<class_1293> getStatusEffects() {
        return effects.values();
    }

    public abstract class_1799 method_6079();

    public void tick() {
        effects.values().removeIf(effect -> !effect.tick());
    }
}
