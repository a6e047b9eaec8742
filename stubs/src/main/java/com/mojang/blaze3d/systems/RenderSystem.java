// Stand-in for Minecraft 1.21's render state (the host's, not served by any registry here): the
// shader colour tints what is drawn after it, the shader texture is what a buffer draws with.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_5944;

public final class RenderSystem {
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static class_2960 shaderTexture;
    private static class_332 target;

    private RenderSystem() { }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() {
        return shaderColor.clone();
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
        if (unit == 0) shaderTexture = texture;
    }

    public static class_2960 getShaderTexture() {
        return shaderTexture;
    }

    public static void setShader(Supplier<class_5944> shader) { }

    public static void enableBlend() { }

    public static void disableBlend() { }

    public static void defaultBlendFunc() { }

    /** The frame being drawn, where buffers and the hand are drawn. */
    public static void setTarget(class_332 ctx) {
        target = ctx;
    }

    public static class_332 getTarget() {
        return target;
    }
}
