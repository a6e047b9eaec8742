/*
 * Draws a full-screen menu that fades in: a dimmed backdrop, a banner, a sliding button that opens
 * ModSettingsScreen, and live previews of up to four HUD widgets. Widget positions and enabled
 * flags live in the shared ModSettings singleton; every index-based helper here maps 0 to fps, 1
 * to ping, 2 to toggle sprint and 3 to zoom. A mouse press on a widget records which one and the
 * grab offset. Each drag event then snaps the new top-left against screen grid points and other
 * widgets, writes it back and saves. Release clears the drag and saves once more.
 */
package com.bravalio.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_640;

/**
 * GUI overlay screen.
 * - Banner + "Mods" button: frosted glass style
 * - Draggable HUD widgets: grab anywhere on the widget, move freely,
 *   snap-to-grid and snap-to-each-other while dragging.
 */
@Environment(EnvType.CLIENT)
public class ModMenuScreen extends class_437 {

    /**
     * Banner texture, drawn scaled to 40% of screen width while keeping the 256:64 ratio below, so
     * a 1000 px wide screen gives a 400 x 100 banner.
     */
    private static final class_2960 BANNER = class_2960.method_60655("client", "textures/gui/steakkkclient.png");
    private static final float BANNER_W = 256f;
    private static final float BANNER_H = 64f;

    /**
     * Grows by partialTick every frame and is never reset, so the fade and slide-in run only once
     * per screen instance and reach full strength after 8 units.
     */
    private float animTicks = 0f;

    // ── Draggable widget state ────────────────────────────────────────────────

    // Snap grid: snap to screen edges/center and widget bounds
    private static final float[][] SNAP_POINTS = {
        {0,0},{0.5f,0},{1,0},
        {0,0.5f},{0.5f,0.5f},{1,0.5f},
        {0,1},{0.5f,1},{1,1}
    };
    /**
     * An anchor must be strictly closer than this to a target before it snaps.
     */
    private static final int SNAP_RADIUS = 6;  // px
    /**
     * Inset used for grid points at fraction 0 or 1, and the fallback coordinate for an unknown
     * widget index.
     */
    private static final int SNAP_MARGIN = 4;  // px from edge

    // Which widget is being dragged: 0=fps, 1=ping, 2=toggleSprint, 3=zoom, -1=none
    private int dragWidget = -1;
    /**
     * Saved on press so the widget keeps its grab point under the cursor instead of jumping its
     * corner to it.
     */
    private int dragOffX = 0, dragOffY = 0; // cursor offset from widget's top-left

    // Becomes true once a widget has been grabbed
    private boolean inDragMode = false;

    public ModMenuScreen() {
        super(class_2561.method_43473());
    }

    // Nine anchor points (corners, edge centers, center) of a widget at [x,y,w,h]
    private int[][] getWidgetAnchors(int x, int y, int w, int h) {
        // Halves use integer division, so a widget 41 px wide has its center column at x+20.
        return new int[][] {
            {x,   y},   // top-left
            {x+w/2, y}, // top-center
            {x+w, y},   // top-right
            {x,   y+h/2},
            {x+w/2, y+h/2},
            {x+w, y+h/2},
            {x,   y+h},
            {x+w/2, y+h},
            {x+w, y+h},
        };
    }

    @Override public boolean method_25421() { return false; }

    // ── Widget positions helpers ───────────────────────────────────────────────

