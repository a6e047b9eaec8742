/*
 * Draws a settings panel for one of eight HUD feature cards on top of a parent screen, and handles
 * clicks and keys on it. An index picks the card, and Back or Escape returns to the parent. Each
 * frame, rows are laid downward from a fixed offset under the title. Each row helper draws itself
 * and returns the top of the next row, and the click handler repeats the same arithmetic to find
 * which control was hit. Clicks flip or step fields on the shared ModSettings instance and then
 * save it, while colour and hotkey edits open child screens whose callbacks store and save.
 * Hovering a row sets a tooltip index, which the last render step draws and then clears.
 */
package com.bravalio.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * Holds only per-screen UI state: the entry animation clock, whether the totem dropdown is open,
 * and the row under the cursor. All option values live in ModSettings. The layout numbers in the
 * render helpers and the click handlers must stay identical (row height 22, gap 2, padding 16,
 * 16-pixel dropdown entries), or clicks land on the wrong control.
 */
@Environment(EnvType.CLIENT)
public class ModCardSettingsScreen extends class_437 {

    /**
     * Screen that is drawn underneath every frame and shown again on Back or Escape. When it is
     * null nothing is drawn below the panel, but Back and Escape still pass it to the client's
     * screen-setting call.
     */
    private final class_437 parent;
    /**
     * Card number from 0 (FPS) to 7 (Lighting). It selects the title, the option renderer, the
     * click handler and the tooltip row, and a value outside 0 to 7 makes the title lookup in
     * render throw.
     */
    private final int cardIndex;
    /**
     * Partial-tick time summed since the screen opened; render caps its effect at 8, so the fade
     * and scale-in finish after eight ticks.
     */
    private float animTicks = 0f;

    // Totem action dropdown state
    private boolean dropdownOpen = false;

    /**
     * Index of the option row under the cursor in the current frame, or -1; reset at the top of
     * each render before the rows run.
     */
    private int hoveredOption = -1;
    /**
     * Option whose tooltip is drawn this frame. Row helpers set it on hover and renderTooltip
     * resets it to -1 after drawing, so a tooltip shows only in frames where some row reported a
     * hover.
     */
    private int tooltipOption = -1;

    /**
     * Only stores its arguments; settings are read fresh from ModSettings on each frame and each
     * click.
     */
    public ModCardSettingsScreen(class_437 parent, int cardIndex) {
        super(class_2561.method_43473());
        this.parent = parent;
        this.cardIndex = cardIndex;
    }

    @Override public boolean method_25421() { return false; }

    /**
     * Draws the parent, a darkening backdrop, the panel, the card's rows, the Back button and last
     * the tooltip. The entry animation is a cubic ease-out: at animTicks 4, t is 0.5 and eased is
     * 1 - 0.5^3 = 0.875, which gives alpha a = 223, backdrop alpha 105 and scale 0.99.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The parent gets mouse position -1, -1 rather than the real cursor position.
        if (parent != null) parent.method_25394(ctx, -1, -1, delta);

        // delta is summed, so the animation follows elapsed ticks rather than frame count; t stays
        // at 1 once eight ticks have passed.
        animTicks += delta;
        float t = Math.min(animTicks / 8f, 1f);
        float eased = 1f - (float) Math.pow(1f - t, 3);
        // Shared alpha byte, 0 to 255, that is ORed into almost every panel colour below.
        int a = (int)(eased * 255);

        int W = ctx.method_51421();
        int H = ctx.method_51443();
        // Colour bits are zero, so the backdrop is black with alpha rising to 120 as the ease
        // completes.
        ctx.method_25294(0, 0, W, H, (int)(eased * 120) << 24);

        // Panel is 42% of screen width and 70% of its height, centred; for 854 by 480 it is 358 by
        // 336 at (248, 72). mouseClicked repeats these exact expressions.
        int panelW = (int)(W * 0.42f);
        int panelH = (int)(H * 0.7f);
        int panelX = (W - panelW) / 2;
        int panelY = (H - panelH) / 2;

        // Saves the transform, then scales everything up to the Back button about the screen
        // centre, from 0.92 to 1.0. Translating to the centre, scaling and translating back makes
        // the centre the fixed point.
        ctx.method_51448().method_22903();
        float scale = 0.92f + (0.08f * eased);
        ctx.method_51448().method_46416(W/2f, H/2f, 0f);
        ctx.method_51448().method_22905(scale, scale, 1f);
        ctx.method_51448().method_46416(-W/2f, -H/2f, 0f);

        // Shadow first, offset by 3 and 4 pixels, then the body, the two-tone border and a 2-pixel
        // accent strip along the top; later fills paint over earlier ones.
        fillRounded(ctx, panelX+3, panelY+4, panelW, panelH, (int)(eased*80)<<24, 10);
        fillRounded(ctx, panelX, panelY, panelW, panelH, (a<<24)|0x07071a, 10);
        drawBorder(ctx, panelX, panelY, panelW, panelH, (a<<24)|0x00ccff, (a<<24)|0x0044ff, 10);
        ctx.method_25294(panelX+10, panelY, panelX+panelW-10, panelY+2, (a<<24)|0x00eeff);

        // Order must match the case numbers in the render and click switches and the rows of
        // OPTION_TOOLTIPS.
        String[] cardNames = {"FPS", "Ping", "Join Anim", "Totem Utils", "Toggle Sprint", "Zoom", "Nametag", "Lighting"};
        String title = cardNames[cardIndex] + " Settings";
        // Centred by subtracting the title's pixel width from the panel width and halving the
        // difference.
        ctx.method_51433(field_22793, title,
                panelX + (panelW - field_22793.method_1727(title)) / 2,
                panelY + 12, (a<<24)|0xddff, false);

        // One-pixel divider under the title, 24 below the panel top; the first row starts 8 pixels
        // lower.
        ctx.method_25294(panelX+20, panelY+24, panelX+panelW-20, panelY+25, (int)(eased*60)<<24|0x4444aa);

        // Cleared before the rows run so that a hover left over from the previous frame does not
        // survive once the cursor has left every row.
        hoveredOption = -1;

        // First row top, 32 below the panel top; mouseClicked starts its row walk from the same
        // offset.
        int optY = panelY + 32;
        ModSettings s = ModSettings.get();
        // Each renderer returns the top of the next free row. An index outside 0 to 7 never
        // reaches here, because the title lookup above throws first.
        switch (cardIndex) {
            case 0 -> optY = renderFpsOptions(ctx, mouseX, mouseY, panelX, panelY, panelW, optY, a, s, eased);
            case 1 -> optY = renderPingOptions(ctx, mouseX, mouseY, panelX, panelY, panelW, optY, a, s, eased);
            case 2 -> optY = renderJoinOptions(ctx, mouseX, mouseY, panelX, panelY, panelW, optY, a, s, eased);
            case 3 -> optY = renderTotemOptions(ctx, mouseX, mouseY, panelX, panelY, panelW, optY, a, s, eased);
            case 4 -> optY = renderToggleSprintOptions(ctx, mouseX, mouseY, panelX, panelY, panelW, optY, a, s, eased);
            case 5 -> optY = renderZoomOptions(ctx, mouseX, mouseY, panelX, panelY, panelW, optY, a, s, eased);
            case 6 -> optY = renderNametagOptions(ctx, mouseX, mouseY, panelX, panelY, panelW, optY, a, s, eased);
            case 7 -> optY = renderLightingOptions(ctx, mouseX, mouseY, panelX, panelY, panelW, optY, a, s, eased);
        }

        // Back button is 80 by 18, centred, with its top 28 pixels above the panel bottom;
        // mouseClicked rebuilds the same rectangle.
        int backW = 80, backH = 18;
        int backX = panelX + (panelW - backW) / 2;
        int backY = panelY + panelH - 28;
        // Inclusive bounds on all four edges, the same test the click handler uses.
        boolean backHov = mouseX >= backX && mouseX <= backX + backW && mouseY >= backY && mouseY <= backY + backH;
        fillRounded(ctx, backX, backY, backW, backH, (a<<24)|(backHov?0x1a1a3a:0x0e0e26), 5);
        drawBorder(ctx, backX, backY, backW, backH, (a<<24)|0x4444aa, (a<<24)|0x4444aa, 5);
        ctx.method_51433(field_22793, "Back", backX + (backW - field_22793.method_1727("Back")) / 2,
                backY + (backH - 7) / 2, (a<<24)|0xaabbff, false);

        // Restores the transform saved before the panel, so the tooltip is drawn at full scale at
        // the unscaled mouse position.
        ctx.method_51448().method_22909();

        // Drawn last so it sits over every row and the Back button.
        renderTooltip(ctx, mouseX, mouseY, W, H, a, eased);
    }

    /**
     * Seven rows with indices 0 to 6, matching the card-4 tooltip row. Text Color appears only
     * while Dynamic Color is off. Its absence moves Show in HUD and Hotkey up by one 24-pixel row,
     * and handleToggleSprintClicks applies the same condition.
     */
    private int renderToggleSprintOptions(class_332 ctx, int mx, int my, int panelX, int panelY, int panelW, int startY, int a, ModSettings s, float eased) {
        int y = startY;
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Rounded Corners", s.toggleSprintRoundedCorners, 0, OPTION_TOOLTIPS[4][0]);
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Background", s.toggleSprintBackground, 1, OPTION_TOOLTIPS[4][1]);
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Shadow", s.toggleSprintShadow, 2, OPTION_TOOLTIPS[4][2]);
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Dynamic Color", s.toggleSprintDynamicColor, 3, OPTION_TOOLTIPS[4][3]);
        if (!s.toggleSprintDynamicColor) {
            y = renderColorRow(ctx, mx, my, panelX, panelW, y, a, "Text Color", s.toggleSprintTextColor, 4);
        }
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Show in HUD", s.toggleSprintShowInGui, 5, OPTION_TOOLTIPS[4][5]);
        y = renderHotkeyRow(ctx, mx, my, panelX, panelW, y, a, "Hotkey", s.toggleSprintHotkey, 6);
        return y;
    }

