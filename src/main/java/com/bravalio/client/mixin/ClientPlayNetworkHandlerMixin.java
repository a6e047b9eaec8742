/*
 * Wraps the class_340.method_53538 call inside class_634.method_18784 so that call site always
 * reads true. The original operation is never invoked, so method_53538 itself does not run there,
 * and the ping-update branch is taken on every pass.
 */
package com.bravalio.client.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_340;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    @WrapOperation(
        method = "method_18784",
        at = @At(value = "INVOKE",
                 target = "Lnet/minecraft/class_340;method_53538()Z")
    )
    private boolean alwaysUpdatePing(class_340 instance, Operation<Boolean> original) {
        return true;   // always take the ping-update branch, whatever the debug HUD state
    }
}