    private int getWidgetX(int i) {
        // Indexes outside 0..3 fall to the margin default rather than failing.
        ModSettings s = ModSettings.get();
        switch(i) {
            case 0: return s.fpsX;
            case 1: return s.pingX;
            case 2: return s.toggleSprintX;
            case 3: return s.zoomX;
            default: return SNAP_MARGIN;
        }
    }
    private int getWidgetY(int i) {
        ModSettings s = ModSettings.get();
        switch(i) {
            case 0: return s.fpsY;
            case 1: return s.pingY;
            case 2: return s.toggleSprintY;
            case 3: return s.zoomY;
            default: return SNAP_MARGIN;
        }
    }
    /**
     * Saves the settings file on every call, and a drag calls this once per mouse-move event; an
     * unknown index changes nothing but still saves.
     */
    private void setWidgetPos(int i, int x, int y) {
        ModSettings s = ModSettings.get();
        switch(i) {
            case 0: s.fpsX = x; s.fpsY = y; break;
            case 1: s.pingX = x; s.pingY = y; break;
            case 2: s.toggleSprintX = x; s.toggleSprintY = y; break;
            case 3: s.zoomX = x; s.zoomY = y; break;
        }
        ModSettings.save();
    }
    private boolean isWidgetEnabled(int i) {
        ModSettings s = ModSettings.get();
        switch(i) {
            case 0: return s.fpsEnabled;
            case 1: return s.pingEnabled;
            case 2: return s.toggleSprintEnabled;
            case 3: return s.zoomEnabled;
            default: return false;
        }
    }
    private String getWidgetLabel(int i) {
        class_310 mc = class_310.method_1551();
        switch(i) {
            case 0: return mc.method_47599() + " FPS";
            case 1: {
                class_634 c = mc.method_1562();
                // Without a connection or player the label is "-- ms"; with them but no matching
                // entry it shows "0 ms".
                if (c != null && mc.field_1724 != null) {
                    class_640 entry = c.method_2871(mc.field_1724.method_7334().getId());
                    return (entry != null ? entry.method_2959() : 0) + " ms";
                }
                return "-- ms";
            }
            case 2: return ToggleSprint.sprintToggled ? "Sprinting (Toggled)" : "Walking";
            case 3: return ZoomMod.isZooming ? "Zooming" : "Normal";
            default: return "";
        }
    }
    /**
     * Size follows the current label text, so a widget grows or shrinks as its label changes. The
     * 8 px adds 4 px on each side, matching the text offset of wx+4 in the preview.
     */
    private int[] getWidgetSize(int i) {
        class_310 mc = class_310.method_1551();
        String label = getWidgetLabel(i);
        int tw = mc.field_1772.method_1727(label);
        return new int[]{tw + 8, 13}; // w, h includes padding
    }