    /**
     * The Hide in HUD pill shows the inverse of zoomShowInGui, so it reads on when the indicator
     * is hidden; the click handler flips the same field. The three numeric rows only display the
     * stored floats; stepping and clamping happen in handleNumberClick.
     */
    private int renderZoomOptions(class_332 ctx, int mx, int my, int panelX, int panelY, int panelW, int startY, int a, ModSettings s, float eased) {
        int y = startY;
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Smooth Zoom", s.zoomSmoothZoom, 0, OPTION_TOOLTIPS[5][0]);
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Hide in HUD", !s.zoomShowInGui, 1, OPTION_TOOLTIPS[5][1]);
        y = renderNumberRow(ctx, mx, my, panelX, panelW, y, a, "Zoom FOV", s.zoomFov, 2);
        y = renderNumberRow(ctx, mx, my, panelX, panelW, y, a, "Zoom In Time", s.zoomInTime, 3);
        y = renderNumberRow(ctx, mx, my, panelX, panelW, y, a, "Scroll Sensitivity", s.zoomScrollSensitivity, 4);
        y = renderHotkeyRow(ctx, mx, my, panelX, panelW, y, a, "Hotkey", s.zoomHotkey, 5);
        return y;
    }


    /**
     * Draws a label plus a minus button, a 40-pixel value box and a plus button at the row's right
     * end, and returns y + 24. The group is 76 wide (16 + 40 + 16 + 4) and starts 80 in from the
     * right edge, so minus sits at startX, the value at startX + 18 and plus at startX + 60;
     * handleNumberClick rebuilds these offsets.
     */
    private int renderNumberRow(class_332 ctx, int mx, int my, int panelX, int panelW, int y, int a, String label, float value, int optionIndex) {
        int rowH = 22, pad = 16;
        int rowX = panelX + pad, rowW = panelW - pad * 2;
        boolean rowHov = mx >= rowX && mx <= rowX + rowW && my >= y && my <= y + rowH;
        // Bounds include both edges, so a row covers y to y + 22 and the pixel row at y + 23
        // belongs to no row.
        if (rowHov) { hoveredOption = optionIndex; tooltipOption = optionIndex; }
        // The hover fill has a fixed alpha rather than the fading a, so it shows at full strength
        // even while the panel is still fading in.
        if (rowHov) fillRounded(ctx, rowX, y, rowW, rowH, 0x261a1a3a, 5);

        ctx.method_51433(field_22793, label, rowX + 8, y + 7, (a<<24)|0xccddff, false);

        int btnW = 16, btnH = 14;
        int valW = 40;
        int totalW = btnW + valW + btnW + 4;
        int startX = rowX + rowW - totalW - 4;

        // minus
        int minusBtnX = startX;
        // Button is centred vertically: (22 - 14) / 2 puts it 4 pixels below the row top.
        int minusBtnY = y + (rowH - btnH) / 2;
        boolean minusHov = mx >= minusBtnX && mx <= minusBtnX + btnW && my >= minusBtnY && my <= minusBtnY + btnH;
        fillRounded(ctx, minusBtnX, minusBtnY, btnW, btnH, (a<<24)|(minusHov ? 0x2a1a1a : 0x1a0e0e), 4);
        drawBorder(ctx, minusBtnX, minusBtnY, btnW, btnH, (a<<24)|0x884444, (a<<24)|0x884444, 4);
        ctx.method_51433(field_22793, "-", minusBtnX + (btnW - field_22793.method_1727("-"))/2, minusBtnY + (btnH-7)/2, (a<<24)|0xff8888, false);

        // Value
        String valStr = String.format("%.1f", value);
        int valX = minusBtnX + btnW + 2;
        ctx.method_51433(field_22793, valStr, valX + (valW - field_22793.method_1727(valStr))/2, y + (rowH-7)/2, (a<<24)|0xffffff, false);

        // plus
        int plusBtnX = valX + valW + 2;
        int plusBtnY = minusBtnY;
        boolean plusHov = mx >= plusBtnX && mx <= plusBtnX + btnW && my >= plusBtnY && my <= plusBtnY + btnH;
        fillRounded(ctx, plusBtnX, plusBtnY, btnW, btnH, (a<<24)|(plusHov ? 0x1a2a1a : 0x0e1a0e), 4);
        drawBorder(ctx, plusBtnX, plusBtnY, btnW, btnH, (a<<24)|0x448844, (a<<24)|0x448844, 4);
        ctx.method_51433(field_22793, "+", plusBtnX + (btnW - field_22793.method_1727("+"))/2, plusBtnY + (btnH-7)/2, (a<<24)|0x88ff88, false);

        // Row height 22 plus a 2-pixel gap; every row helper advances by the same 24.
        return y + rowH + 2;
    }

