// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the render tick counter handed to the HUD.
package net.minecraft;

public class class_9779 {
}
