/*
 * Plays a timed full-screen intro and then closes itself. Each render adds the frame delta to
 * elapsedTicks and converts it to milliseconds at 50 per tick. That time drives a one-time
 * optional sound, a cover-fit overlay texture zooming from 1x to 1.5x, several black layers that
 * fade the scene, and the word-by-word captions in SUBTITLES. Once elapsed reaches TOTAL_DURATION
 * the screen calls method_1507(null).
 */
package com.bravalio.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_757;

import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class JoinAnimationScreen extends class_437 {

    private static final class_2960 OVERLAY = class_2960.method_60655("client", "textures/gui/overlay.png");
    private static final class_2960 SOUND_ID = class_2960.method_60655("client", "intro_sound");
    private static final class_2960 BRAVALIO_FONT = class_2960.method_60655("client", "superrpgfont");

    /**
     * All timings are in milliseconds; 17250 equals the end of the last subtitle row.
     * FADE_OUT_DURATION of 1 makes the overlay drop to zero within a millisecond after
     * FADE_OUT_START.
     */
    private static final float TOTAL_DURATION   = 17250f;
    private static final float FADE_IN_DURATION = 2000f;
    private static final float FADE_OUT_START   = 13000f;
    private static final float FADE_OUT_DURATION= 1f;

    /**
     * Overlay texture size, used only for its aspect ratio in the cover scaling.
     */
    private static final float TEX_W = 2560f;
    private static final float TEX_H = 1440f;

    /**
     * Each row holds start ms, end ms, words, indices of words drawn in the highlight color, and a
     * color type where 1 picks 0x5599ff and any other value 0x55ff99. renderSubtitles casts the
     * cells by position, so the first two must stay float literals and the layout must not change.
     */
    private static final Object[][] SUBTITLES = {
            { 1000f, 2750f,  new String[]{"LETS","GO","TO","A","PLACE"},                 new int[]{},           0 },
            { 3250f, 5750f,  new String[]{"WHERE","EVERYTHING","IS","MADE","OF","BLOCKS"},new int[]{1,5},        1 },
            { 6250f, 7250f,  new String[]{"WHERE","THE","ONLY","LIMIT"},                   new int[]{3},          2 },
            { 7750f, 9750f,  new String[]{"IS","YOUR","IMAGINATION"},                      new int[]{2},          1 },
            { 10250f,10750f, new String[]{"NO","ONE","CAN","TELL","YOU"},                 new int[]{4},          2 },
            { 11250f,11750f, new String[]{"WHAT","YOU","CAN","OR","CANNOT","DO"},          new int[]{2,4},        1 },
            { 12250f,13750f, new String[]{"WITH","NO","RULES","TO","FOLLOW"},              new int[]{2},          2 },
            { 14250f,14750f, new String[]{"THIS","ADVENTURE"},                             new int[]{1},          1 },
            { 15250f,17250f, new String[]{"ITS","UP","TO","YOU"},                         new int[]{3},          2 },
    };

    private float elapsedTicks = 0f;
    /**
     * Makes the sound decision on the first frame only, so enabling joinAnimPlaySound later in the
     * animation starts nothing.
     */
    private boolean soundStarted = false;

    public JoinAnimationScreen() {
        super(class_2561.method_43473());
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        class_310.method_1551().field_1690.field_1842 = true;
    }

    @Override
    public void method_25432() {
        class_310.method_1551().field_1690.field_1842 = false;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        elapsedTicks += delta;
        // At 50 ms per tick, 345 ticks give 17250 ms, the full length.
        float elapsed = elapsedTicks * (1000f / 20f);

        int screenW = ctx.method_51421();
        int screenH = ctx.method_51443();

        if (!soundStarted) {
            soundStarted = true;
            if (ModSettings.get().joinAnimPlaySound) {
                class_3414 sound = class_3414.method_47908(SOUND_ID);
                client.method_1483().method_4881();
                client.method_1483().method_4873(class_1109.method_4758(sound, 1.0f));
            }
        }

        float progress = Math.min(elapsed / TOTAL_DURATION, 1.0f);

        // Both factors lie in 0..1: at 500 ms fadeInAlpha is 0.25, and from 13001 ms on
        // fadeOutAlpha is 0, so the overlay is gone for the last 4250 ms.
        float fadeInAlpha = elapsed < FADE_IN_DURATION ? Math.min(elapsed / FADE_IN_DURATION, 1f) : 1f;
        float fadeOutAlpha = elapsed >= FADE_OUT_START
                ? 1f - Math.min((elapsed - FADE_OUT_START) / FADE_OUT_DURATION, 1f)
                : 1f;
        float alpha = fadeInAlpha * fadeOutAlpha;

        // Zoom grows linearly to 1.5. The larger ratio makes the texture cover the screen and
        // crops the other axis: at 1280x1024 the ratios are 0.5 and about 0.711, so at zoom 1 the
        // image is about 1820 wide with x about -270.
        float zoom   = 1.0f + progress * 0.5f;
        float fitScale = Math.max(screenW / TEX_W, screenH / TEX_H);
        float finalScale = fitScale * zoom;
        float drawW  = TEX_W * finalScale;
        float drawH  = TEX_H * finalScale;
        float x = (screenW - drawW) / 2f;
        float y = (screenH - drawH) / 2f;

        ctx.method_51448().method_22903();

        float worldBlackAlpha;
        // Black layer drawn before the overlay: opaque until 2000 ms, then linear to clear by
        // 10000 ms. At 6000 ms it is 0.5, alpha byte 127.
        if (elapsed < 2000f) {
            worldBlackAlpha = 1f;
        } else if (elapsed < 10000f) {
            worldBlackAlpha = 1f - (elapsed - 2000f) / 8000f;
        } else {
            worldBlackAlpha = 0f;
        }
        int blackAlpha = (int)(worldBlackAlpha * 255);
        ctx.method_25294(0, 0, screenW, screenH, blackAlpha << 24 | 0x000000);

        ctx.method_51422(1f, 1f, 1f, alpha);
        Matrix4f mat = ctx.method_51448().method_23760().method_23761();
        class_287 buffer = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1585);
        RenderSystem.setShaderTexture(0, OVERLAY);
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The texture alpha goes through the shader color. It is reset to opaque after the draw
        // below so later draws this frame are not tinted.
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        // Corners from bottom-left going counter-clockwise, with UVs 0..1 so the whole texture
        // spans the scaled rectangle.
        buffer.method_22918(mat, x,         y + drawH, 0).method_22913(0, 1);
        buffer.method_22918(mat, x + drawW, y + drawH, 0).method_22913(1, 1);
        buffer.method_22918(mat, x + drawW, y,         0).method_22913(1, 0);
        buffer.method_22918(mat, x,         y,         0).method_22913(0, 0);
        class_286.method_43433(buffer.method_60800());
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        ctx.method_51448().method_22909();

        // Black drawn over the overlay that mirrors the fade-in: 0.75 opaque at 500 ms, clear from
        // 2000 ms.
        float startBlackAlpha = 1f - fadeInAlpha;
        int sba = (int)(startBlackAlpha * 255);
        ctx.method_25294(0, 0, screenW, screenH, sba << 24);

        // From 12000 ms a black cover ramps in over 500 ms, holds until 13500 ms and fades out by
        // 15500 ms. It is fully opaque when the overlay cuts out at 13000 ms, so that cut is
        // hidden.
        if (elapsed >= 12000f) {
            float postElapsed = elapsed - 12000f;
            float postBlackAlpha;
            if (postElapsed < 500f) {
                postBlackAlpha = postElapsed / 500f;
            } else if (postElapsed < 1500f) {
                postBlackAlpha = 1f;
            } else if (postElapsed < 3500f) {
                // Subtracting 500 and 1000 starts this fade at postElapsed 1500: at 2500 it gives
                // 1 - 1000 / 2000 = 0.5.
                postBlackAlpha = 1f - (postElapsed - 500f - 1000f) / 2000f;
            } else {
                postBlackAlpha = 0f;
            }
            int pba = (int)(postBlackAlpha * 255);
            ctx.method_25294(0, 0, screenW, screenH, pba << 24);
        }

        if (ModSettings.get().joinAnimShowSubtitles) {
            renderSubtitles(ctx, client, elapsed, screenW, screenH);
        }

        // Runs on the first frame at or past 17250 ms, since progress is clamped to 1.
        if (progress >= 1f) {
            client.method_1507(null);
        }
    }

    /**
     * Checks every SUBTITLES row each frame and draws any row whose window contains elapsed,
     * inclusive at both ends. Each row fades in and out over 200 ms, is measured word by word in
     * the BRAVALIO_FONT style, and is centred horizontally in units divided by textScale.
     */
    private void renderSubtitles(class_332 ctx, class_310 client,
                                 float elapsed, int screenW, int screenH) {
        for (Object[] sub : SUBTITLES) {
            float start = (float) sub[0];
            float end   = (float) sub[1];
            String[] words = (String[]) sub[2];
            int[] highlights = (int[]) sub[3];
            int colorType = (int) sub[4];

            float fadeInDuration = 200f;
            float fadeOutDuration = 200f;
            float fadeOutStart = end - fadeOutDuration;

            if (elapsed < start || elapsed > end) continue;

            float subAlpha;

            // On a 500 ms row such as 10250 to 10750, full alpha lasts only from 10450 to 10550.
            if (elapsed < start + fadeInDuration) {
                subAlpha = (elapsed - start) / fadeInDuration;
            } else if (elapsed > fadeOutStart) {
                subAlpha = 1f - ((elapsed - fadeOutStart) / fadeOutDuration);
            } else {
                subAlpha = 1f;
            }

            subAlpha = Math.max(0f, Math.min(1f, subAlpha));
            // At exactly start the alpha is 0 and the row is skipped.
            if (subAlpha <= 0f) continue;

            int highlightColor = colorType == 1 ? 0x5599ff : 0x55ff99;
            int totalWidth = 0;
            for (int wi = 0; wi < words.length; wi++) {
                totalWidth += client.field_1772.method_27525(
                        class_2561.method_43470(words[wi]).method_10862(class_2583.field_24360.method_27704(BRAVALIO_FONT))
                );
                // This 4-unit gap must match the cursorX step in the loop below, or the centring
                // drifts.
                if (wi < words.length - 1) totalWidth += 4;
            }

            float textScale = 2.0f;
            // Layout works in units divided by textScale, the factor passed to method_22905 below.
            // At 1280 wide, scaledW is 640, so 200 units of text start at 220, and textY is 30
            // units above the bottom.
            int scaledW = (int) (screenW / textScale);
            int scaledH = (int) (screenH / textScale);
            int startX = (scaledW - totalWidth) / 2;
            int textY = scaledH - 30;

            ctx.method_51448().method_22903();
            ctx.method_51448().method_22905(textScale, textScale, 1.0f);

            int cursorX = startX;
            for (int wi = 0; wi < words.length; wi++) {
                String word = words[wi];
                boolean isHighlight = false;
                // Linear scan of the highlight indices; an empty array leaves every word white.
                for (int h : highlights) { if (h == wi) { isHighlight = true; break; } }

                int wordW = client.field_1772.method_27525(
                        class_2561.method_43470(word).method_10862(class_2583.field_24360.method_27704(BRAVALIO_FONT))
                );

                int wAlphaInt = (int)(subAlpha * 255);
                int color = isHighlight
                        ? (wAlphaInt << 24 | highlightColor)
                        : (wAlphaInt << 24 | 0xffffff);

                // The color carrying the fade alpha is set both in the text style and as the draw
                // color.
                ctx.method_51439(client.field_1772,
                        class_2561.method_43470(word).method_10862(class_2583.field_24360.method_27704(BRAVALIO_FONT).method_36139(color)),
                        cursorX, textY, color, false);

                // Advances by the measured width plus the same 4-unit gap used when totalling the
                // width.
                cursorX += wordW + 4;
            }

            ctx.method_51448().method_22909();
        }
    }
}
