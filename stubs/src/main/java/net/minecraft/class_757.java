// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the game renderer. It draws the world view with the field
// of view from method_3196 (a block ahead whose size follows 1 / tan(fov / 2)), the player and its
// label in third person, and the hand in first person through method_3172.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Matrix4f;

public class class_757 {
    private static final class_5944 POSITION_TEX = new class_5944();

    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private final class_922 playerRenderer = new class_922();

    public class_757(class_310 client) {
        this.client = client;
    }

    public static class_5944 method_34542() {
        return POSITION_TEX;
    }

    /** The options' FOV, widened by a sixth while sprinting as vanilla's movement speed does. */
    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        double fov = client.field_1690.fov;
        if (client.field_1724 != null && client.field_1724.isSprinting()) fov *= 1.15;
        return fov;
    }

    public void render(class_332 ctx, float tickDelta) {
        int w = ctx.method_51421(), h = ctx.method_51443();
        ctx.method_25296(0, 0, w, h / 2, 0xFF78A7FF, 0xFFC0D8FF);
        ctx.method_25294(0, h / 2, w, h, 0xFF5D8C3A);
        double fov = method_3196(camera, tickDelta, true);
        int half = (int) (h * 0.1 / Math.tan(Math.toRadians(fov / 2)));
        ctx.method_25294(w / 2 - half, h / 2 - half, w / 2 + half, h / 2 + half, 0xFF8B5A2B);
        class_746 player = client.field_1724;
        if (client.field_1690.thirdPerson && player != null) {
            ctx.method_25294(w / 2 - 6, h / 2 + 10, w / 2 + 6, h / 2 + 50, 0xFF3A6EA5);
            ctx.method_25294(w / 2 - 5, h / 2 - 2, w / 2 + 5, h / 2 + 10, 0xFFE0AC69);
            if (playerRenderer.method_4055(player)) {
                class_2561 label = player.method_5476();
                int width = client.field_1772.method_27525(label), x = w / 2 - width / 2;
                ctx.method_25294(x - 1, h / 2 - 14, x + width + 1, h / 2 - 4, 0x40000000);
                ctx.method_51439(client.field_1772, label, x, h / 2 - 13, 0xFFFFFFFF, false);
            }
        }
        method_3172(camera, tickDelta, new Matrix4f());
    }

    public void method_3172(class_4184 camera, float tickDelta, Matrix4f matrix) {
        if (client.field_1690.thirdPerson || client.field_1690.field_1842 || client.field_1724 == null) return;
        class_332 ctx = RenderSystem.getTarget();
        int w = ctx.method_51421(), h = ctx.method_51443();
        ctx.method_25294(w - 120, h - 70, w - 80, h, 0xFFE0AC69);
    }
}
