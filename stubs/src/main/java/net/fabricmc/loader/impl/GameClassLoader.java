// Stand-in for Fabric Loader (the host's mod loader, not served by any registry here): defines the
// game's, the mods' and the tests' classes from the class path, each passed through Mixin's transformer.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class GameClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }

    /** Libraries, the test framework and the loader itself are shared with the parent. */
    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "com.llamalad7.",
        "org.objectweb.asm.", "com.google.", "org.lwjgl.", "org.junit.", "org.opentest4j.",
        "org.apiguardian.", "org.apache.maven.", "net.fabricmc.loader.", "net.fabricmc.api."
    };

    IMixinTransformer transformer;

    GameClassLoader(ClassLoader parent) {
        super("game", parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes = getClassBytes(name);
                if (bytes == null) return super.loadClass(name, resolve);
                if (transformer != null) bytes = transformer.transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    /** The untransformed bytes of a class on the class path, or null. */
    byte[] getClassBytes(String name) {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