    /**
     * Text Color comes first with index 0 and Show Logo second with index 1, the same order
     * handleNametagClicks walks.
     */
    private int renderNametagOptions(class_332 ctx, int mx, int my, int panelX, int panelY, int panelW, int startY, int a, ModSettings s, float eased) {
        int y = startY;
        y = renderColorRow(ctx, mx, my, panelX, panelW, y, a, "Text Color", s.nametagTextColor, 0);
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Show Logo", s.nametagShowLogo, 1, OPTION_TOOLTIPS[6][1]);
        return y;
    }

    /**
     * Single hotkey row with index 0; handleLightingClicks treats the whole row, not only the key
     * button, as clickable.
     */
    private int renderLightingOptions(class_332 ctx, int mx, int my, int panelX, int panelY, int panelW, int startY, int a, ModSettings s, float eased) {
        int y = startY;
        y = renderHotkeyRow(ctx, mx, my, panelX, panelW, y, a, "Hotkey", s.lightingHotkey, 0);
        return y;
    }

    /**
     * Draws the label and a 60-pixel button naming the bound key, and returns y + 24. A negative
     * keyCode shows None, a key with no printable GLFW name shows Key followed by the number, and
     * any other key shows its upper-cased name.
     */
    private int renderHotkeyRow(class_332 ctx, int mx, int my, int panelX, int panelW, int y, int a, String label, int keyCode, int optionIndex) {
        int rowH = 22, pad = 16;
        int rowX = panelX + pad, rowW = panelW - pad * 2;
        boolean rowHov = mx >= rowX && mx <= rowX + rowW && my >= y && my <= y + rowH;
        if (rowHov) { hoveredOption = optionIndex; tooltipOption = optionIndex; }
        if (rowHov) fillRounded(ctx, rowX, y, rowW, rowH, 0x261a1a3a, 5);

        ctx.method_51433(field_22793, label, rowX + 8, y + 7, (a<<24)|0xccddff, false);

        // glfwGetKeyName is called once for the null test and again to read the name. The scancode
        // argument 0 is consulted by GLFW only when the key code is unknown.
        String keyName = keyCode < 0 ? "None" : (GLFW.glfwGetKeyName(keyCode, 0) != null ? GLFW.glfwGetKeyName(keyCode, 0).toUpperCase() : "Key " + keyCode);
        int btnW = 60, btnH = 14;
        // Button is flush with a 4-pixel margin on the right of the row, the same margin the pill
        // and swatch use.
        int btnX = rowX + rowW - btnW - 4;
        int btnY = y + (rowH - btnH) / 2;
        boolean btnHov = mx >= btnX && mx <= btnX + btnW && my >= btnY && my <= btnY + btnH;
        fillRounded(ctx, btnX, btnY, btnW, btnH, (a<<24)|(btnHov?0x1a1a3a:0x0e0e26), 4);
        drawBorder(ctx, btnX, btnY, btnW, btnH, (a<<24)|0x4444aa, (a<<24)|0x4444aa, 4);
        ctx.method_51433(field_22793, keyName, btnX + (btnW - field_22793.method_1727(keyName))/2, btnY + (btnH-7)/2, (a<<24)|0xaaaaff, false);

        return y + rowH + 2;
    }

    // Tooltip descriptions per card+option
    private static final String[][] OPTION_TOOLTIPS = {
        // 0=FPS
        { "Show rounded corners on the FPS display box.",
          "Show a background behind the FPS text.",
          "Add a drop shadow to the FPS display.",
          "Dynamically color FPS text: green when high, yellow when medium, red when low.",
          "Pick a custom color for the FPS text when dynamic color is off." },

        // 1=Ping
        { "Show rounded corners on the ping display box.",
          "Show a background behind the ping text.",
          "Add a drop shadow to the ping display.",
          "Dynamically color ping text based on connection quality.",
          "Pick a custom color for the ping text when dynamic color is off.",
          "Hide the ping display when playing in singleplayer worlds." },

        // 2=Join Anim
        { "Also play the intro animation when joining multiplayer servers.",
          "Play the intro sound when the animation starts.",
          "Show subtitles during the intro animation." },

        // 3=Totem Utils
        { "What to do when offhand already contains a Totem of Undying.",
          "Which hotbar slot to swap the totem with (0-8)." },

        // 4=Toggle Sprint
        { "Show rounded corners on the sprint indicator.",
          "Show a background behind the sprint indicator.",
          "Add a drop shadow to the sprint indicator.",
          "Dynamically color sprint text.",
          "Pick a custom color for the sprint text.",
          "Show the sprint indicator in HUD.",
          "Set a hotkey to toggle sprint on/off." },

        // 5=Zoom
        { "Smoothly animate the zoom transition.",
          "Hide the zoom indicator in HUD.",
          "Target FOV when zoomed in.",
          "Time in seconds to zoom in.",
          "How much scrolling adjusts the zoom FOV.",
          "Set a hotkey to toggle zoom." },
          
        // 6=Nametag
        { "Pick a custom color for your nametag text.",
          "Show the client logo next to your nametag." },
          
        // 7=Lighting
        { "Set a hotkey to toggle fullbright on/off." }
    };