    // Snap a position to grid + other widgets
    private int[] snap(int x, int y, int w, int h, int screenW, int screenH, int widgetIndex) {
        // Compares all nine anchors of the moved widget with every target and keeps the single
        // closest pair, so one shift moves both axes together. Example: top-left (7,5) against
        // grid point (4,4) is sqrt(9+1) ≈ 3.2 px, which is under 6, so the widget moves by (-3,-1)
        // to (4,4).
        int[][] anchors = getWidgetAnchors(x, y, w, h);
        int bestDx = 0, bestDy = 0;
        // Starting at the radius means only matches closer than it are taken; later candidates
        // replace earlier ones only when strictly closer.
        double bestDist = SNAP_RADIUS;
        boolean snapped = false;

        // Snap to screen grid points
        for (int[] a : anchors) {
            for (float[] sp : SNAP_POINTS) {
                // Fraction 0 maps to the margin, 1 to the far edge minus the margin, and 0.5 to
                // the integer midpoint.
                int sx = sp[0] == 0 ? SNAP_MARGIN : sp[0] == 1 ? screenW - SNAP_MARGIN : screenW / 2;
                int sy = sp[1] == 0 ? SNAP_MARGIN : sp[1] == 1 ? screenH - SNAP_MARGIN : screenH / 2;
                double dist = Math.sqrt((a[0]-sx)*(a[0]-sx) + (a[1]-sy)*(a[1]-sy));
                if (dist < bestDist) { bestDist = dist; bestDx = sx - a[0]; bestDy = sy - a[1]; snapped = true; }
            }
        }

        // Snap to other widget positions
        for (int j = 0; j < 4; j++) {
            // A widget never snaps to itself, and hidden widgets are not targets.
            if (j == widgetIndex || !isWidgetEnabled(j)) continue;
            int ox = getWidgetX(j), oy = getWidgetY(j);
            int[] os = getWidgetSize(j);
            int[][] other = getWidgetAnchors(ox, oy, os[0], os[1]);
            for (int[] a : anchors) {
                for (int[] b : other) {
                    double dist = Math.sqrt((a[0]-b[0])*(a[0]-b[0]) + (a[1]-b[1])*(a[1]-b[1]));
                    if (dist < bestDist) { bestDist = dist; bestDx = b[0] - a[0]; bestDy = b[1] - a[1]; snapped = true; }
                }
            }
        }

        // With no match the raw cursor position is kept, and only the clamp below applies.
        if (snapped) { x += bestDx; y += bestDy; }

        // Clamp to screen
        x = Math.max(0, Math.min(screenW - w, x));
        y = Math.max(0, Math.min(screenH - h, y));
        return new int[]{x, y};
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        animTicks += partialTick;
        // t rises linearly from 0 to 1 over 8 accumulated ticks and then holds at 1.
        float t = Math.min(animTicks / 8f, 1f);
        float ease = easeOutCubic(t);
        // Shared alpha (0 to 255) for borders and text, so they fade in with the overlay.
        int a = (int)(ease * 255);
        int W = g.method_51421(), H = g.method_51443();

        // Dark overlay
        g.method_25294(0, 0, W, H, (int)(ease * 160) << 24);

        // ── Banner ───────────────────────────────────────────────────────────
        float bw = W * 0.40f, bh = BANNER_H * (bw / BANNER_W);
        // Centers the banner horizontally and places its top 12% down the screen.
        int bx = (int)((W - bw) / 2f), by = (int)(H * 0.12f);
        // Tints the banner with the eased alpha; the next line restores full opacity so later
        // draws are not faded twice.
        g.method_51422(1f, 1f, 1f, ease);
        g.method_25290(BANNER, bx, by, 0f, 0f, (int)bw, (int)bh, (int)bw, (int)bh);
        g.method_51422(1f, 1f, 1f, 1f);

        // ── "Mods" button ─────────────────────────────────────────────────────
        int btnW = Math.max((int)(W * 0.18f), 120);
        int btnH = Math.max((int)(H * 0.08f), 36);
        int btnX = (W - btnW) / 2;
        // Resting Y of the button; it starts 10% of the height lower and slides up.
        int finalY = (int)(H * 0.52f);
        int startY = finalY + (int)(H * 0.10f);
        // Linear blend by ease; with H=500, startY is 310 and finalY is 260, so at ease 0.5 the
        // button sits at 285.
        int btnY = (int)(startY + (finalY - startY) * ease);
        boolean hovBtn = mouseX >= btnX && mouseX <= btnX+btnW && mouseY >= btnY && mouseY <= btnY+btnH;

        // Drop shadow
        fillRounded(g, btnX+3, btnY+4, btnW, btnH, (int)(ease*100) << 24, 8);
        // Frosted glass fill
        fillRounded(g, btnX, btnY, btnW, btnH, (int)(ease*200) << 24 | 0x0080820, 8);
        // Border
        drawBorder(g, btnX, btnY, btnW, btnH,
            (a << 24) | (hovBtn ? 0x00EEFF : 0x334466),
            (a << 24) | (hovBtn ? 0x0033FF : 0x223355), 8);

        // Text is centered using its measured width and an 8 px text height.
        String label = "MODS";
        int lw = field_22793.method_1727(label);
        int lx = btnX + (btnW - lw) / 2, ly = btnY + (btnH - 8) / 2;
        // Hover draws the label four times offset by one pixel in a dark color, then once on top
        // in the bright color.
        if (hovBtn) {
            // Glow effect — manual 4-direction offset
            g.method_51433(field_22793, label, lx-1, ly, (a << 24) | 0x003366, false);
            g.method_51433(field_22793, label, lx+1, ly, (a << 24) | 0x003366, false);
            g.method_51433(field_22793, label, lx, ly-1, (a << 24) | 0x003366, false);
            g.method_51433(field_22793, label, lx, ly+1, (a << 24) | 0x003366, false);
            g.method_51433(field_22793, label, lx, ly,   (a << 24) | 0x00EEFF, false);
        } else {
            g.method_51433(field_22793, label, lx, ly, (a << 24) | 0xCCDDFF, false);
        }

        // ── Hint ─────────────────────────────────────────────────────────────
        String hint = inDragMode
            ? "Drag widgets to reposition  |  Right Shift or ESC to close"
            : "Press Right Shift or ESC to close";
        // Centered horizontally at 88% of the height, at most about half opacity.
        g.method_51433(field_22793, hint, (W - field_22793.method_1727(hint)) / 2, (int)(H * 0.88f),
            (int)(ease * 120) << 24 | 0x8899AA, false);

        // ── Snap guide lines (faint) ──────────────────────────────────────────
        renderSnapGuides(g, W, H, (int)(ease * 30));

        // ── Live HUD widget previews ──────────────────────────────────────────
        for (int i = 0; i < 4; i++) {
            // Disabled widgets are neither drawn nor clickable, since mouse handling skips them
            // too.
            if (!isWidgetEnabled(i)) continue;
            renderWidgetPreview(g, i, mouseX, mouseY, W, H, a);
        }
    }

