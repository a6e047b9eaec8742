/*
 * Draws a banner texture in the bottom-right corner after every class_437 render. class_408 and
 * the mod's menu, settings and join animation screens are excluded. The drawn width is 15% of the
 * context width, and the height keeps the image's 1000:227 ratio.
 */
package com.bravalio.client.mixin;

import com.bravalio.client.JoinAnimationScreen;
import com.bravalio.client.ModMenuScreen;
import com.bravalio.client.ModSettingsScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_437.class)
public class GuiWatermarkMixin {

    private static final class_2960 BANNER =
            class_2960.method_60655("client",
                    "textures/gui/steakkkclient.png");
    /**
     * Pixel size of the source image. Only the ratio BANNER_H / BANNER_W is used, to scale the
     * drawn height.
     */
    private static final int BANNER_W = 1000, BANNER_H = 227;

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void renderWatermark(class_332 ctx, int mouseX, int mouseY,
                                 float delta, CallbackInfo ci) {
        class_437 screen = (class_437)(Object) this;
        if (screen instanceof class_408
                || screen instanceof ModMenuScreen
                || screen instanceof ModSettingsScreen
                || screen instanceof JoinAnimationScreen) return;

        int W = ctx.method_51421();
        int H = ctx.method_51443();

        // Draw banner image in the bottom-right corner, 15% of the screen width
        float bannerDrawW = W * 0.15f;
        // Example: W = 640, H = 360 gives a width of 96 and a height of 227 * 0.096 = 21.792. Then
        // bx = 544, by = (int)(338.208) = 338, and the image is drawn 96 by 21.
        float bannerDrawH = BANNER_H * (bannerDrawW / BANNER_W);
        int bx = (int)(W - bannerDrawW);
        int by = (int)(H - bannerDrawH);
        // The drawn size is passed as both the region and the texture size, so the whole image is
        // scaled into that box from texture coordinate 0,0.
        ctx.method_25290(BANNER, bx, by,
                0, 0, (int)bannerDrawW, (int)bannerDrawH,
                (int)bannerDrawW, (int)bannerDrawH);
    }
}
