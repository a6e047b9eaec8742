// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the chat screen, an empty bar at the bottom; Escape closes
// it.
package net.minecraft;

public class class_408 extends class_437 {
    public class_408() {
        super(class_2561.method_43470("Chat"));
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(2, field_22790 - 14, field_22789 - 2, field_22790 - 2, 0x80000000);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    protected void renderBackground(class_332 ctx) { }
}