    /**
     * Draws a small plus mark, 8 px along each arm, at each of the nine grid points that snap
     * uses, computed the same way. Nothing is drawn while alpha is 0.
     */
    private void renderSnapGuides(class_332 g, int W, int H, int alpha) {
        if (alpha <= 0) return;
        int color = (alpha << 24) | 0x00CCFF;
        int len = 8;
        for (float[] sp : SNAP_POINTS) {
            int sx = sp[0] == 0 ? SNAP_MARGIN : sp[0] == 1 ? W - SNAP_MARGIN : W / 2;
            int sy = sp[1] == 0 ? SNAP_MARGIN : sp[1] == 1 ? H - SNAP_MARGIN : H / 2;
            g.method_25294(sx - len, sy, sx + len, sy + 1, color); // horizontal
            g.method_25294(sx, sy - len, sx + 1, sy + len, color); // vertical
        }
    }

    private void renderWidgetPreview(class_332 g, int i, int mouseX, int mouseY,
                                     int W, int H, int alpha) {
        int[] size = getWidgetSize(i);
        int ww = size[0], wh = size[1];
        int wx = getWidgetX(i), wy = getWidgetY(i);

        // Hover highlight is turned off while any widget is being dragged, so only the dragged one
        // lights up.
        boolean hov = dragWidget == -1
            && mouseX >= wx && mouseX <= wx + ww && mouseY >= wy && mouseY <= wy + wh;
        boolean dragging = (dragWidget == i);

        // Background frosted pill
        int bg = dragging ? 0xC8001133 : hov ? 0xB4001122 : 0x8C000811;
        // Background alphas are fixed and do not follow the fade-in.
        fillRounded(g, wx, wy, ww, wh, bg, 3);

        // Border (highlight on hover/drag)
        int bc = dragging ? (alpha << 24) | 0x00EEFF :
                 hov      ? (alpha << 24) | 0x00EEFF :
                            (alpha << 24) | 0x224466;
        drawBorder(g, wx, wy, ww, wh, bc, bc, 3);

        // Text
        int tc = dragging ? (alpha << 24) | 0x00FFFF :
                 hov      ? (alpha << 24) | 0xAAEEFF :
                            (alpha << 24) | 0xFFFFFF;
        g.method_51433(field_22793, getWidgetLabel(i), wx + 4, wy + 3, tc, false);

        // "drag" hint label on hover
        if (hov && !dragging) {
            // Shown to the right of the widget, outside its bounds.
            g.method_51433(field_22793, "drag", wx + ww + 3, wy + 3,
                (alpha << 24) | 0x557799, false);
        }
    }

    // ── Input ─────────────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Widgets are tested before the button, so a widget over the button takes the click; among
        // overlapping widgets the lowest index wins.
        int W = this.field_22789, H = this.field_22790;

        // Check if clicking on any enabled widget
        for (int i = 0; i < 4; i++) {
            if (!isWidgetEnabled(i)) continue;
            int[] size = getWidgetSize(i);
            int wx = getWidgetX(i), wy = getWidgetY(i);
            // Bounds are inclusive on all sides, the same test the preview uses for hover.
            if (mouseX >= wx && mouseX <= wx+size[0] && mouseY >= wy && mouseY <= wy+size[1]) {
                dragWidget = i;
                dragOffX = (int)mouseX - wx;
                dragOffY = (int)mouseY - wy;
                // Stays true for the rest of this screen instance, so the longer hint remains
                // after the first grab.
                inDragMode = true;
                return true;
            }
        }