    /**
     * FPS rows with indices 0 to 4. Text Color exists only while dynamic colour is off, and
     * handleFpsClicks skips that row under the same test.
     */
    private int renderFpsOptions(class_332 ctx, int mx, int my, int panelX, int panelY, int panelW, int startY, int a, ModSettings s, float eased) {
        int y = startY;
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Rounded Corners", s.fpsRoundedCorners, 0, "Show rounded corners on the FPS display box.");
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Background", s.fpsBackground, 1, "Show a background behind the FPS text.");
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Shadow", s.fpsShadow, 2, "Add a drop shadow to the FPS display.");
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Dynamic Color", s.fpsDynamicColor, 3, "Color FPS text based on performance.");
        if (!s.fpsDynamicColor) {
            y = renderColorRow(ctx, mx, my, panelX, panelW, y, a, "Text Color", s.fpsTextColor, 4);
        }
        return y;
    }

    /**
     * Ping rows 0 to 5. Hide in Singleplayer keeps index 5 whether or not Text Color is shown, but
     * moves up 24 pixels when that row is absent.
     */
    private int renderPingOptions(class_332 ctx, int mx, int my, int panelX, int panelY, int panelW, int startY, int a, ModSettings s, float eased) {
        int y = startY;
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Rounded Corners", s.pingRoundedCorners, 0, "Show rounded corners on the ping display box.");
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Background", s.pingBackground, 1, "Show a background behind the ping text.");
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Shadow", s.pingShadow, 2, "Add a drop shadow to the ping display.");
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Dynamic Color", s.pingDynamicColor, 3, "Color ping text based on connection quality.");
        if (!s.pingDynamicColor) {
            y = renderColorRow(ctx, mx, my, panelX, panelW, y, a, "Text Color", s.pingTextColor, 4);
        }
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Hide in Singleplayer", s.pingHideInSingleplayer, 5, "Hide ping display in singleplayer worlds.");
        return y;
    }

    /**
     * Three plain toggles at indices 0 to 2, walked in the same order by handleJoinClicks.
     */
    private int renderJoinOptions(class_332 ctx, int mx, int my, int panelX, int panelY, int panelW, int startY, int a, ModSettings s, float eased) {
        int y = startY;
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Show in Servers", s.joinAnimShowInServers, 0, "Also play the intro animation when joining multiplayer servers.");
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Play Sound", s.joinAnimPlaySound, 1, "Play the intro sound when the animation starts.");
        y = renderToggleRow(ctx, mx, my, panelX, panelW, y, a, "Show Subtitles", s.joinAnimShowSubtitles, 2, "Show subtitles during the intro animation.");
        return y;
    }

    /**
     * Draws the offhand-action selector and, when dropdownOpen is set, a list of ten choices below
     * it. Unlike the other cards, the label sits at rowX with no 8-pixel inset and the 90-wide
     * button is flush with the row's right edge. The hover and click area spans the full 22-pixel
     * row height, while the button is drawn 16 high starting 3 pixels down.
     */
    private int renderTotemOptions(class_332 ctx, int mx, int my, int panelX, int panelY, int panelW, int startY, int a, ModSettings s, float eased) {
        int y = startY;
        int rowH = 22, pad = 16;
        int rowW = panelW - pad * 2;
        int rowX = panelX + pad;

        // Dropdown row
        String actionLabel = "If offhand has totem:";
        ctx.method_51433(field_22793, actionLabel, rowX, y + 7, (a<<24)|0xccddff, false);

        int btnW = 90, btnH = 16;
        // Button left edge; handleTotemClicks computes the same value from the same panel numbers.
        int btnX = rowX + rowW - btnW;
        boolean btnHov = mx >= btnX && mx <= btnX + btnW && my >= y && my <= y + rowH;
        if (btnHov) { hoveredOption = 0; tooltipOption = 0; }

        fillRounded(ctx, btnX, y + 3, btnW, btnH, (a<<24)|(btnHov ? 0x1a1a3a : 0x0e0e26), 4);
        drawBorder(ctx, btnX, y + 3, btnW, btnH, (a<<24)|0x00ccff, (a<<24)|0x0044ff, 4);
        // Any action other than the string nothing is labelled as a swap with the stored slot; for
        // example, action swap with slot 4 reads Swap Slot 4.
        String actionVal = s.totemOffhandAction.equals("nothing") ? "Do Nothing" : "Swap Slot " + s.totemSwapSlot;
        ctx.method_51433(field_22793, actionVal, btnX + (btnW - field_22793.method_1727(actionVal)) / 2, y + 3 + (btnH - 7) / 2, (a<<24)|0xddff, false);

        // Advances 26 rather than the usual 24; handleTotemClicks uses the same 4-pixel gap to
        // find the list.
        y += rowH + 4;

        // Dropdown options
        if (dropdownOpen) {
            // Entry 0 means do nothing and entry i above 0 means hotbar slot i - 1. The list must
            // keep this order to agree with handleTotemClicks, which holds its own copy.
            String[] options = {"Do Nothing", "Swap Slot 0", "Swap Slot 1", "Swap Slot 2", "Swap Slot 3", "Swap Slot 4", "Swap Slot 5", "Swap Slot 6", "Swap Slot 7", "Swap Slot 8"};
            // Ten entries at 16 pixels each plus 4 of padding gives a 164-pixel box.
            int dropH = options.length * 16 + 4;
            fillRounded(ctx, btnX, y, btnW, dropH, (a<<24)|0x0a0a20, 4);
            drawBorder(ctx, btnX, y, btnW, dropH, (a<<24)|0x334466, (a<<24)|0x334466, 4);
            // Entries sit at a 16-pixel pitch, starting 2 pixels into the box, and their text sits
            // 4 below each entry's top.
            for (int i = 0; i < options.length; i++) {
                int oy = y + 2 + i * 16;
                boolean optHov = mx >= btnX && mx <= btnX + btnW && my >= oy && my <= oy + 16;
                if (optHov) {
                    ctx.method_25294(btnX + 1, oy, btnX + btnW - 1, oy + 16, (a<<24)|0x1a1a3a);
                }
                ctx.method_51433(field_22793, options[i], btnX + (btnW - field_22793.method_1727(options[i])) / 2, oy + 4, (a<<24)|(optHov ? 0x00eeff : 0xaabbcc), false);
            }
            y += dropH + 4;
        }

        return y;
    }

