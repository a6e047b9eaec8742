// Stand-in for Minecraft 1.21 (the host, not served by any registry here): a text style; unset parts (null) come from the parent text.
package net.minecraft;

public record class_2583(class_5251 color, class_2960 font) {
    public static final class_2583 field_24360 = new class_2583(null, null);

    public class_2583 method_27704(class_2960 font) {
        return new class_2583(color, font);
    }

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, font);
    }

    public class_2583 method_36139(int rgb) {
        return method_27703(class_5251.method_27717(rgb));
    }

    public class_2583 withParent(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, font != null ? font : parent.font);
    }
}
