// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a screen. The base class dims the game behind it; Escape
// closes it.
package net.minecraft;

public abstract class class_437 {
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    /**
     * The title is dropped in this stub; vanilla keeps it for its title getter and narration.
     */
    protected class_437(class_2561 title) { }

    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() { }

    public void method_25432() { }

    public boolean method_25421() {
        return true;
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        renderBackground(ctx);
    }

    protected void renderBackground(class_332 ctx) {
        ctx.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, whereas vanilla first asks shouldCloseOnEsc, goes through
        // close() and also handles Tab focus navigation.
        if (keyCode == 256) {
            field_22787.method_1507(null);
            return true;
        }
        return false;
    }

    public boolean method_25400(char chr, int modifiers) {
        return false;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
}
