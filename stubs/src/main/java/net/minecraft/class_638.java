// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the world the client has joined.
package net.minecraft;

public class class_638 {
}
