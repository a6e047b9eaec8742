// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the sound manager. There is no audio device here: a sound
// is looked up in assets/NAMESPACE/sounds.json and what it plays is logged; an unknown one is warned of.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class class_1144 {
    public void method_4873(class_1109 sound) {
        class_2960 id = sound.sound().id();
        JsonObject event = null;
        try (InputStream in = class_1144.class.getClassLoader()
                .getResourceAsStream("assets/" + id.namespace() + "/sounds.json")) {
            if (in != null) {
                event = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject(id.path());
            }
        } catch (IOException e) {
            System.err.println("Failed to read sounds of " + id.namespace() + ": " + e);
        }
        if (event == null) {
            System.err.println("Unable to play unknown soundEvent: " + id);
        } else {
            System.out.println("Playing sound " + id + " " + event.get("sounds") + " at pitch " + sound.pitch());
        }
    }

    /** Stops every sound; none keeps playing here. */
    public void method_4881() { }
}
