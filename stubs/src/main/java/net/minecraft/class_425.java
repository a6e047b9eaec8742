// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the loading overlay. The game's resources load over a few
// seconds; field_17770 follows the loading progress; once it is full the overlay is dismissed.
package net.minecraft;

public class class_425 {
    private static final float LOAD_MS = 3500f;

    private final class_310 client;
    private float field_17770;
    private long start = -1;

    public class_425(class_310 client) {
        this.client = client;
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        long now = class_156.method_658();
        if (start < 0) start = now;
        float loaded = Math.min((now - start) / LOAD_MS, 1f);
        field_17770 = Math.min(Math.max(field_17770 * 0.95f + loaded * 0.05f, 0f), 1f);
        int w = ctx.method_51421(), h = ctx.method_51443();
        ctx.method_25294(0, 0, w, h, 0xFFEF323D);
        ctx.method_25294(w / 4, h * 3 / 4, w / 4 + (int) (w / 2 * field_17770), h * 3 / 4 + 5, 0xFFFFFFFF);
        if (loaded >= 1f && field_17770 > 0.99f) client.finishLoading();
    }
}
