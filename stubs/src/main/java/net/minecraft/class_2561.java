// Stand-in for Minecraft 1.21 (the host, not served by any registry here): text.
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_2561 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }

    class_2583 method_10866();

    class_5250 method_27661();

    /** The whole text, siblings included. */
    String getString();

    /** Each piece of the text with its style, parent styles filled in. */
    void visit(class_2583 parentStyle, BiConsumer<class_2583, String> visitor);
}
