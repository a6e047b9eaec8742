// Stand-in for Fabric API (the host's, not served by any registry here).
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() { }

    /** A key binding is bound to its key when it is made; this hands it back. */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
