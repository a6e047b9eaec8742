// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the text renderer; every font draws with one AWT font.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {
    final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private final FontMetrics metrics =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);

    public int method_1727(String text) {
        return metrics.stringWidth(text);
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
