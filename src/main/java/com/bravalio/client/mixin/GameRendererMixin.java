/*
 * Hooks class_757 in two places. While zooming, the FOV returned by method_3196 is replaced with
 * ZoomMod.applyZoom's result. method_3172 is wrapped by a shader color whose alpha comes from
 * HudFade.getAlpha, and the color is reset to opaque white on return.
 */
package com.bravalio.client.mixin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.bravalio.client.HudFade;
import com.bravalio.client.ZoomMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin {

    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void onGetFov(class_4184 camera, float tickDelta, boolean changingFov,
                          CallbackInfoReturnable<Double> cir) {
        // applyZoom is reached only while isZooming is true, so its smoothing step runs only in
        // those frames; otherwise the vanilla FOV is returned as is.
        if (ZoomMod.isZooming) {
            double fov = cir.getReturnValue();
            cir.setReturnValue(ZoomMod.applyZoom(fov));
        }
    }

    @Inject(method = "method_3172", at = @At("HEAD"))
    private void client$fadeHandStart(CallbackInfo ci) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, HudFade.getAlpha());
    }

    @Inject(method = "method_3172", at = @At("RETURN"))
    private void client$fadeHandEnd(CallbackInfo ci) {
        // Resetting to full white and alpha 1 keeps the faded alpha from carrying into draws made
        // after method_3172 returns.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
