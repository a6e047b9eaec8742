package com.bravalio.client.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_425.class)
public class SplashOverlayMixin {

    // Loading progress of the vanilla overlay, drives the progress bar
    @Shadow private float field_17770;

    // Custom logo texture location
    private static final class_2960 CUSTOM_LOGO = class_2960.method_60655("client", "textures/gui/steakkkclient.png");

    // Animation timers
    @Unique private long animationStartTime = -1;

    // Draws a gradient background, the custom logo and a progress bar over the vanilla splash
    @Inject(method = "method_25394", at = @At("TAIL"))
    private void onRenderTail(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        long currentTime = class_156.method_658();

        // -1 means not started. The first rendered frame sets the start, so timing counts from the
        // first draw.
        if (animationStartTime == -1) {
            animationStartTime = currentTime;
        }

        // --- Background ---
        // Vertical gradient background
        int topColor = 0xFFE00056;
        int bottomColor = 0xFFBB00FF;
        // Fills the whole screen after the original render, covering what it drew.
        context.method_25296(0, 0, screenWidth, screenHeight, topColor, bottomColor);

        // --- Animation Logic ---
        float elapsed = (currentTime - animationStartTime);
        
        // Scale animation: 3.0 -> 1.75
        float animDuration = 1500.0f; // 1.5s
        // Capped at 1, so the scale holds at endScale from 1500 ms on.
        float t = Math.min(elapsed / animDuration, 1.0f);
        // Cubic Ease-Out: 1 - (1 - t)^3
        float ease = (float) (1.0f - Math.pow(1.0f - t, 3));
        
        float startScale = 3.0f;
        float endScale = 1.75f;
        // Example: at 750 ms, t is 0.5 and ease is 0.875, so scale is 3.0 − 1.25 × 0.875 ≈ 1.91.
        float currentScale = startScale - (startScale - endScale) * ease;

        // Vertical Animation: start at the center and move slightly up to emphasize settlement.
        float shiftUp = ease * (screenHeight / 10); // Move 10% of screen height total

        // --- Drawing the Logo ---
        int logoWidth = 256;  
        int logoHeight = 64;
        
        // Center origin
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        
        // Manual transformation using MatrixStack
        context.method_51448().method_22903(); // push()
        // Translating before scaling makes the logo scale about the centre point. Drawing at minus
        // half its size puts the logo's middle on that point.
        context.method_51448().method_46416(centerX, centerY - shiftUp, 0.0f); // translate
        context.method_51448().method_22905(currentScale, currentScale, 1.0f); // scale
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        context.method_25290(CUSTOM_LOGO, -logoWidth / 2, -logoHeight / 2, 0.0f, 0.0f, logoWidth, logoHeight, logoWidth, logoHeight);
        
        RenderSystem.disableBlend();
        // Pops the push above so the translate and scale don't reach later draws.
        context.method_51448().method_22909(); // pop()


        // --- Progress Bar ---
        // Appears after logo is "settled" (approx 1.5s in)
        // Fade in over 500ms
        float barFade = Math.min(Math.max((elapsed - animDuration) / 500.0f, 0.0f), 1.0f);
        
        // barFade rises from 0 at 1500 ms to 1 at 2000 ms, so no bar is drawn before 1500 ms.
        if (barFade > 0.0f) {
            // Alpha is packed into the top byte of the bar colors
            int barAlpha = (int)(barFade * 255.0f) << 24;
            
            // Example for 1920 × 1080: the bar is 960 × 36 at (480, 810), and half fade gives
            // alpha 127.
            int barWidth = screenWidth / 2;
            int barHeight = screenHeight / 30; // Height relative to screen resolution
            int barX = (screenWidth - barWidth) / 2;
            int barY = screenHeight / 2 + (screenHeight / 4); // Three quarters down the screen
            
            // Modern Rounded Bar
            drawRoundedBar(context, barX, barY, barWidth, barHeight, field_17770, barAlpha);
        } 
    }
    
    @Unique
    private void drawRoundedBar(class_332 context, int x, int y, int width, int height, float progress, int alpha) {
        // Colors with dynamic alpha
        int bgColor = alpha | 0x444444; // Dark gray background with alpha
        // alpha is already shifted into the top byte, so OR only fills the low 24 colour bits.
        int fgColor = alpha | 0xFFFFFF; // White foreground with alpha
        
        // Draw background with rounded edges (manual approximation)
        context.method_25294(x + 1, y, x + width - 1, y + height, bgColor);
        // The body leaves out the four corner pixels, and these side columns stop one pixel short
        // of top and bottom, which gives the rounded look.
        context.method_25294(x, y + 1, x + 1, y + height - 1, bgColor);
        context.method_25294(x + width - 1, y + 1, x + width, y + height - 1, bgColor);
        
        // Example: width 960 and progress 0.5 give 480. progress is taken as 0 to 1.
        int progressWidth = (int) (width * progress);
        
        // Draw foreground (progress)
        if (progressWidth > 0) {
            context.method_25294(x, y + 1, x + 1, y + height - 1, fgColor);
            
            // Capped at width − 1, so the right edge column is filled only at full progress by the
            // check below.
            int bodyWidth = Math.min(progressWidth, width - 1);
            if (bodyWidth > 1) {
                context.method_25294(x + 1, y, x + bodyWidth, y + height, fgColor);
            }
            
            if (progressWidth >= width) {
                context.method_25294(x + width - 1, y + 1, x + width, y + height - 1, fgColor);
            }
        }
    }
}
