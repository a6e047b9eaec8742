/*
 * Replaces the string returned by class_310.method_24287 at its return point with a fixed prefix
 * and a version string.
 */
package com.bravalio.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_155;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftClientMixin {
    /**
     * Discards whatever method_24287 built and returns "BravalioClient - " followed by method_48019
     * of class_155.method_16673().
     */
    @Inject(method = "method_24287", at = @At("RETURN"), cancellable = true)
    private void changeWindowTitle(CallbackInfoReturnable<String> cir) {
        // The version is read on every call instead of being stored, so the title follows whatever
        // class_155.method_16673 returns at that moment.
        String mcVersion = class_155.method_16673().method_48019();
        cir.setReturnValue("BravalioClient - " + mcVersion);
    }
}
