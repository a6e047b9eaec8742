// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the debug HUD; its ping and packet charts are off here.
package net.minecraft;

public class class_340 {
    public boolean method_53538() {
        return false;
    }
}