        // Check "Mods" button
        int btnW = Math.max((int)(W * 0.18f), 120);
        int btnH = Math.max((int)(H * 0.08f), 36);
        int btnX = (W - btnW) / 2;
        // Tests the button at its resting position, where render places it once ease reaches 1.
        int btnY = (int)(H * 0.52f);
        if (mouseX >= btnX && mouseX <= btnX+btnW && mouseY >= btnY && mouseY <= btnY+btnH) {
            class_310.method_1551().method_1507(new ModSettingsScreen());
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dX, double dY) {
        // The new top-left is the cursor minus the grab offset, then snapped and clamped before it
        // is stored.
        if (dragWidget >= 0) {
            int[] size = getWidgetSize(dragWidget);
            int nx = (int)mouseX - dragOffX;
            int ny = (int)mouseY - dragOffY;
            int[] snapped = snap(nx, ny, size[0], size[1], this.field_22789, this.field_22790, dragWidget);
            setWidgetPos(dragWidget, snapped[0], snapped[1]);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dX, dY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Only a release that ends a widget drag is consumed here; other releases go to the
        // superclass.
        if (dragWidget >= 0) {
            dragWidget = -1;
            ModSettings.save();
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Right Shift (344) or Escape (256) closes the screen
        if (keyCode == 344 || keyCode == 256) {
            class_310.method_1551().method_1507(null);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // ── Shape helpers ─────────────────────────────────────────────────────────

    private void fillRounded(class_332 g, int x, int y, int w, int h, int color, int r) {
        // Skips empty sizes and caps the radius at half the smaller side. Three spans cover the
        // middle column and the side strips between corner rows. Then each of the r top and bottom
        // rows is filled with an inset from the circle equation. For r=3, row 0 is inset 3 and
        // rows 1 and 2 (about 0.8 and 0.2, truncated) are inset 0.
        if (w <= 0 || h <= 0) return;
        r = Math.min(r, Math.min(w / 2, h / 2));
            g.method_25294(x + r, y, x + w - r, y + h, color);
            g.method_25294(x, y + r, x + r, y + h - r, color);
            g.method_25294(x + w - r, y + r, x + w, y + h - r, color);
        for (int row = 0; row < r; row++) {
            int inset = (int)(r - Math.sqrt(2 * r * row - row * row));
            g.method_25294(x + inset, y + row, x + w - inset, y + row + 1, color);
            g.method_25294(x + inset, y + h - row - 1, x + w - inset, y + h - row, color);
        }
    }

    private void drawBorder(class_332 g, int x, int y, int w, int h,
                            int c1, int c2, int r) {
        // Left-side pieces use c1 and right-side pieces use c2; the top and bottom edges split at
        // the horizontal midpoint.
        r = Math.min(r, Math.min(w / 2, h / 2));
        int mid = x + w / 2;
            g.method_25294(x + r, y, mid, y + 1, c1);
            g.method_25294(mid, y, x + w - r, y + 1, c2);
            g.method_25294(x + r, y + h - 1, mid, y + h, c1);
            g.method_25294(mid, y + h - 1, x + w - r, y + h, c2);
            g.method_25294(x, y + r, x + 1, y + h - r, c1);
            g.method_25294(x + w - 1, y + r, x + w, y + h - r, c2);
        for (int i = 0; i < r; i++) {
            // Same circle inset as fillRounded, but only one pixel is drawn per corner row, which
            // traces an outline.
            int inset = (int)(r - Math.sqrt(2 * r * i - i * i));
            g.method_25294(x + inset, y + i, x + inset + 1, y + i + 1, c1);
            g.method_25294(x + w - inset - 1, y + i, x + w - inset, y + i + 1, c2);
            g.method_25294(x + inset, y + h - i - 1, x + inset + 1, y + h - i, c1);
            g.method_25294(x + w - inset - 1, y + h - i - 1, x + w - inset, y + h - i, c2);
        }
    }

    /**
     * Starts fast and slows near the end: t=0.5 gives 1 - 0.125 = 0.875.
     */
    private float easeOutCubic(float t) { return 1f - (float)Math.pow(1 - t, 3); }
}
