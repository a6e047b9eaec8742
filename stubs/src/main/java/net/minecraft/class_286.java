// Stand-in for Minecraft 1.21 (the host, not served by any registry here): draws a finished buffer with the shader texture, tinted by the shader colour.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public final class class_286 {
    private class_286() { }

    public static void method_43433(class_9801 buffer) {
        float x1 = Float.MAX_VALUE, y1 = Float.MAX_VALUE, x2 = -Float.MAX_VALUE, y2 = -Float.MAX_VALUE;
        float u1 = 0, v1 = 0, u2 = 1, v2 = 1;
        for (float[] v : buffer.vertices()) {
            if (v[0] <= x1 && v[1] <= y1) { u1 = v[2]; v1 = v[3]; }
            if (v[0] >= x2 && v[1] >= y2) { u2 = v[2]; v2 = v[3]; }
            x1 = Math.min(x1, v[0]);
            y1 = Math.min(y1, v[1]);
            x2 = Math.max(x2, v[0]);
            y2 = Math.max(y2, v[1]);
        }
        RenderSystem.getTarget().drawTexturedQuad(RenderSystem.getShaderTexture(), x1, y1, x2, y2, u1, v1, u2, v2);
    }
}
