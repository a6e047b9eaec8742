package com.bravalio.client;

import com.bravalio.client.mixin.HandledScreenAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_490;

@Environment(EnvType.CLIENT)
public class TotemUtils {

    /**
     * Runs at tick end. Clicks are sent on every tick that these checks pass, so one hover can
     * trigger one move per tick while field_8288 stays in the hovered slot.
     */
    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            if (!ModSettings.get().totemUtilsEnabled) return;   // toggle master check

            // Must not be in creative
            if (client.field_1724.method_7337()) return;

            // Must have an inventory screen open
            if (!(client.field_1755 instanceof class_490)) return;

            // Must be hovering a totem slot
            if (!isHoveringTotem(client)) return;

            class_465<?> hs = (class_465<?>) client.field_1755;
            class_1735 hoveredSlot = ((HandledScreenAccessor) hs).getFocusedSlot();
            if (hoveredSlot == null) return;

            ModSettings s = ModSettings.get();
            class_1799 offhand = client.field_1724.method_6079();

            if (offhand.method_7909() == class_1802.field_8288) {
                // Offhand already has a totem
                if (s.totemOffhandAction.equals("nothing")) return;
                // With the offhand totem itself hovered (slot 45), or a totem already in the hotbar
                // slot, the two clicks below would only trade totems, again on every tick.
                if (hoveredSlot.field_7874 == 45 || client.field_1724.field_7512.method_7611(s.totemSwapSlot + 36)
                        .method_7677().method_7909() == class_1802.field_8288) return;

                // Swap hovered totem with the configured hotbar slot
                int totemNetworkSlot  = hoveredSlot.field_7874;
                client.field_1761.method_2906(
                        client.field_1724.field_7512.field_7763,
                        totemNetworkSlot,
                        s.totemSwapSlot,
                        class_1713.field_7791,
                        client.field_1724);
                // Immediately push that hotbar slot (network slot s.totemSwapSlot + 36)
                // to the offhand (swap button 40), since we know it holds a totem now.
                int hotbarNetworkSlot = s.totemSwapSlot + 36;
                // This must come after the first click. It moves whatever that click put into
                // hotbarNetworkSlot, with button 40 as in the branch below.
                client.field_1761.method_2906(
                        client.field_1724.field_7512.field_7763,
                        hotbarNetworkSlot,
                        40,
                        class_1713.field_7791,
                        client.field_1724);
            } else {
                // Offhand holds no totem — move totem directly to offhand
                client.field_1761.method_2906(
                        client.field_1724.field_7512.field_7763,
                        hoveredSlot.field_7874,
                        40,
                        class_1713.field_7791,
                        client.field_1724);
            }
        });
    }

    /**
     * Returns true only when a class_465 screen has a focused slot whose item is field_8288. A
     * null screen or slot returns false.
     */
    private static boolean isHoveringTotem(class_310 client) {
        if (client.field_1755 == null) return false;
        if (client.field_1755 instanceof class_465<?>) {
            class_465<?> hs = (class_465<?>) client.field_1755;
            class_1735 hoveredSlot = ((HandledScreenAccessor) hs).getFocusedSlot();
            if (hoveredSlot == null) return false;
            return hoveredSlot.method_7677().method_7909() == class_1802.field_8288;
        }
        return false;
    }
}
