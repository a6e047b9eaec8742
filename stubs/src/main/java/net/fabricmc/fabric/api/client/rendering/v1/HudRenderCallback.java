// Stand-in for Fabric API (the host's, not served by any registry here): called at the end of the
// in-game HUD's drawing.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT =
            new Event<>(listeners -> (ctx, tickCounter) -> listeners.forEach(l -> l.onHudRender(ctx, tickCounter)));

    void onHudRender(class_332 ctx, class_9779 tickCounter);
}