    /**
     * Draws a label and a 36 by 14 pill switch, then returns y + 24. When on, the pill is green
     * with its knob at the right; when off, it is red with its knob at the left.
     */
    private int renderToggleRow(class_332 ctx, int mx, int my, int panelX, int panelW, int y, int a, String label, boolean value, int optionIndex, String tooltip) {
        int rowH = 22, pad = 16;
        int rowX = panelX + pad, rowW = panelW - pad * 2;
        boolean rowHov = mx >= rowX && mx <= rowX + rowW && my >= y && my <= y + rowH;
        if (rowHov) { hoveredOption = optionIndex; tooltipOption = optionIndex; }
        if (rowHov) fillRounded(ctx, rowX, y, rowW, rowH, 0x261a1a3a, 5);

        ctx.method_51433(field_22793, label, rowX + 8, y + 7, (a<<24)|0xccddff, false);

        int pillW = 36, pillH = 14;
        int pillX = rowX + rowW - pillW - 4;
        int pillY = y + (rowH - pillH) / 2;
        int pillBg = value ? (a<<24)|0x003322 : (a<<24)|0x220011;
        fillRounded(ctx, pillX, pillY, pillW, pillH, pillBg, 7);
        int pillBorder = value ? (a<<24)|0x00ff88 : (a<<24)|0xff4455;
        drawBorder(ctx, pillX, pillY, pillW, pillH, pillBorder, pillBorder, 7);
        // Knob is pillH - 4 = 10 pixels square. When on, it starts at pillX + 36 - 14 + 2 = pillX
        // + 24, leaving 2 pixels before the right edge, just as the off position leaves 2 on the
        // left.
        int knobX = value ? pillX + pillW - pillH + 2 : pillX + 2;
        fillRounded(ctx, knobX, pillY + 2, pillH - 4, pillH - 4, (a<<24)|(value ? 0x00ff88 : 0xff4455), 4);

        return y + rowH + 2;
    }

    /**
     * Draws a label, a 14-pixel colour swatch 4 in from the right edge, and a 36-wide Edit button
     * 4 to the swatch's left; returns y + 24. The fade alpha is ORed onto the stored colour, so
     * any alpha bits already in color are merged with a.
     */
    private int renderColorRow(class_332 ctx, int mx, int my, int panelX, int panelW, int y, int a, String label, int color, int optionIndex) {
        int rowH = 22, pad = 16;
        int rowX = panelX + pad, rowW = panelW - pad * 2;
        boolean rowHov = mx >= rowX && mx <= rowX + rowW && my >= y && my <= y + rowH;
        if (rowHov) { hoveredOption = optionIndex; tooltipOption = optionIndex; }
        if (rowHov) fillRounded(ctx, rowX, y, rowW, rowH, 0x261a1a3a, 5);

        ctx.method_51433(field_22793, label, rowX + 8, y + 7, (a<<24)|0xccddff, false);

        // Color swatch
        int swatchSize = 14;
        int swatchX = rowX + rowW - swatchSize - 4;
        int swatchY = y + (rowH - swatchSize) / 2;
        fillRounded(ctx, swatchX, swatchY, swatchSize, swatchSize, (a<<24)|color, 3);
        drawBorder(ctx, swatchX, swatchY, swatchSize, swatchSize, (a<<24)|0x334455, (a<<24)|0x334455, 3);

        // Edit button
        int editW = 36, editH = 14;
        // Edit starts at swatchX - 40, which is rowX + rowW - 58; the click handlers spell this as
        // rowX + rowW - 14 - 4 - editW - 4.
        int editX = swatchX - editW - 4;
        int editY = y + (rowH - editH) / 2;
        boolean editHov = mx >= editX && mx <= editX + editW && my >= editY && my <= editY + editH;
        fillRounded(ctx, editX, editY, editW, editH, (a<<24)|(editHov?0x1a1a3a:0x0e0e26), 4);
        drawBorder(ctx, editX, editY, editW, editH, (a<<24)|0x4444aa, (a<<24)|0x4444aa, 4);
        ctx.method_51433(field_22793, "Edit", editX + (editW - field_22793.method_1727("Edit")) / 2, editY + (editH-7)/2, (a<<24)|0xaaaaff, false);

        return y + rowH + 2;
    }

