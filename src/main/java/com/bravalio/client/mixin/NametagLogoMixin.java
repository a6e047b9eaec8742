/*
 * Rebuilds the class_2561 that class_1657.method_5476 returns, for class_746 instances only, when
 * both nametagEnabled and nametagShowLogo are on. The result is a logo glyph in LOGO_FONT, a
 * space, and the original text, with the space and text forced to DEFAULT_FONT. The text's color
 * is set from nametagTextColor. In every other case, the original return value is left as it is.
 */
package com.bravalio.client.mixin;

import com.bravalio.client.ModSettings;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1657.class)
public class NametagLogoMixin {

    private static final class_2960 LOGO_FONT   = class_2960.method_60655("client", "steakkkicons");
    private static final class_2960 DEFAULT_FONT = class_2960.method_60655("minecraft", "default");

    @Inject(method = "method_5476", at = @At("RETURN"), cancellable = true)
    private void addLogoPrefix(CallbackInfoReturnable<class_2561> ci) {
        class_310 client = class_310.method_1551();
        // The mixin targets every class_1657, so this check leaves the text of other class_1657
        // instances unchanged.
        if (!((Object) this instanceof class_746)) return;
        if (client.field_1724 == null) return;
        if (!ModSettings.get().nametagEnabled) return;
        if (!ModSettings.get().nametagShowLogo) return;

        class_2561 original = ci.getReturnValue();

        class_5250 logo = class_2561.method_43470("\uF000")
                .method_10862(class_2583.field_24360.method_27704(LOGO_FONT));
        class_5250 space = class_2561.method_43470(" ")
                .method_10862(class_2583.field_24360.method_27704(DEFAULT_FONT));
        // The original's own style from method_10866 is kept, with only the font and color
        // overridden. Other formatting in that style carries over.
        class_5250 name = original.method_27661()
                .method_10862(original.method_10866()
                        .method_27704(DEFAULT_FONT)
                        .method_27703(class_5251.method_27717(ModSettings.get().nametagTextColor)));

        // The returned value is logo with space and then name chained onto it through
        // method_10852, so the three parts appear in that order.
        logo.method_10852(space).method_10852(name);
        ci.setReturnValue(logo);
    }
}
