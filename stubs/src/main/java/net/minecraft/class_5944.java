// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a shader program; the stand-in draws without shaders.
package net.minecraft;

public class class_5944 {
}
