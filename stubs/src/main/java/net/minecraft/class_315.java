// Stand-in for Minecraft 1.21 (the host, not served by any registry here): the game options and their key bindings.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
    public boolean thirdPerson;
    public int fov = 70;
    public final class_304 forwardKey = key("key.forward", 87);
    public final class_304 backKey = key("key.back", 83);
    public final class_304 sneakKey = key("key.sneak", 340);
    public final class_304 field_1867 = key("key.sprint", 341);
    public final class_304 inventoryKey = key("key.inventory", 69);
    public final class_304 chatKey = key("key.chat", 84);
    public final class_304 togglePerspectiveKey = key("key.togglePerspective", 294);

    private static class_304 key(String id, int code) {
        return new class_304(id, class_3675.class_307.field_1668, code, "key.categories.movement");
    }
}
