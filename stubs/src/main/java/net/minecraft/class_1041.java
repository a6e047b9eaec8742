// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the game window. With a display it is a real GLFW window
// that shows each frame image through OpenGL; without one (tests, CI) it is a window of GLFW's null
// platform, so that key queries still work.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;

public class class_1041 {
    public final int width, height, scale = 2;
    public final BufferedImage frame;
    private final boolean headless;
    private final long handle;
    private String title = "";

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
        this.frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        String display = System.getenv("DISPLAY");
        headless = display == null || display.isEmpty();
        if (headless) GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_FALSE);
        if (headless) GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "", 0L, 0L);
        if (handle == 0L) throw new IllegalStateException("GLFW could not open a window");
        if (!headless) {
            GLFW.glfwMakeContextCurrent(handle);
            GL.createCapabilities();
        }
    }

    public long method_4490() {
        return handle;
    }

    public int getScaledWidth() {
        return width / scale;
    }

    public int getScaledHeight() {
        return height / scale;
    }

    public void setTitle(String title) {
        this.title = title;
        GLFW.glfwSetWindowTitle(handle, title);
    }

    public String getTitle() {
        return title;
    }

    public boolean shouldClose() {
        return GLFW.glfwWindowShouldClose(handle);
    }

    /** Shows the frame image, top row first. */
    public void swapBuffers() {
        if (headless) return;
        int[] pixels = ((DataBufferInt) frame.getRaster().getDataBuffer()).getData();
        GL14.glWindowPos2i(0, height);
        GL11.glPixelZoom(1f, -1f);
        GL11.glDrawPixels(width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixels);
        GLFW.glfwSwapBuffers(handle);
    }
}
