// Stand-in for Minecraft 1.21 (the host, not served by any registry here): draws a finished buffer with the shader texture, tinted by the shader colour.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public final class class_286 {
    private class_286() { }

    /** The quad is axis-aligned: its top-left and bottom-right corners give its place and texture. */
    public static void method_43433(class_9801 buffer) {
        float[] first = null, last = null;
        for (float[] v : buffer.vertices()) {
            if (first == null || v[0] + v[1] < first[0] + first[1]) first = v;
            if (last == null || v[0] + v[1] > last[0] + last[1]) last = v;
        }
        RenderSystem.getTarget().drawTexturedQuad(RenderSystem.getShaderTexture(),
                first[0], first[1], last[0], last[1], first[2], first[3], last[2], last[3]);
    }
}
