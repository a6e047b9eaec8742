// Stand-in for Minecraft 1.21 (the host, not served by any registry here): text that can be styled and appended to.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String literal;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    /**
     * Content here is only a literal string; vanilla text may also hold translatable, keybind and
     * other content.
     */
    class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return method_10862(styleUpdater.apply(style));
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal).method_10862(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder();
        visit(style, (s, part) -> sb.append(part));
        return sb.toString();
    }

    @Override
    public void visit(class_2583 parentStyle, BiConsumer<class_2583, String> visitor) {
        class_2583 own = style.withParent(parentStyle);
        visitor.accept(own, literal);
        for (class_2561 sibling : siblings) sibling.visit(own, visitor);
    }
}
