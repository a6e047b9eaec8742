// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a screen over a screen handler's slots. While drawing it
// finds the slot under the pointer (field_2787).
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T handler;
    protected class_1735 field_2787;
    protected final int backgroundWidth = 176, backgroundHeight = 166;

    protected class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        int left = (field_22789 - backgroundWidth) / 2, top = (field_22790 - backgroundHeight) / 2;
        ctx.method_25294(left, top, left + backgroundWidth, top + backgroundHeight, 0xFFC6C6C6);
        field_2787 = null;
        for (class_1735 slot : handler.slots) {
            int x = left + slot.x, y = top + slot.y;
            boolean hovered = mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17;
            if (hovered) field_2787 = slot;
            ctx.method_25294(x - 1, y - 1, x + 17, y + 17, 0xFF8B8B8B);
            ctx.method_25294(x, y, x + 16, y + 16, hovered ? 0xFFC5C5FF : 0xFF9C9C9C);
            class_1799 stack = slot.method_7677();
            if (!stack.isEmpty()) {
                // Items show as a coloured square with two letters of their name, where vanilla
                // draws the item model and stack count.
                ctx.method_25294(x + 2, y + 2, x + 14, y + 14, stack.method_7909().color);
                ctx.method_51433(field_22793, stack.method_7909().getName().substring(0, 2), x + 2, y + 4, 0xFF202020, false);
            }
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only the fixed key code 69 closes here; vanilla matches the configurable inventory key
        // binding.
        if (keyCode == 69) {
            field_22787.method_1507(null);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
