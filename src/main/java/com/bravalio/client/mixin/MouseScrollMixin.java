/*
 * While zooming with zoomEnabled on, sends the vertical amount of class_312.method_1598 to
 * ZoomMod.handleScroll and cancels the rest of the method. In every other case the method runs
 * unchanged.
 */
package com.bravalio.client.mixin;

import com.bravalio.client.ModSettings;
import com.bravalio.client.ZoomMod;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MouseScrollMixin {

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void onScroll(long window, double horizontal, double vertical,
                          CallbackInfo ci) {
        if (!ZoomMod.isZooming) return;
        ModSettings s = ModSettings.get();
        // isZooming is refreshed only once per tick, so it can still be true after zoomEnabled has
        // been switched off; checking the setting here keeps scrolling normal in that gap.
        if (!s.zoomEnabled) return;
        ZoomMod.handleScroll(vertical);
        ci.cancel();  // don't change hotbar slot, which shares the same 'vertical'
    }
}
