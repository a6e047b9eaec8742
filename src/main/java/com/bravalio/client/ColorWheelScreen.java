/*
 * Modal HSB color picker. The constructor turns an RGB int into hue, saturation and brightness.
 * Render draws a hue/saturation disc, a brightness bar, a preview swatch with its hex code and a
 * Done button, and the mouse handlers edit the three HSB fields. Render stores the disc and bar
 * geometry in fields that the click and drag handlers read, so hit tests use the layout of the
 * last frame drawn. Clicking Done passes the 24-bit color to the callback and shows the parent
 * screen; key code 256 shows the parent without calling back.
 */
package com.bravalio.client;

import java.awt.Color;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ColorWheelScreen extends class_437 {

    private final class_437 parent;
    private final ColorCallback callback;
    private final String label;

    /**
     * Each of the three values stays in 0..1; the constructor, updateWheel and updateSlider are
     * the only writers.
     */
    private float hue        = 0f;
    private float saturation = 1f;
    private float brightness = 1f;

    /**
     * Sum of render deltas that drives the opening fade; it is never reset, so the fade plays once
     * per instance.
     */
    private float animTicks = 0f;

    /**
     * Written by every render call and read by the mouse handlers; they stay zero until the first
     * frame is drawn.
     */
    private int wheelX, wheelY, wheelR;
    private int sliderX, sliderY, sliderW, sliderH;
    private boolean draggingWheel  = false;
    private boolean draggingSlider = false;

    public ColorWheelScreen(class_437 parent, String label, int initialColor, ColorCallback callback) {
        super(class_2561.method_43473());
        this.parent   = parent;
        this.label    = label;
        this.callback = callback;

        // Only the low 24 bits are used, so any alpha byte in initialColor is ignored; for example
        // 0xFF8000 gives red 255, green 128, blue 0.
        float[] hsb = Color.RGBtoHSB(
                (initialColor >> 16) & 0xFF,
                (initialColor >> 8)  & 0xFF,
                 initialColor        & 0xFF,
                null);
        hue        = hsb[0];
        saturation = hsb[1];
        brightness = hsb[2];
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        animTicks += delta;
        // Cubic ease-out over 10 ticks: at 5 ticks t is 0.5, eased is 1 - 0.5^3 = 0.875 and alpha
        // is 223; from 10 ticks on everything is fully opaque.
        float t = Math.min(animTicks / 10f, 1f);
        float eased = 1f - (float) Math.pow(1f - t, 3);
        int alpha = (int) (eased * 255);

        int W = ctx.method_51421();
        int H = ctx.method_51443();

        // Full-window black layer whose alpha byte rises from 0 to 160 with the easing.
        ctx.method_25294(0, 0, W, H, (int)(eased * 160) << 24);

        // The panel is 38% of the width and 62% of the height, centred. method_25402 repeats these
        // formulas from field_22789 and field_22790, so both copies must change together or the
        // Done hit box drifts from the drawn button.
        int panelW = (int)(W * 0.38f);
        int panelH = (int)(H * 0.62f);
        int panelX = (W - panelW) / 2;
        int panelY = (H - panelH) / 2;

        // Shadow copy offset 3 right and 4 down with alpha up to 70, drawn first so the panel
        // covers all but its lower-right edge.
        fillRounded(ctx, panelX + 3, panelY + 4, panelW, panelH,
                (int)(eased * 70) << 24, 10);
        fillRounded(ctx, panelX, panelY, panelW, panelH,
                (alpha << 24) | 0x07071A, 10);
        drawBorder(ctx, panelX, panelY, panelW, panelH,
                (alpha << 24) | 0x00CCFF, (alpha << 24) | 0x0044FF, 10);
        ctx.method_25294(panelX + 10, panelY, panelX + panelW - 10, panelY + 2,
                (alpha << 24) | 0x00EEFF);

        String title = "Color: " + label;
        ctx.method_51433(field_22793, title,
                panelX + (panelW - field_22793.method_1727(title)) / 2,
                panelY + 10, (alpha << 24) | 0x00DDFF, false);

        // Wheel radius is 32% of the shorter panel side; the centre sits at 38% of the panel
        // height.
        wheelR = (int)(Math.min(panelW, panelH) * 0.32f);
        wheelX = panelX + panelW / 2;
        wheelY = (int)(panelY + panelH * 0.38f);

        // hue/saturation wheel drawn as small squares
        int step = 2;
        // Samples every second pixel of the bounding square and skips points beyond the radius, so
        // the disc is built from 2x2 squares; halving the step would quadruple the number of
        // fills.
        for (int py = wheelY - wheelR; py <= wheelY + wheelR; py += step) {
            for (int px = wheelX - wheelR; px <= wheelX + wheelR; px += step) {
                float dx   = px - wheelX;
                float dy   = py - wheelY;
                float dist = (float) Math.sqrt(dx * dx + dy * dy);
                if (dist > wheelR) continue;

                // atan2 returns -pi..pi, so dividing by 2pi gives -0.5..0.5, and adding 1 then
                // taking the remainder maps it to 0..1. Straight up (dx 0, dy -10) gives -0.25 + 1
                // = 0.75. updateWheel and the marker below use the same mapping.
                float h = (float)((Math.atan2(dy, dx) / (2 * Math.PI) + 1) % 1);
                float s = dist / wheelR;
                int rgb = Color.HSBtoRGB(h, s, brightness);
                int pixColor = (alpha << 24) | (rgb & 0x00FFFFFF);
                ctx.method_25294(px, py, px + step, py + step, pixColor);
            }
        }

        drawCircleBorder(ctx, wheelX, wheelY, wheelR, (alpha << 24) | 0x334455);

        // Turns hue back into an angle: hue 0.75 gives 3pi/2, whose cosine and sine match the
        // -pi/2 that produced it. The marker therefore lands at the picked angle, saturation times
        // the radius from the centre.
        double selAngle = hue * 2 * Math.PI;
        int selX = (int)(wheelX + Math.cos(selAngle) * saturation * wheelR);
        int selY = (int)(wheelY + Math.sin(selAngle) * saturation * wheelR);
        ctx.method_25294(selX - 4, selY - 4, selX + 4, selY + 4, (alpha << 24) | 0x000000);
        ctx.method_25294(selX - 3, selY - 3, selX + 3, selY + 3, (alpha << 24) | 0xFFFFFF);

        sliderW = (int)(panelW * 0.72f);
        sliderH = 12;
        sliderX = panelX + (panelW - sliderW) / 2;
        sliderY = (int)(panelY + panelH * 0.74f);

        // brightness slider gradient from black to full brightness
        int brightFull = Color.HSBtoRGB(hue, saturation, 1f) & 0x00FFFFFF;
        // Each column scales the full-brightness color by its fraction of the width. With sliderW
        // 200, the column 50 in uses 0.25, so a channel of 200 becomes 50; the last column reaches
        // 199/200, not 1.
        for (int px = sliderX; px < sliderX + sliderW; px++) {
            float bv = (float)(px - sliderX) / sliderW;
            int r2 = (int)(((brightFull >> 16) & 0xFF) * bv);
            int g2 = (int)(((brightFull >>  8) & 0xFF) * bv);
            int b2 = (int)( (brightFull        & 0xFF) * bv);
            ctx.method_25294(px, sliderY, px + 1, sliderY + sliderH,
                    (alpha << 24) | (r2 << 16) | (g2 << 8) | b2);
        }
        drawBorder(ctx, sliderX, sliderY, sliderW, sliderH,
                (alpha << 24) | 0x334455, (alpha << 24) | 0x334455, 3);

        // The handle sits brightness times the width from the left edge, the inverse of
        // updateSlider.
        int handleX = (int)(sliderX + brightness * sliderW);
        ctx.method_25294(handleX - 2, sliderY - 2, handleX + 2, sliderY + sliderH + 2,
                (alpha << 24) | 0xFFFFFF);

        int previewColor = getCurrentColor();
        int previewSize  = 20;
        int previewX     = panelX + (panelW - previewSize) / 2;
        int previewY     = (int)(panelY + panelH * 0.83f);
        fillRounded(ctx, previewX, previewY, previewSize, previewSize,
                (alpha << 24) | previewColor, 4);
        drawBorder(ctx, previewX, previewY, previewSize, previewSize,
                (alpha << 24) | 0x334455, (alpha << 24) | 0x334455, 4);

        String hexStr = String.format("#%06X", previewColor);
        ctx.method_51433(field_22793, hexStr,
                panelX + (panelW - field_22793.method_1727(hexStr)) / 2,
                previewY + previewSize + 4,
                (alpha << 24) | 0xAABBCC, false);

        // Button size and position are repeated in method_25402; the two copies must stay equal.
        int doneW = 80;
        int doneH = 18;
        int doneX = panelX + (panelW - doneW) / 2;
        int doneY = (int)(panelY + panelH * 0.92f);
        boolean doneHov = mouseX >= doneX && mouseX <= doneX + doneW
                && mouseY >= doneY && mouseY <= doneY + doneH;

        fillRounded(ctx, doneX, doneY, doneW, doneH,
                (alpha << 24) | (doneHov ? 0x003322 : 0x001A11), 5);
        drawBorder(ctx, doneX, doneY, doneW, doneH,
                (alpha << 24) | 0x00FF88, (alpha << 24) | 0x00FF88, 5);
        ctx.method_51433(field_22793, "Done",
                doneX + (doneW - field_22793.method_1727("Done")) / 2,
                doneY + (doneH - 7) / 2,
                (alpha << 24) | 0x00FF88, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int W      = field_22789;
        int H      = field_22790;
        int panelW = (int)(W * 0.38f);
        int panelH = (int)(H * 0.62f);
        int panelX = (W - panelW) / 2;
        int panelY = (H - panelH) / 2;

        int doneW = 80;
        int doneH = 18;
        int doneX = panelX + (panelW - doneW) / 2;
        int doneY = (int)(panelY + panelH * 0.92f);
        // The callback gets the 24-bit color before the parent screen is set.
        if (mouseX >= doneX && mouseX <= doneX + doneW && mouseY >= doneY && mouseY <= doneY + doneH) {
            callback.onColorPicked(getCurrentColor());
            class_310.method_1551().method_1507(parent);
            return true;
        }

        float dx = (float) (mouseX - wheelX);
        float dy = (float) (mouseY - wheelY);
        // A press inside or on the circle starts a wheel drag and applies the position at once, so
        // a click without movement still picks a color.
        if (Math.sqrt(dx * dx + dy * dy) <= wheelR) {
            draggingWheel = true;
            updateWheel((float) mouseX, (float) mouseY);
            return true;
        }

        if (mouseX >= sliderX && mouseX <= sliderX + sliderW
                && mouseY >= sliderY && mouseY <= sliderY + sliderH) {
            draggingSlider = true;
            updateSlider((float) mouseX);
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (draggingWheel)  updateWheel((float) mouseX, (float) mouseY);
        if (draggingSlider) updateSlider((float) mouseX);
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        draggingWheel = draggingSlider = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Key code 256 returns to the parent without invoking the callback, so the edited color is
        // dropped.
        if (keyCode == 256) {
            class_310.method_1551().method_1507(parent);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Uses the same angle mapping as the wheel drawing. Saturation is capped at 1, so a drag
     * outside the disc pins the color to the rim while the hue still follows the angle; a point
     * twice the radius away gives saturation 1.
     */
    private void updateWheel(float mx, float my) {
        float dx   = mx - wheelX;
        float dy   = my - wheelY;
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        hue        = (float)((Math.atan2(dy, dx) / (2 * Math.PI) + 1) % 1);
        saturation = Math.min(dist / wheelR, 1f);
    }

    /**
     * Maps x across the bar onto 0..1 and clamps both ends: with sliderX 100 and sliderW 200, x
     * 150 gives 0.25 and x 400 gives 1.
     */
    private void updateSlider(float mx) {
        brightness = Math.max(0f, Math.min(1f, (mx - sliderX) / sliderW));
    }

    /**
     * HSBtoRGB returns an opaque ARGB int. The mask drops the alpha byte, so callers can OR in
     * their own alpha and the callback gets plain 0xRRGGBB.
     */
    private int getCurrentColor() {
        return Color.HSBtoRGB(hue, saturation, brightness) & 0x00FFFFFF;
    }

    /**
     * Plots 180 one-pixel dots, one every 2 degrees, so larger radii leave gaps between dots.
     */
    private void drawCircleBorder(class_332 ctx, int cx, int cy, int r, int color) {
        for (int deg = 0; deg < 360; deg += 2) {
            double rad = Math.toRadians(deg);
            int px = (int)(cx + Math.cos(rad) * r);
            int py = (int)(cy + Math.sin(rad) * r);
            ctx.method_25294(px, py, px + 1, py + 1, color);
        }
    }

    /**
     * Centre column and two side strips leave the r by r corners empty; each of the top and bottom
     * r rows is then filled between insets from the circle equation. The radius is clamped to half
     * the shorter side, and a zero or negative size draws nothing.
     */
    private void fillRounded(class_332 ctx, int x, int y, int w, int h, int color, int r) {
        if (w <= 0 || h <= 0) return;
        r = Math.min(r, Math.min(w / 2, h / 2));
        ctx.method_25294(x + r,     y,       x + w - r, y + h,     color);
        ctx.method_25294(x,         y + r,   x + r,     y + h - r, color);
        ctx.method_25294(x + w - r, y + r,   x + w,     y + h - r, color);
        for (int row = 0; row < r; row++) {
            // Inset is r minus the circle's half-width at that row: with r 10, row 0 gives 10, and
            // row 5 gives 10 - 8.66, truncated to 1.
            int inset = (int)(r - Math.sqrt(2.0 * r * row - row * row));
            ctx.method_25294(x + inset,     y + row,         x + w - inset, y + row + 1, color);
            ctx.method_25294(x + inset,     y + h - row - 1, x + w - inset, y + h - row, color);
        }
    }

    /**
     * One-pixel rounded outline. Top and bottom edges switch from c1 to c2 at the horizontal
     * middle; the left edge uses c1 and the right edge c2. Each corner gets one pixel per row from
     * the same inset formula as fillRounded, but there is no size guard here.
     */
    private void drawBorder(class_332 ctx, int x, int y, int w, int h,
                            int c1, int c2, int r) {
        r = Math.min(r, Math.min(w / 2, h / 2));
        int mid = x + w / 2;
        ctx.method_25294(x + r,       y,         mid,       y + 1,     c1);
        ctx.method_25294(mid,         y,         x + w - r, y + 1,     c2);
        ctx.method_25294(x + r,       y + h - 1, mid,       y + h,     c1);
        ctx.method_25294(mid,         y + h - 1, x + w - r, y + h,     c2);
        ctx.method_25294(x,           y + r,     x + 1,     y + h - r, c1);
        ctx.method_25294(x + w - 1,   y + r,     x + w,     y + h - r, c2);
        for (int i = 0; i < r; i++) {
            int inset = (int)(r - Math.sqrt(2.0 * r * i - i * i));
            ctx.method_25294(x + inset,         y + i,         x + inset + 1, y + i + 1, c1);
            ctx.method_25294(x + w - inset - 1, y + i,         x + w - inset, y + i + 1, c2);
            ctx.method_25294(x + inset,         y + h - i - 1, x + inset + 1, y + h - i, c1);
            ctx.method_25294(x + w - inset - 1, y + h - i - 1, x + w - inset, y + h - i, c2);
        }
    }

    /**
     * Receives the picked color as 0xRRGGBB with a zero alpha byte; it is called only from the
     * Done branch.
     */
    @Environment(EnvType.CLIENT)
    public interface ColorCallback {
        void onColorPicked(int color);
    }
}
