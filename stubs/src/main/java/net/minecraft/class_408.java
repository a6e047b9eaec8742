// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the chat screen: typed text at the bottom, Enter sends it.
package net.minecraft;

public class class_408 extends class_437 {
    private String text;

    public class_408(String text) {
        super(class_2561.method_43470("Chat"));
        this.text = text;
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_25294(2, field_22790 - 14, field_22789 - 2, field_22790 - 2, 0x80000000);
        ctx.method_51433(field_22793, text + "_", 4, field_22790 - 12, 0xFFFFFFFF, true);
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    @Override
    protected void renderBackground(class_332 ctx) { }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 257) {
            if (!text.isEmpty()) System.out.println("[CHAT] <" + field_22787.field_1724.method_7334().getName() + "> " + text);
            field_22787.method_1507(null);
            return true;
        }
        if (keyCode == 259 && !text.isEmpty()) text = text.substring(0, text.length() - 1);
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        text += chr;
        return true;
    }
}
