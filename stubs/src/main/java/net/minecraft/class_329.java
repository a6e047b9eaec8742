// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the in-game HUD: crosshair, hotbar with the offhand slot,
// and the active status effects with their time, unless the HUD is hidden (F1); then the mods' HUD
// callbacks.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    private final class_310 client;

    public class_329(class_310 client) {
        this.client = client;
    }

    public void method_1753(class_332 ctx, class_9779 tickCounter) {
        class_746 player = client.field_1724;
        if (!client.field_1690.field_1842 && player != null) {
            int w = ctx.method_51421(), h = ctx.method_51443();
            ctx.method_25294(w / 2 - 4, h / 2, w / 2 + 5, h / 2 + 1, 0xFFFFFFFF);
            ctx.method_25294(w / 2, h / 2 - 4, w / 2 + 1, h / 2 + 5, 0xFFFFFFFF);
            int left = w / 2 - 91, top = h - 22;
            ctx.method_25294(left, top, left + 182, top + 22, 0xC0000000);
            for (int i = 0; i < 9; i++) drawSlot(ctx, left + 3 + i * 20, top + 3, player.inventory.getStack(i));
            ctx.method_25294(left + 1 + player.inventory.selectedSlot * 20, top + 1,
                    left + 21 + player.inventory.selectedSlot * 20, top + 2, 0xFFFFFFFF);
            ctx.method_25294(left - 29, top, left - 7, top + 22, 0xC0000000);
            drawSlot(ctx, left - 26, top + 3, player.method_6079());
            int y = 4;
            // Every effect is written here as its name and minutes:seconds, even one whose icon
            // flag (method_5592) is off, whereas vanilla draws only icons at the top right and
            // skips those effects.
            for (class_1293 effect : player.getStatusEffects()) {
                int seconds = effect.method_5584() / 20;
                String text = effect.getType().getName() + " " + seconds / 60 + ":" + String.format("%02d", seconds % 60);
                ctx.method_51433(client.field_1772, text, w - 4 - client.field_1772.method_1727(text), y, 0xFFFFFFFF, true);
                y += 10;
            }
        }
        HudRenderCallback.EVENT.invoker().onHudRender(ctx, tickCounter);
    }

    private void drawSlot(class_332 ctx, int x, int y, class_1799 stack) {
        if (stack.isEmpty()) return;
        ctx.method_25294(x, y, x + 16, y + 16, stack.method_7909().color);
        ctx.method_51433(client.field_1772, stack.method_7909().getName().substring(0, 2), x + 2, y + 4, 0xFF202020, false);
    }
}
