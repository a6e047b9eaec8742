/*
 * While nametagEnabled is on, makes class_922.method_4055 return class_310.method_1498() for the
 * entity equal to field_1719. For any other entity, or with the setting off, method_4055 runs
 * normally.
 */
package com.bravalio.client.mixin;

import com.bravalio.client.ModSettings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_310;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public class PlayerEntityRendererMixin {

    @Inject(method = "method_4055", at = @At("HEAD"), cancellable = true)
    private void showNametagInThirdPerson(class_1309 entity,
                                          CallbackInfoReturnable<Boolean> ci) {
        class_310 client = class_310.method_1551();
        if (!ModSettings.get().nametagEnabled) return;
        if (entity == client.field_1719) {
            // Setting a return value in a cancellable HEAD inject returns at once, so none of
            // method_4055's own checks run for this entity.
            ci.setReturnValue(class_310.method_1498());
        }
    }
}
