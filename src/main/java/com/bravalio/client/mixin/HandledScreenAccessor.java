/*
 * Exposes class_465's field_2787 through getFocusedSlot. TotemUtils uses it to read the class_1735
 * it treats as the hovered slot.
 */
package com.bravalio.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface HandledScreenAccessor {
    @Accessor("field_2787")
    class_1735 getFocusedSlot();
}
