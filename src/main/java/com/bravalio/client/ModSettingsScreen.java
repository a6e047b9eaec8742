/*
 * Draws a client-side settings screen with eight feature cards in a four-wide grid under a banner
 * and a search box. Each card has a Settings button and an enable toggle. The render and click
 * methods each rebuild the same layout from the screen size, so their geometry formulas must
 * change together. Key, char, scroll and click handlers edit the shared scroll offset, search text
 * and focus flag, which render reads every frame. Toggles flip flags on the shared ModSettings
 * object and save it, and right shift or escape (when not typing) opens ModMenuScreen.
 */
package com.bravalio.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ModSettingsScreen extends class_437 {

    private static final class_2960 BANNER = class_2960.method_60655("client", "textures/gui/steakkkclient.png");
    /**
     * Used only for the banner's aspect ratio: drawn height = 128 * (drawnWidth / 512), so a
     * 266-wide banner is 66.5 tall.
     */
    private static final float BANNER_W = 512f, BANNER_H = 128f;
    /**
     * With eight cards this gives ceil(8 / 4) = 2 rows, which sets the scroll limit and the number
     * of page dots.
     */
    private static final int CARDS_PER_ROW = 4;

    /**
     * Grows by the frame delta and is never reset here, so the fade and zoom-in play once per
     * screen instance and settle after 12 ticks.
     */
    private float animTicks = 0;
    /**
     * Measured in rows, not pixels, and kept between 0 and totalRows - 1.5. With two rows that is
     * 0 to 0.5.
     */
    private float scrollOffset = 0;
    /**
     * Recomputed on every render. It is -1 when no visible card is under the mouse, and it picks
     * the tooltip.
     */
    private int hoveredCard = -1;
    /**
     * Capped at 30 characters by the char handler.
     */
    private String searchQuery = "";
    private boolean searchFocused = false;

    // Lowercase search keywords, one entry per card
    private static final String[] DESCRIPTIONS = {
        "displays current fps frames per second performance",
        "shows ping latency to server connection",
        "cinematic intro animation on world join",
        "auto moves totem of undying to offhand",
        "hold forward to sprint automatically toggle with sprint key",
        "zoom in customizable fov smooth zoom scroll to adjust",
        "nametag third person client logo",
        "fullbright see in the dark lighting"
    };
    /**
     * Its length sets the card loop bounds in render, click and scroll, so every other per-card
     * array must be at least this long.
     */
    private static final String[] NAMES = {"FPS", "Ping (Soon)", "Join Animation", "Totem Utils", "Toggle Sprint", "Zoom", "Nametag", "Lighting"};

    public ModSettingsScreen() {
        super(class_2561.method_43473());
    }

    @Override public boolean method_25421() { return false; }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Example: ceil(8 / 4) = 2 rows, so maxScroll is 0.5. From offset 0, one notch down
        // (verticalAmount -1) gives 0.3, and a second notch gives 0.6, clamped to 0.5. Scrolling
        // up lowers the offset, and the result never goes below 0.
        float totalRows = (float) Math.ceil((double) NAMES.length / CARDS_PER_ROW);
        float maxScroll = totalRows - 1.5f;
        scrollOffset = (float) Math.max(0, Math.min(maxScroll, scrollOffset - verticalAmount * 0.3f));
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // 259 = backspace, 256 = escape, 264 = down, 265 = up, 344 = right shift
        if (searchFocused) {
            // Backspace on an empty query changes nothing but is still consumed.
            if (keyCode == 259) {
                if (!searchQuery.isEmpty()) searchQuery = searchQuery.substring(0, searchQuery.length() - 1);
                return true;
            }
            // Escape while typing only leaves the search box. A second escape reaches the exit
            // branch below.
            if (keyCode == 256) { searchFocused = false; return true; }
            // Arrow keys and right shift are swallowed while typing so they do not scroll the cards
            // or leave the screen.
            if (keyCode == 264 || keyCode == 265 || keyCode == 344) return true;
        }
        // Keys move half a row per press, capped at the same limit as the wheel (0.5 with two
        // rows).
        if (keyCode == 264) {
            float totalRows = (float) Math.ceil((double) NAMES.length / CARDS_PER_ROW);
            scrollOffset = Math.min(totalRows - 1.5f, scrollOffset + 0.5f);
            return true;
        }
        if (keyCode == 265) {
            scrollOffset = Math.max(0, scrollOffset - 0.5f);
            return true;
        }
        // Opens a new ModMenuScreen instead of passing the key to the superclass.
        if (keyCode == 344 || keyCode == 256) {
            class_310.method_1551().method_1507(new ModMenuScreen());
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (searchFocused) {
            // Characters below code 32 are dropped. Once the query holds 30 characters, further
            // ones are consumed but discarded.
            if (chr >= 32 && searchQuery.length() < 30) searchQuery += chr;
            return true;
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        animTicks += delta;
        // Example: at animTicks 6, t = 0.5, eased = 0.875 and a = 223. From tick 12 on, everything
        // is fully opaque.
        float t = Math.min(animTicks / 12f, 1f);
        float eased = easeOutCubic(t);
        int a = (int)(eased * 255);

        int W = ctx.method_51421();
        int H = ctx.method_51443();

        // Shifting left by 24 puts the value in the alpha byte of an ARGB color. A zero RGB gives
        // a black backdrop that darkens to alpha 180.
        ctx.method_25294(0, 0, W, H, (int)(eased * 180) << 24);

        // Example: W = 960 gives 844, capped to 700, so panelX = 130.
        int panelW = Math.min((int)(W * 0.88f), 700);
        int panelH = (int)(H * 0.72f);
        int panelX = (W - panelW) / 2;
        int panelY = (H - panelH) / 2;

        // Scales everything about the screen centre from 0.88 to 1 as the animation eases in. The
        // matching pop is at the end of render, so the tooltip is scaled too.
        ctx.method_51448().method_22903();
        float scale = 0.88f + 0.12f * eased;
        ctx.method_51448().method_46416(W / 2f, H / 2f, 0);
        ctx.method_51448().method_22905(scale, scale, 1f);
        ctx.method_51448().method_46416(-W / 2f, -H / 2f, 0);

        // The layers draw in this order: an offset shadow, the dark panel body, a faint white band
        // over the top third, a two-colour border, then an accent line along the top edge.
        fillRounded(ctx, panelX + 4, panelY + 5, panelW, panelH, (int)(eased * 80) << 24, 10);
        fillRounded(ctx, panelX, panelY, panelW, panelH, (a << 24) | 0x07071a, 10);
        fillRounded(ctx, panelX, panelY, panelW, panelH / 3, (int)(eased * 25) << 24 | 0xFFFFFF, 10);
        drawBorder(ctx, panelX, panelY, panelW, panelH, (a<<24)|0x00CCFF, (a<<24)|0x0044FF, 10);
        ctx.method_25294(panelX + 10, panelY, panelX + panelW - 10, panelY + 2, (a<<24)|0x00EEFF);

        // Example: panelW 700 gives a banner 266 wide and 66.5 tall, placed 4% in from the panel's
        // top-left.
        float bannerDrawW = panelW * 0.38f;
        float bannerDrawH = BANNER_H * (bannerDrawW / BANNER_W);
        int bx = panelX + (int)(panelW * 0.04f);
        int by = panelY + (int)(panelH * 0.04f);

        // Sets the alpha tint to fade the banner in. It is reset to opaque right after so later
        // draws are not faded.
        ctx.method_51422(1f, 1f, 1f, eased);
        ctx.method_25290(BANNER, bx, by, 0, 0, (int)bannerDrawW, (int)bannerDrawH, (int)bannerDrawW, (int)bannerDrawH);
        ctx.method_51422(1f, 1f, 1f, 1f);

        // Example: a 66.5-tall banner gives a 34-tall search box (never under 18), right-aligned
        // with a 4% margin and centred vertically on the banner.
        int sbxH = Math.max((int)(bannerDrawH * 0.52f), 18);
        int sbxW = (int)(panelW * 0.34f);
        int sbxX = panelX + panelW - sbxW - (int)(panelW * 0.04f);
        int sbxY = by + ((int)bannerDrawH - sbxH) / 2;
        boolean sbxHov = mouseX >= sbxX && mouseX <= sbxX + sbxW && mouseY >= sbxY && mouseY <= sbxY + sbxH;
        // Focus colour wins over hover colour, which wins over the idle colour.
        int sbxBorder = searchFocused ? (a<<24)|0x00CCFF : sbxHov ? (a<<24)|0x4466AA : (a<<24)|0x223355;
        fillRounded(ctx, sbxX, sbxY, sbxW, sbxH, (a<<24)|0x0A0A20, 6);
        drawBorder(ctx, sbxX, sbxY, sbxW, sbxH, sbxBorder, sbxBorder, 6);
        class_2561 searchIcon = class_2561.method_43470("\uF007   ")
            .method_27694(st -> st.method_27704(class_2960.method_60655("client", "steakkkicons")));
        // Example: a box height of 34 gives a scale of 1.632 and reserves (int)13.05 + 16 = 29 px
        // for the icon before the text starts.
        float iconSc = sbxH * 0.048f;
        int iconPixelW = (int)(8 * iconSc) + 16;
        ctx.method_51448().method_22903();
        // Translates first, then scales, so the icon drawn at 0,0 lands 6 px inside the box and is
        // centred on an 8-unit glyph height.
        ctx.method_51448().method_46416(sbxX + 6, sbxY + (sbxH - (int)(8*iconSc)) / 2f, 0);
        ctx.method_51448().method_22905(iconSc, iconSc, 1f);
        ctx.method_51439(this.field_22793, searchIcon, 0, 0,
            searchFocused ? (a<<24)|0x00CCFF : (a<<24)|0x4488BB, false);
        ctx.method_51448().method_22909();
        // The placeholder shows only when the query is empty and the box is unfocused. While
        // focused, a cursor bar shows for 10 of every 20 ticks.
        String displayText = searchQuery.isEmpty() && !searchFocused ? "Search mods..." : searchQuery + (searchFocused && (animTicks % 20 < 10) ? "|" : "");
        int displayColor = searchQuery.isEmpty() && !searchFocused ? (a<<24)|0x445566 : (a<<24)|0xCCDDFF;
        String clipped = displayText;
        // Trimming from the front keeps the newest characters and the cursor visible. The loop
        // stops at one character, so something is always drawn.
        int maxTextW = sbxW - iconPixelW - 8;
        // Drop leading characters until the text fits in the search box
        while (clipped.length() > 1 && this.field_22793.method_1727(clipped) > maxTextW)
            clipped = clipped.substring(1);
        ctx.method_51439(this.field_22793,
            class_2561.method_43470(clipped).method_27694(s -> s.method_27704(class_2960.method_60655("client", "steakkkrg"))),
            sbxX + iconPixelW, sbxY + (sbxH - 7) / 2, displayColor, false);

        // Cards start 18 px below a separator that sits 4 px under the banner. The click handler
        // repeats these offsets.
        int bannerBottom = by + (int) bannerDrawH;
        int sepY = bannerBottom + 4;
        ctx.method_25294(panelX + 20, sepY, panelX + panelW - 20, sepY + 1, (int)(eased * 60) << 24 | 0x4444AA);
        String title = "Mods";
        ctx.method_51439(this.field_22793,
            class_2561.method_43470(title).method_27694(s -> s.method_27704(class_2960.method_60655("client", "superrpgfont"))),
            panelX + (panelW - this.field_22793.method_1727(title)) / 2, sepY + 6, (a<<24)|0x8899CC, false);
        // The icons, NAMES, enabled, tooltips and DESCRIPTIONS arrays are all indexed by card
        // number. Their order must match the toggle branches in the click handler.
        String[] icons = {"\uF005", "\uF003", "\uF00A", "\uF00C", "\uF001", "\uF007", "\uF009", "\uF004"};
        // Flags are read fresh each frame, so a toggle shows on the next render.
        ModSettings s = ModSettings.get();
        boolean[] enabled = {s.fpsEnabled, s.pingEnabled, s.joinAnimEnabled, s.totemUtilsEnabled, s.toggleSprintEnabled, s.zoomEnabled, s.nametagEnabled, s.lightingEnabled};

        String[] tooltips = {
            "Displays your current FPS.",
            "Shows your ping to the server.",
            "Plays a cinematic intro animation on world join.",
            "Auto-moves Totem of Undying to offhand.",
            "Hold forward to sprint automatically. Toggle with sprint key.",
            "Zoom in with a customizable FOV. Supports smooth zoom and scroll to adjust.",
            "Shows your nametag in third person with client logo.",
            "Fullbright \u2014 gives you NightVision."
        };

        // DESCRIPTIONS are already lowercase, so only the names need lowercasing when matched.
        String sq = searchQuery.toLowerCase().trim();
        // Example: panelW 700 gives a 616-px area, an 18-px gap and cardW = (616 - 54) / 4 = 140.
        // The viewport is one and a half cards tall plus a gap, so at offset 0 the second row is
        // only partly visible.
        int totalCardArea = (int)(panelW * 0.88f);
        int cardGap = (int)(totalCardArea * 0.03f);
        int cardW = (totalCardArea - cardGap * (CARDS_PER_ROW - 1)) / CARDS_PER_ROW;
        int cardH = (int)(panelH * 0.36f);
        int cardsStartX = panelX + (panelW - totalCardArea) / 2;
        int cardsY = sepY + 18;
        int cardsAreaH = (int)(cardH * 1.5f + cardGap);
        hoveredCard = -1;

        // Restricts drawing to the card viewport. The matching call after the loop lifts it, so
        // the page dots and tooltip are not clipped.
        ctx.method_44379(panelX, cardsY, panelX + panelW, cardsY + cardsAreaH);

        for (int i = 0; i < NAMES.length; i++) {
            // Positions come from the card index, not from a count of visible cards. Filtered-out
            // cards leave gaps in the grid.
            if (hiddenBySearch(i, sq)) continue;

            int row = i / CARDS_PER_ROW;
            int col = i % CARDS_PER_ROW;
            int cx = cardsStartX + col * (cardW + cardGap);
            // Example: with cardH 180 and gap 18, row 1 at offset 0.5 sits 0.5 * 198 = 99 px below
            // cardsY.
            int cy = cardsY + (int)((row - scrollOffset) * (cardH + cardGap));

            // Skips cards lying wholly above or below the viewport.
            if (cy + cardH < cardsY || cy > cardsY + cardsAreaH) continue;

            // The viewport test stops a clipped-away part of a card from counting as hovered.
            boolean hover = mouseX >= cx && mouseX <= cx + cardW && mouseY >= cy && mouseY <= cy + cardH
                && mouseY >= cardsY && mouseY <= cardsY + cardsAreaH;
            if (hover) hoveredCard = i;

            fillRounded(ctx, cx + 2, cy + 3, cardW, cardH, (int)(eased * 60) << 24, 8);
            int bg = hover ? (a<<24)|0x131330 : (a<<24)|0x0E0E26;
            fillRounded(ctx, cx, cy, cardW, cardH, bg, 8);

            int borderC = enabled[i] ? (a<<24)|0x00BBFF : (a<<24)|0x222244;
            drawBorder(ctx, cx, cy, cardW, cardH, borderC, borderC, 8);
            if (enabled[i]) ctx.method_25294(cx + 8, cy, cx + cardW - 8, cy + 2, (a<<24)|0x00EEFF);

            class_327 tr = this.field_22787.field_1772;
            class_2561 iconText = class_2561.method_43470(icons[i])
                .method_27694(s2 -> s2.method_27704(class_2960.method_60655("client", "steakkkicons")));
            // The icon scales with card height. It is centred between 20 px below the card top and
            // the top of the buttons, and iconAreaBot uses the same button height and 7-px margin
            // as sbY below.
            float iconScale = cardH * 0.018f;
            int iconW = (int)(tr.method_27525(iconText) * iconScale);
            int iconX = cx + (cardW - iconW) / 2;
            int iconAreaTop = cy + 20;
            int iconAreaBot = cy + cardH - Math.max((int)(cardH * 0.22f), 12) - 7;
            int iconY = iconAreaTop + (iconAreaBot - iconAreaTop) / 2 - (int)(8 * iconScale / 2f);
            ctx.method_51448().method_22903();
            ctx.method_51448().method_46416(iconX, iconY, 0);
            ctx.method_51448().method_22905(iconScale, iconScale, 1f);
            ctx.method_51439(tr, iconText, 0, 0, (a<<24)|0x00CCFF, false);
            ctx.method_51448().method_22909();
            ctx.method_51439(this.field_22793,
                class_2561.method_43470(NAMES[i]).method_27694(s2 -> s2.method_27704(class_2960.method_60655("client", "steakkkrg"))),
                cx + 8, cy + 10, (a<<24)|0xDDEEFF, false);

            int dotC = enabled[i] ? (a<<24)|0x00FF88 : (a<<24)|0xFF4455;
            ctx.method_25294(cx + cardW - 14, cy + 9, cx + cardW - 7, cy + 16, dotC);

            // The Settings button takes 40% of the card width on the left and the toggle 46% on
            // the right. They share a height of at least 12 and sit 7 px above the card bottom.
            // mouseClicked uses the same formulas.
            int sbH = Math.max((int)(cardH * 0.22f), 12);
            int sbW = (int)(cardW * 0.40f);
            int sbX = cx + 6;
            int sbY = cy + cardH - sbH - 7;
            // Button hover also needs card hover, which already includes the viewport check.
            boolean sbHov = hover && mouseX >= sbX && mouseX <= sbX + sbW && mouseY >= sbY && mouseY <= sbY + sbH;
            fillRounded(ctx, sbX, sbY, sbW, sbH, (int)(eased * (sbHov ? 220 : 180)) << 24 | 0x151535, 4);
            drawBorder(ctx, sbX, sbY, sbW, sbH, (a<<24)|(sbHov ? 0x6666CC : 0x333366), (a<<24)|(sbHov ? 0x6666CC : 0x333366), 4);
            String settingsLabel = "Settings";
            ctx.method_51433(this.field_22793, settingsLabel,
                sbX + (sbW - this.field_22793.method_1727(settingsLabel)) / 2,
                sbY + (sbH - 7) / 2,
                (a<<24)|(sbHov ? 0xBBBBFF : 0x8888AA), false);

            int tbW = (int)(cardW * 0.46f);
            int tbH = sbH;
            int tbX = cx + cardW - tbW - 6;
            int tbY = sbY;
            boolean tbHov = hover && mouseX >= tbX && mouseX <= tbX + tbW && mouseY >= tbY && mouseY <= tbY + tbH;
            // The background is green-tinted when enabled and red-tinted when disabled. Its alpha
            // is 180, or 220 under the mouse, scaled by the eased fade.
            int tbBg = enabled[i]
                ? (int)(eased * (tbHov ? 220 : 180)) << 24 | 0x003322
                : (int)(eased * (tbHov ? 220 : 180)) << 24 | 0x220011;
            fillRounded(ctx, tbX, tbY, tbW, tbH, tbBg, 4);
            int tbBorder = enabled[i] ? (a<<24)|0x00FF88 : (a<<24)|0xFF4455;
            drawBorder(ctx, tbX, tbY, tbW, tbH, tbBorder, tbBorder, 4);
            String toggleLabel = enabled[i] ? "Enabled" : "Disabled";
            int toggleC = enabled[i] ? (a<<24)|0x00FF88 : (a<<24)|0xFF6677;
            ctx.method_51433(this.field_22793, toggleLabel,
                tbX + (tbW - this.field_22793.method_1727(toggleLabel)) / 2,
                tbY + (tbH - 7) / 2,
                toggleC, false);
        }

        ctx.method_44380();
        // Page dots show only when no search is active. Dot d lights when the rounded offset
        // equals d, so at the 0.5 limit Math.round gives 1 and the second dot lights.
        if (sq.isEmpty()) {
            int totalRows = (int) Math.ceil((double) NAMES.length / CARDS_PER_ROW);
            int dotSpacing = 12;
            int dotsX = panelX + (panelW - totalRows * dotSpacing) / 2;
            int dotsY = cardsY + cardsAreaH + 6;
            for (int d = 0; d < totalRows; d++) {
                boolean active = Math.round(scrollOffset) == d;
                int dc = active ? (a<<24)|0x00CCFF : (a<<24)|0x334455;
                ctx.method_25294(dotsX + d * dotSpacing, dotsY, dotsX + d * dotSpacing + 6, dotsY + 6, dc);
            }
        }

        // The bounds check keeps a card index outside the tooltip table from being read.
        if (hoveredCard >= 0 && hoveredCard < tooltips.length) {
            // The box is 22% of the screen width, and the text wraps at that width minus 8 px of
            // padding on each side.
            int tipMaxW = (int)(W * 0.22f);
            int padding = 8;
            int lineH = 11;
            List<String> lines = new ArrayList<>();
            String[] words = tooltips[hoveredCard].split(" ");
            StringBuilder cur = new StringBuilder();
            // Word-wrap the tooltip text to the tooltip width
            for (String word : words) {
                String test = cur.length() == 0 ? word : cur + " " + word;
                if (this.field_22793.method_1727(test) > tipMaxW - padding * 2) {
                    if (cur.length() > 0) lines.add(cur.toString());
                    cur = new StringBuilder(word);
                } else {
                    cur = new StringBuilder(test);
                }
            }
            if (cur.length() > 0) lines.add(cur.toString());

            int tipW = tipMaxW;
            // Height = lines * 11 + 16 padding + 14 for the title and rule. Example: two lines
            // give 52.
            int tipH = lines.size() * lineH + padding * 2 + 14;
            // The tooltip sits to the right of the cursor and flips to the left if it would pass
            // the right edge. The vertical clamps run top first, then bottom, so the bottom margin
            // wins when the tooltip is taller than the screen.
            int tipX = mouseX + 12;
            int tipY = mouseY - tipH / 2;
            if (tipX + tipW > W - 4) tipX = mouseX - tipW - 12;
            if (tipY < 4) tipY = 4;
            if (tipY + tipH > H - 4) tipY = H - tipH - 4;

            // This shadow uses a fixed alpha, so unlike the other layers it does not fade in.
            fillRounded(ctx, tipX + 3, tipY + 3, tipW, tipH, 0x50000000, 7);
            fillRounded(ctx, tipX, tipY, tipW, tipH, (a<<24)|0x06061A, 7);
            fillRounded(ctx, tipX, tipY, tipW, tipH, (int)(eased*35) << 24 | 0x5555FF, 7);
            ctx.method_25294(tipX + 7, tipY, tipX + tipW - 7, tipY + 2, (a<<24)|0x00EEFF);
            drawBorder(ctx, tipX, tipY, tipW, tipH, (a<<24)|0x00CCFF, (a<<24)|0x0033FF, 7);

            ctx.method_51433(this.field_22793, NAMES[hoveredCard], tipX + padding, tipY + padding, (a<<24)|0x00DDFF, false);
            ctx.method_25294(tipX + padding, tipY + padding + 10, tipX + tipW - padding, tipY + padding + 11,
                (int)(eased*70) << 24 | 0x3333AA);

            // Body text starts 14 px below the padding, under the title at +0 and the rule at +10.
            int textY = tipY + padding + 14;
            for (int l = 0; l < lines.size(); l++) {
                ctx.method_51433(this.field_22793, lines.get(l), tipX + padding, textY + l * lineH, (a<<24)|0x99AABB, false);
            }
        }

        // Pops the centre-scale transform pushed near the top of render.
        ctx.method_51448().method_22909();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The geometry is rebuilt from the screen's width and height fields with the same formulas
        // render uses, and any layout change must be made in both places.
        int W = this.field_22789;
        int H = this.field_22790;
        ModSettings s = ModSettings.get();
        int panelW = Math.min((int)(W * 0.88f), 700);
        int panelH = (int)(H * 0.72f);
        int panelX = (W - panelW) / 2;
        int panelY = (H - panelH) / 2;
        float bannerDrawW = panelW * 0.38f;
        float bannerDrawH = BANNER_H * (bannerDrawW / BANNER_W);
        int by = panelY + (int)(panelH * 0.04f);

        int sbxH = Math.max((int)(bannerDrawH * 0.52f), 18);
        int sbxW = (int)(panelW * 0.34f);
        int sbxX = panelX + panelW - sbxW - (int)(panelW * 0.04f);
        int sbxY = by + ((int)bannerDrawH - sbxH) / 2;
        // A click inside the search box focuses it and is consumed. Any other click clears focus
        // first, even if it then hits nothing.
        if (mouseX >= sbxX && mouseX <= sbxX + sbxW && mouseY >= sbxY && mouseY <= sbxY + sbxH) {
            searchFocused = true;
            return true;
        }
        searchFocused = false;

        int totalCardArea = (int)(panelW * 0.88f);
        int cardGap = (int)(totalCardArea * 0.03f);
        int cardW = (totalCardArea - cardGap * (CARDS_PER_ROW - 1)) / CARDS_PER_ROW;
        int cardH = (int)(panelH * 0.36f);
        int cardsStartX = panelX + (panelW - totalCardArea) / 2;
        int cardsAreaH = (int)(cardH * 1.5f + cardGap);
        int bannerBottom = by + (int) bannerDrawH;
        int sepY = bannerBottom + 4;
        int cardsY = sepY + 18;
        String sq = searchQuery.toLowerCase().trim();

        for (int i = 0; i < NAMES.length; i++) {
            // Cards hidden by the search take no clicks.
            if (hiddenBySearch(i, sq)) continue;
            int row = i / CARDS_PER_ROW;
            int col = i % CARDS_PER_ROW;
            int cx = cardsStartX + col * (cardW + cardGap);
            int cy = cardsY + (int)((row - scrollOffset) * (cardH + cardGap));

            if (cy + cardH < cardsY || cy > cardsY + cardsAreaH) continue;
            // Clicks outside the viewport are ignored, so the clipped part of a partly visible
            // card cannot be pressed.
            if (mouseY < cardsY || mouseY > cardsY + cardsAreaH) continue;

            int sbH = Math.max((int)(cardH * 0.22f), 12);
            int sbW = (int)(cardW * 0.40f);
            int sbX = cx + 6;
            int sbY = cy + cardH - sbH - 7;
            int tbW = (int)(cardW * 0.46f);
            int tbH = sbH;
            int tbX = cx + cardW - tbW - 6;
            int tbY = sbY;

            if (mouseX >= sbX && mouseX <= sbX + sbW && mouseY >= sbY && mouseY <= sbY + sbH) {
                // Opens the card's own settings screen, passing this screen and the card index.
                class_310.method_1551().method_1507(new ModCardSettingsScreen(this, i));
                return true;
            }

            // Each branch flips the flag for one card index, then the settings are saved.
            if (mouseX >= tbX && mouseX <= tbX + tbW && mouseY >= tbY && mouseY <= tbY + tbH) {
                if (i == 0) s.fpsEnabled       = !s.fpsEnabled;
                if (i == 1) s.pingEnabled      = !s.pingEnabled;
                if (i == 2) s.joinAnimEnabled  = !s.joinAnimEnabled;
                if (i == 3) s.totemUtilsEnabled = !s.totemUtilsEnabled;
                if (i == 4) s.toggleSprintEnabled = !s.toggleSprintEnabled;
                if (i == 5) s.zoomEnabled      = !s.zoomEnabled;
                if (i == 6) s.nametagEnabled    = !s.nametagEnabled;
                if (i == 7) s.lightingEnabled   = !s.lightingEnabled;
                ModSettings.save();
                return true;
            }
        }
        // A click that lands on no control goes to the superclass.
        return super.method_25402(mouseX, mouseY, button);
    }

    /** Whether card i is filtered out by sq, the lowercased and trimmed search query. */
    private static boolean hiddenBySearch(int i, String sq) {
        // An empty query hides nothing. Otherwise a card shows if the query is a substring of its
        // lowercased name or its description. Example: "fov" keeps only Zoom, through its
        // description.
        return !sq.isEmpty() && !NAMES[i].toLowerCase().contains(sq) && !DESCRIPTIONS[i].contains(sq);
    }

    private void fillRounded(class_332 ctx, int x, int y, int w, int h, int color, int r) {
        // Non-positive sizes draw nothing, and the radius is clamped to half the smaller side.
        if (w <= 0 || h <= 0) return;
        r = Math.min(r, Math.min(w / 2, h / 2));
        // Three rectangles cover the middle: a full-height centre column, plus left and right
        // strips between r and h - r. The loop then adds the rounded top and bottom rows.
        ctx.method_25294(x + r, y, x + w - r, y + h, color);
        ctx.method_25294(x, y + r, x + r, y + h - r, color);
        ctx.method_25294(x + w - r, y + r, x + w, y + h - r, color);
        for (int row = 0; row < r; row++) {
            // The inset comes from a circle of radius r. Example with r = 10: row 0 gives 10, row
            // 5 gives (int)(10 - 8.66) = 1, and row 9 gives 0.
            int inset = (int)(r - Math.sqrt(2 * r * row - row * row));
            ctx.method_25294(x + inset,         y + row,         x + w - inset,     y + row + 1, color);
            ctx.method_25294(x + inset,         y + h - row - 1, x + w - inset,     y + h - row,  color);
        }
    }

    /**
     * Draws a 1-px outline with the left half of the top and bottom edges and the left side in c1,
     * and the right halves and right side in c2. Corner pixels follow the same circle insets as
     * fillRounded.
     */
    private void drawBorder(class_332 ctx, int x, int y, int w, int h, int c1, int c2, int r) {
        r = Math.min(r, Math.min(w / 2, h / 2));
        int mid = x + w / 2;
        ctx.method_25294(x + r,       y,         mid,       y + 1,     c1);
        ctx.method_25294(mid,         y,         x + w - r, y + 1,     c2);
        ctx.method_25294(x + r,       y + h - 1, mid,       y + h,     c1);
        ctx.method_25294(mid,         y + h - 1, x + w - r, y + h,     c2);
        ctx.method_25294(x,           y + r,     x + 1,     y + h - r, c1);
        ctx.method_25294(x + w - 1,   y + r,     x + w,     y + h - r, c2);
        for (int i = 0; i < r; i++) {
            int inset = (int)(r - Math.sqrt(2 * r * i - i * i));
            ctx.method_25294(x + inset,         y + i,         x + inset + 1,   y + i + 1,     c1);
            ctx.method_25294(x + w - inset - 1, y + i,         x + w - inset,   y + i + 1,     c2);
            ctx.method_25294(x + inset,         y + h - i - 1, x + inset + 1,   y + h - i,     c1);
            ctx.method_25294(x + w - inset - 1, y + h - i - 1, x + w - inset,   y + h - i,     c2);
        }
    }

    /**
     * Starts fast and slows near 1. Example: t = 0.5 gives 0.875.
     */
    private float easeOutCubic(float t) { return 1f - (float)Math.pow(1f - t, 3); }
}