    /**
     * Draws the hovered option's tooltip, word-wrapped to a box 22% of the screen wide. It returns
     * early when nothing is hovered or the card or option index has no text. For W 854 the box is
     * 187 wide and text may use 171 pixels of it; height is 11 per line plus 16 of padding, so
     * three lines give 49.
     */
    private void renderTooltip(class_332 ctx, int mx, int my, int W, int H, int a, float eased) {
        if (tooltipOption < 0) return;
        if (cardIndex >= OPTION_TOOLTIPS.length) return;
        String[] cardTips = OPTION_TOOLTIPS[cardIndex];
        if (tooltipOption >= cardTips.length) return;

        String tip = cardTips[tooltipOption];
        int tipMaxW = (int)(W * 0.22f);
        int padding = 8;
        int lineH = 11;

        // Word wrap
        List<String> lines = new ArrayList<>();
        String[] words = tip.split(" ");
        StringBuilder cur = new StringBuilder();
        // Greedy wrap: each word is appended while the trial line fits. When it does not fit, the
        // current line is emitted and the word starts a new one, so a single word wider than the
        // limit becomes its own line and runs past the box.
        for (String word : words) {
            String test = cur.length() == 0 ? word : cur + " " + word;
            if (field_22793.method_1727(test) > tipMaxW - padding * 2) {
                if (cur.length() > 0) lines.add(cur.toString());
                cur = new StringBuilder(word);
            } else {
                cur = new StringBuilder(test);
            }
        }
        // Flushes the last partial line, which the loop never emits itself.
        if (cur.length() > 0) lines.add(cur.toString());

        int tipW = tipMaxW;
        int tipH = lines.size() * lineH + padding * 2;
        // Placed 12 right of the cursor and centred on it vertically. If it would reach within 4
        // pixels of the right edge it flips to 12 left of the cursor. It is then kept 4 inside the
        // top and then the bottom, so the bottom clamp wins for a box taller than the screen.
        int tipX = mx + 12;
        int tipY = my - tipH / 2;
        if (tipX + tipW > W - 4) tipX = mx - tipW - 12;
        if (tipY < 4) tipY = 4;
        if (tipY + tipH > H - 4) tipY = H - tipH - 4;

        // Shadow alpha is fixed rather than faded with a.
        fillRounded(ctx, tipX + 3, tipY + 3, tipW, tipH, 0x46000000, 6);
        fillRounded(ctx, tipX, tipY, tipW, tipH, (a<<24)|0x06061a, 6);
        ctx.method_25294(tipX + 6, tipY, tipX + tipW - 6, tipY + 2, (a<<24)|0x00eeff);
        drawBorder(ctx, tipX, tipY, tipW, tipH, (a<<24)|0x00ccff, (a<<24)|0x0033ff, 6);

        for (int l = 0; l < lines.size(); l++) {
            ctx.method_51433(field_22793, lines.get(l), tipX + padding, tipY + padding + l * lineH, (a<<24)|0x99aabb, false);
        }
        // Cleared after drawing so that a tooltip appears next frame only if a row sets the index
        // again.
        tooltipOption = -1;
    }

    // ── Input handling ────────────────────────────────────────────────────────

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Recomputes the panel from the screen's stored width and height with the same fractions
        // as render, so both layouts agree. Back is tested first and leaves without saving.
        // Otherwise the card's handler may change ModSettings, and the settings are saved after
        // every such click, changed or not, before the base class sees the event.
        int W = this.field_22789, H = this.field_22790;
        ModSettings s = ModSettings.get();
        int panelW = (int)(W * 0.42f), panelH = (int)(H * 0.7f);
        int panelX = (W - panelW) / 2, panelY = (H - panelH) / 2;

        // Back button
        int backW = 80, backH = 18;
        int backX = panelX + (panelW - backW) / 2;
        int backY = panelY + panelH - 28;
        if (mouseX >= backX && mouseX <= backX + backW && mouseY >= backY && mouseY <= backY + backH) {
            // Hands the screen back to the parent and reports the click as handled.
            class_310.method_1551().method_1507(parent);
            return true;
        }

        // Option clicks
        int pad = 16;
        int rowX = panelX + pad, rowW = panelW - pad * 2;
        // Same starting offset as render's first row.
        int y = panelY + 32;

        switch (cardIndex) {
            case 0 -> y = handleFpsClicks(mouseX, mouseY, rowX, rowW, y, s, W, H);

            case 1 -> y = handlePingClicks(mouseX, mouseY, rowX, rowW, y, s, W, H);

            case 2 -> y = handleJoinClicks(mouseX, mouseY, rowX, rowW, y, s);

            // Totem receives the panel bounds rather than the row bounds because its handler
            // rebuilds its own layout from them.
            case 3 -> y = handleTotemClicks(mouseX, mouseY, panelX, panelW, y, s);

            case 4 -> y = handleToggleSprintClicks(mouseX, mouseY, rowX, rowW, y, s, W, H);

            case 5 -> y = handleZoomClicks(mouseX, mouseY, rowX, rowW, y, s, W, H);

            case 6 -> y = handleNametagClicks(mouseX, mouseY, rowX, rowW, y, s, W, H);

            case 7 -> y = handleLightingClicks(mouseX, mouseY, rowX, rowW, y, s, W, H);
        }

