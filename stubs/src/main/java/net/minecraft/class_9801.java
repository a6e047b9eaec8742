// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a finished buffer: x, y, u, v per vertex.
package net.minecraft;

import java.util.List;

public record class_9801(List<float[]> vertices) {
}
