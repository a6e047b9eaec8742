/*
 * Wraps class_329.method_1753 in shader colors. At its start, the alpha is set from
 * HudFade.getAlpha, and on return it goes back to opaque white. Only draws issued during that
 * method are faded.
 */
package com.bravalio.client.mixin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.bravalio.client.HudFade;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {

    @Inject(method = "method_1753", at = @At("HEAD"))
    private void client$fadeStart(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        // Only the alpha channel varies. RGB stays at 1, so HUD colors are faded but not tinted.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, HudFade.getAlpha());
    }

    @Inject(method = "method_1753", at = @At("RETURN"))
    private void client$fadeEnd(class_332 ctx, class_9779 tickCounter, CallbackInfo ci) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