        // One save per click; child screens opened by a handler save again later through their own
        // callbacks.
        ModSettings.save();
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Walks the FPS rows top to bottom, advancing y by 24 per row; the first row containing the
     * click is flipped and the walk stops. The Text Color row is checked, and y advances past it,
     * only while dynamic colour is off, as in renderFpsOptions. On that row only the Edit button,
     * not the whole row, opens the colour picker.
     */
    private int handleFpsClicks(double mx, double my, int rowX, int rowW, int y, ModSettings s, int W, int H) {
            int rowH = 22;
            // Toggle rows
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.fpsRoundedCorners = !s.fpsRoundedCorners; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.fpsBackground = !s.fpsBackground; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.fpsShadow = !s.fpsShadow; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.fpsDynamicColor = !s.fpsDynamicColor; return y; }
            y += rowH + 2;
            if (!s.fpsDynamicColor) {
                    int editW = 36, editH = 14;
                    int editX = rowX + rowW - 14 - 4 - editW - 4;
                    int editY = y + (rowH - editH) / 2;
                    if (mx >= editX && mx <= editX + editW && my >= editY && my <= editY + editH) {
                            // The picker gets this screen as its parent and returns the chosen
                            // colour through the callback. The callback saves itself because the
                            // click-level save has already run by the time a colour is chosen.
                            class_310.method_1551().method_1507(new ColorWheelScreen(this, "FPS Text", s.fpsTextColor, color -> {
                                    s.fpsTextColor = color;
                                    ModSettings.save();
                            }));
                            return y;
                    }
                    y += rowH + 2;
            }
            return y;
    }

    /**
     * Same walk as the FPS handler with a sixth toggle; Hide in Singleplayer is tested at whatever
     * y remains after the optional colour row.
     */
    private int handlePingClicks(double mx, double my, int rowX, int rowW, int y, ModSettings s, int W, int H) {
            int rowH = 22;
            // Toggle rows
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.pingRoundedCorners = !s.pingRoundedCorners; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.pingBackground = !s.pingBackground; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.pingShadow = !s.pingShadow; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.pingDynamicColor = !s.pingDynamicColor; return y; }
            y += rowH + 2;
            if (!s.pingDynamicColor) {
                    int editW = 36, editH = 14;
                    int editX = rowX + rowW - 14 - 4 - editW - 4;
                    int editY = y + (rowH - editH) / 2;
                    if (mx >= editX && mx <= editX + editW && my >= editY && my <= editY + editH) {
                            class_310.method_1551().method_1507(new ColorWheelScreen(this, "Ping Text", s.pingTextColor, color -> {
                                    s.pingTextColor = color;
                                    ModSettings.save();
                            }));
                            return y;
                    }
                    y += rowH + 2;
            }
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.pingHideInSingleplayer = !s.pingHideInSingleplayer; return y; }
            return y;
    }

    /**
     * Three toggles, each 24 pixels below the last, starting from the shared first-row offset.
     */
    private int handleJoinClicks(double mx, double my, int rowX, int rowW, int y, ModSettings s) {
            int rowH = 22;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.joinAnimShowInServers = !s.joinAnimShowInServers; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.joinAnimPlaySound = !s.joinAnimPlaySound; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.joinAnimShowSubtitles = !s.joinAnimShowSubtitles; return y; }
            return y;
    }

    /**
     * Follows renderTotemOptions. A click in the button's full-height area opens or closes the
     * list, and list entries are tested only while it is open. Entry 0 stores nothing; entry i
     * stores swap and slot i - 1, so the fourth entry (i = 3) gives slot 2 and the last gives slot
     * 8. Any selection closes the list; a click elsewhere leaves it as it was.
     */
    private int handleTotemClicks(double mx, double my, int panelX, int panelW, int y, ModSettings s) {
            int rowH = 22, pad = 16;
            int rowW = panelW - pad * 2;
            int rowX = panelX + pad;
            int btnW = 90, btnH = 16;
            int btnX = rowX + rowW - btnW;

            // Main dropdown
            if (mx >= btnX && mx <= btnX + btnW && my >= y && my <= y + rowH) {
                    dropdownOpen = !dropdownOpen;
                    return y;
            }
            y += rowH + 4;

            if (dropdownOpen) {
                    String[] options = {"Do Nothing", "Swap Slot 0", "Swap Slot 1", "Swap Slot 2", "Swap Slot 3", "Swap Slot 4", "Swap Slot 5", "Swap Slot 6", "Swap Slot 7", "Swap Slot 8"};
                    for (int i = 0; i < options.length; i++) {
                            int oy = y + 2 + i * 16;
                            // Adjacent entries share their boundary pixel; the loop returns on the
                            // first match, so the lower index is taken there.
                            if (mx >= btnX && mx <= btnX + btnW && my >= oy && my <= oy + 16) {
                                    if (i == 0) { s.totemOffhandAction = "nothing"; }
                                    else { s.totemOffhandAction = "swap"; s.totemSwapSlot = i - 1; }
                                    dropdownOpen = false;
                                    return y;
                            }
                    }

            }
            return y;
    }

    /**
     * Same pattern as the FPS handler, followed by Show in HUD and a Hotkey row. On the Hotkey
     * row, a click anywhere in the row opens the listener screen, not only on the key button.
     */
    private int handleToggleSprintClicks(double mx, double my, int rowX, int rowW, int y, ModSettings s, int W, int H) {
            int rowH = 22;
            // Toggle rows
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.toggleSprintRoundedCorners = !s.toggleSprintRoundedCorners; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.toggleSprintBackground = !s.toggleSprintBackground; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.toggleSprintShadow = !s.toggleSprintShadow; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.toggleSprintDynamicColor = !s.toggleSprintDynamicColor; return y; }
            y += rowH + 2;
            if (!s.toggleSprintDynamicColor) {
                    int editW = 36, editH = 14;
                    int editX = rowX + rowW - 14 - 4 - editW - 4;
                    int editY = y + (rowH - editH) / 2;
                    if (mx >= editX && mx <= editX + editW && my >= editY && my <= editY + editH) {
                            class_310.method_1551().method_1507(new ColorWheelScreen(this, "Sprint Text", s.toggleSprintTextColor, color -> {
                                    s.toggleSprintTextColor = color;
                                    ModSettings.save();
                            }));
                            return y;
                    }
                    y += rowH + 2;
            }
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.toggleSprintShowInGui = !s.toggleSprintShowInGui; return y; }
            y += rowH + 2;
            // Hotkey row
            if (inRow(mx, my, rowX, rowW, y, rowH)) {
                    // The listener screen reports the captured key through this callback, which
                    // stores and saves it.
                    class_310.method_1551().method_1507(new HotkeyListenerScreen(this, "Toggle Sprint Hotkey", key -> {
                            s.toggleSprintHotkey = key;
                            ModSettings.save();
                    }));
                    return y;
            }
            return y;
    }

    /**
     * Two toggles, three stepped number rows and a hotkey row. Each number row calls
     * handleNumberClick and assigns the result back; a click that misses its buttons returns the
     * current value, so nothing changes. Zoom FOV steps by 1 within 1 to 110, zoom-in time by 0.05
     * within 0.05 to 2, and scroll sensitivity by 0.5 within 0.1 to 10.
     */
    private int handleZoomClicks(double mx, double my, int rowX, int rowW, int y, ModSettings s, int W, int H) {
            int rowH = 22;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.zoomSmoothZoom = !s.zoomSmoothZoom; return y; }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.zoomShowInGui = !s.zoomShowInGui; return y; }
            y += rowH + 2;
            // For example, at 110 a plus click gives min(110, 111) = 110, so the value stays at
            // its ceiling.
            s.zoomFov = handleNumberClick(mx, my, rowX, rowW, y, rowH, s.zoomFov, 1f, 1f, 110f);
            y += rowH + 2;
            s.zoomInTime = handleNumberClick(mx, my, rowX, rowW, y, rowH, s.zoomInTime, 0.05f, 0.05f, 2f);
            y += rowH + 2;
            // For example, at 0.5 a minus click gives max(0.1, 0.0) = 0.1; the floor is not a
            // multiple of the step, so the next plus click gives 0.6.
            s.zoomScrollSensitivity = handleNumberClick(mx, my, rowX, rowW, y, rowH, s.zoomScrollSensitivity, 0.5f, 0.1f, 10f);
            y += rowH + 2;
            // Hotkey row
            if (inRow(mx, my, rowX, rowW, y, rowH)) {
                    class_310.method_1551().method_1507(new HotkeyListenerScreen(this, "Zoom Hotkey", key -> {
                            s.zoomHotkey = key;
                            ModSettings.save();
                    }));
                    return y;
            }
            return y;
    }

    // Applies a -/+ button click on a number row, clamped to [min, max]; returns the value unchanged otherwise
    private float handleNumberClick(double mx, double my, int rowX, int rowW, int y, int rowH, float current, float step, float min, float max) {
            // Button offsets must equal renderNumberRow's: minus at startX and plus at startX +
            // 60, both 16 by 14 and centred vertically in the row.
            int btnW = 16, btnH = 14;
            int valW = 40;
            int totalW = btnW + valW + btnW + 4;
            int startX = rowX + rowW - totalW - 4;

            int minusBtnX = startX;
            int minusBtnY = y + (rowH - btnH) / 2;
            if (mx >= minusBtnX && mx <= minusBtnX + btnW && my >= minusBtnY && my <= minusBtnY + btnH) {
                    return Math.max(min, current - step);
            }
            int plusBtnX = startX + btnW + 2 + valW + 2;
            int plusBtnY = minusBtnY;
            if (mx >= plusBtnX && mx <= plusBtnX + btnW && my >= plusBtnY && my <= plusBtnY + btnH) {
                    return Math.min(max, current + step);
            }
            // A click that misses both buttons leaves the value as it was.
            return current;
    }

    /**
     * No conditional rows here: the colour row's Edit button is tested first, then the Show Logo
     * toggle one row below.
     */
    private int handleNametagClicks(double mx, double my, int rowX, int rowW, int y, ModSettings s, int W, int H) {
            int rowH = 22;
            int editW = 36, editH = 14;
            int editX = rowX + rowW - 14 - 4 - editW - 4;
            int editY = y + (rowH - editH) / 2;
            if (mx >= editX && mx <= editX + editW && my >= editY && my <= editY + editH) {
                    class_310.method_1551().method_1507(new ColorWheelScreen(this, "Nametag Text", s.nametagTextColor, color -> {
                            s.nametagTextColor = color;
                            ModSettings.save();
                    }));
                    return y;
            }
            y += rowH + 2;
            if (inRow(mx, my, rowX, rowW, y, rowH)) { s.nametagShowLogo = !s.nametagShowLogo; return y; }
            return y;
    }

    /**
     * Only one row; a click anywhere in it opens the hotkey listener for the lighting key.
     */
    private int handleLightingClicks(double mx, double my, int rowX, int rowW, int y, ModSettings s, int W, int H) {
            int rowH = 22;
            if (inRow(mx, my, rowX, rowW, y, rowH)) {
                    class_310.method_1551().method_1507(new HotkeyListenerScreen(this, "Lighting Hotkey", key -> {
                            s.lightingHotkey = key;
                            ModSettings.save();
                    }));
                    return y;
            }
            return y;
    }

    /**
     * Inclusive rectangle test shared by the row handlers. Rows are 22 high and 24 apart, so the
     * single pixel row between two rows hits neither.
     */
    private boolean inRow(double mx, double my, int rowX, int rowW, int y, int rowH) {
            return mx >= rowX && mx <= rowX + rowW && my >= y && my <= y + rowH;
    }

    /**
     * Escape, GLFW key code 256, returns to the parent like Back, without saving; every other key
     * goes to the base class.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            class_310.method_1551().method_1507(parent);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private void fillRounded(class_332 ctx, int x, int y, int w, int h, int color, int r) {
        // Fills a rounded rectangle from three rectangles plus one scanline per corner row, and
        // draws nothing for a width or height of zero or less. The radius is capped at half the
        // smaller side. Each corner row is inset by r - sqrt(2·r·row - row²); for r 5, rows 0 to 4
        // are inset 5, 2, 1, 0 and 0. A 14-high pill with r 7 therefore becomes fully round at
        // both ends.
        if (w <= 0 || h <= 0) return;
        r = Math.min(r, Math.min(w / 2, h / 2));
        // Full-height centre column between the corner columns; the next two calls fill the left
        // and right columns between the corner rows.
        ctx.method_25294(x + r, y,     x + w - r, y + h,     color);
        ctx.method_25294(x,     y + r, x + r,     y + h - r, color);
        ctx.method_25294(x + w - r, y + r, x + w, y + h - r, color);
        // Top and bottom corner rows mirror each other, and each scanline spans both the left and
        // right corner at once.
        for (int row = 0; row < r; row++) {
            int inset = (int)(r - Math.sqrt(2.0 * r * row - row * row));
            ctx.method_25294(x + inset,     y + row,         x + w - inset, y + row + 1,         color);
            ctx.method_25294(x + inset,     y + h - row - 1, x + w - inset, y + h - row,           color);
        }
    }

    /**
     * Outlines the same rounded shape one pixel thick in two colours. c1 covers the left half of
     * the top and bottom edges, the left side and the left corners; c2 covers the right half, the
     * right side and the right corners. Passing the same colour twice gives a plain outline. The
     * radius is capped as in fillRounded, and each corner row gets one pixel at the same circle
     * inset.
     */
    private void drawBorder(class_332 ctx, int x, int y, int w, int h, int c1, int c2, int r) {
        r = Math.min(r, Math.min(w / 2, h / 2));
        int mid = x + w / 2;
        ctx.method_25294(x + r,     y,         mid,  y + 1,     c1);
        ctx.method_25294(mid,       y,         x + w - r, y + 1, c2);
        ctx.method_25294(x + r,     y + h - 1, mid,  y + h,     c1);
        ctx.method_25294(mid,       y + h - 1, x + w - r, y + h, c2);
        ctx.method_25294(x,         y + r,     x + 1,  y + h - r, c1);
        ctx.method_25294(x + w - 1, y + r,     x + w,  y + h - r, c2);
        for (int i = 0; i < r; i++) {
            int inset = (int)(r - Math.sqrt(2.0 * r * i - i * i));
            ctx.method_25294(x + inset,         y + i,         x + inset + 1,         y + i + 1,         c1);
            ctx.method_25294(x + w - inset - 1, y + i,         x + w - inset,         y + i + 1,         c2);
            ctx.method_25294(x + inset,         y + h - i - 1, x + inset + 1,         y + h - i,         c1);
            ctx.method_25294(x + w - inset - 1, y + h - i - 1, x + w - inset,         y + h - i,         c2);
        }
    }
}
