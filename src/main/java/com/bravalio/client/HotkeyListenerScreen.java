/*
 * Shows a prompt that waits for the next key press, hands that key's code to the callback, then
 * switches back to the parent screen. Rendering dims the whole screen and draws a centered panel
 * with the given title and instructions. ESC is reported as -1, meaning no hotkey, and every other
 * key as its own code. Mouse clicks are swallowed, so only a key press leaves the prompt.
 */
package com.bravalio.client;

import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class HotkeyListenerScreen extends class_437 {

    private final class_437 parent;
    private final String title;
    private final IntConsumer callback;

    public HotkeyListenerScreen(class_437 parent, String title, IntConsumer callback) {
        super(class_2561.method_43473());
        this.parent = parent;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        int W = ctx.method_51421(), H = ctx.method_51443();
        ctx.method_25294(0, 0, W, H, 0xAA000000);

        int panelW = 240, panelH = 80;
        // The panel is centered in the current width and height; with W=480 the 240-wide panel
        // starts at x=120.
        int panelX = (W - panelW) / 2, panelY = (H - panelH) / 2;
        ctx.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF07071A);
        ctx.method_25294(panelX, panelY, panelX + panelW, panelY + 2, 0xFF00EEFF);

        // Each string is centered by subtracting its pixel width from the panel width and halving
        // the rest.
        ctx.method_51433(field_22793, title,
                panelX + (panelW - field_22793.method_1727(title)) / 2, panelY + 12, 0xFF00DDFF, false);

        String prompt = "Press a key... (ESC to clear)";
        ctx.method_51433(field_22793, prompt,
                panelX + (panelW - field_22793.method_1727(prompt)) / 2, panelY + 32, 0xFF8899AA, false);

        String hint = "Press ESC twice to cancel";
        ctx.method_51433(field_22793, hint,
                panelX + (panelW - field_22793.method_1727(hint)) / 2, panelY + 56, 0xFF445566, false);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            // ESC = clear hotkey
            callback.accept(-1);
            class_310.method_1551().method_1507(parent);
            return true;
        }
        callback.accept(keyCode);
        class_310.method_1551().method_1507(parent);
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { return true; }
}
