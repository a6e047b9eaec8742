// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the GUI draw context. It draws into the frame image at
// the GUI scale, through the matrix stack, tinted by the shader colour.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Matrix4f;

public class class_332 {
    private static final Map<class_2960, BufferedImage> TEXTURES = new HashMap<>();

    private final Graphics2D g;
    private final int scale;
    private final int width, height;
    private final class_4587 matrices = new class_4587();

    public class_332(BufferedImage frame, int scale) {
        this.g = frame.createGraphics();
        this.scale = scale;
        this.width = frame.getWidth() / scale;
        this.height = frame.getHeight() / scale;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_51422(float r, float g, float b, float a) {
        RenderSystem.setShaderColor(r, g, b, a);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (!prepare(color)) return;
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        transform();
        g.setPaint(new GradientPaint(0, y1, tint(colorTop), 0, y2, tint(colorBottom)));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        return method_51439(textRenderer, class_2561.method_43470(text), x, y, color, shadow);
    }

    /** As vanilla, a colour whose alpha is nearly 0 is drawn opaque; a style colour replaces the RGB. */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        int base = color;
        int[] cursor = {x};
        text.visit(class_2583.field_24360, (style, part) -> {
            int c = style.color() != null ? (base & 0xFF000000) | style.color().rgb() : base;
            if (shadow) drawString(textRenderer, part, cursor[0] + 1, y + 1, (c & 0xFF000000) | (c & 0xFCFCFC) >> 2);
            drawString(textRenderer, part, cursor[0], y, c);
            cursor[0] += textRenderer.method_1727(part);
        });
        return cursor[0];
    }

    private void drawString(class_327 textRenderer, String part, int x, int y, int color) {
        if (!prepare(color)) return;
        g.setFont(textRenderer.font);
        g.drawString(part, x, y + 7);
    }

    /** Draws a region of a texture from assets/NAMESPACE/PATH; a missing one draws magenta and black. */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        BufferedImage image = texture(texture);
        float sx = image.getWidth() / (float) textureWidth, sy = image.getHeight() / (float) textureHeight;
        transform();
        drawImage(image, x, y, x + width, y + height, u * sx, v * sy, (u + width) * sx, (v + height) * sy);
    }

    /** A quad already transformed, with texture coordinates from 0 to 1. */
    public void drawTexturedQuad(class_2960 texture, float x1, float y1, float x2, float y2,
                                 float u1, float v1, float u2, float v2) {
        BufferedImage image = texture(texture);
        g.setTransform(AffineTransform.getScaleInstance(scale, scale));
        drawImage(image, x1, y1, x2, y2, u1 * image.getWidth(), v1 * image.getHeight(),
                u2 * image.getWidth(), v2 * image.getHeight());
    }

    private void drawImage(BufferedImage image, float x1, float y1, float x2, float y2,
                           float sx1, float sy1, float sx2, float sy2) {
        // Only the alpha of the shader colour reaches textures in this stub; vanilla's textured
        // draws multiply the texture by all four shader colour channels.
        float alpha = Math.max(0f, Math.min(1f, RenderSystem.getShaderColor()[3]));
        if (alpha <= 0f) return;
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        AffineTransform at = g.getTransform();
        g.translate(x1, y1);
        g.scale((x2 - x1) / (sx2 - sx1), (y2 - y1) / (sy2 - sy1));
        g.drawImage(image, 0, 0, Math.round(sx2 - sx1), Math.round(sy2 - sy1),
                Math.round(sx1), Math.round(sy1), Math.round(sx2), Math.round(sy2), null);
        g.setTransform(at);
        g.setComposite(AlphaComposite.SrcOver);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        transform();
        // The clip here replaces any earlier one, whereas vanilla keeps a scissor stack and
        // intersects a nested rectangle with the one below it.
        g.setClip(new Rectangle(x1, y1, x2 - x1, y2 - y1));
    }

    public void method_44380() {
        // This stub drops all clipping at once, whereas vanilla pops one scissor and restores the
        // enclosing rectangle, if any.
        g.setClip(null);
    }

    private boolean prepare(int color) {
        Color c = tint(color);
        if (c.getAlpha() == 0) return false;
        transform();
        g.setPaint(c);
        return true;
    }

    private void transform() {
        Matrix4f m = matrices.method_23760().method_23761();
        g.setTransform(AffineTransform.getScaleInstance(scale, scale));
        g.transform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
    }

    private static Color tint(int argb) {
        float[] s = RenderSystem.getShaderColor();
        return new Color(channel(argb >> 16, s[0]), channel(argb >> 8, s[1]), channel(argb, s[2]),
                channel(argb >>> 24, s[3]));
    }

    private static int channel(int value, float factor) {
        return Math.round((value & 0xFF) * Math.max(0f, Math.min(1f, factor)));
    }

    private static BufferedImage texture(class_2960 id) {
        return TEXTURES.computeIfAbsent(id, key -> {
            String path = "assets/" + key.namespace() + "/" + key.path();
            try (InputStream in = class_332.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) return ImageIO.read(in);
            } catch (IOException e) {
                System.err.println("Failed to load texture " + key + ": " + e);
            }
            BufferedImage missing = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < 256; i++) {
                missing.setRGB(i % 16, i / 16, (i % 16 < 8) == (i / 16 < 8) ? 0xFFF800F8 : 0xFF000000);
            }
            return missing;
        });
    }
}
