// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the camera.
package net.minecraft;

public class class_4184 {
}
