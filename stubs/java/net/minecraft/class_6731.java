// Stand-in for Minecraft 1.21.1's Noises (intermediary class_6731): keys of the noises the mod names.
package net.minecraft;

/**
 * Declares six noise keys only, where the game's Noises holds many more.
 */
public final class class_6731 {
    public static final class_5321<Object> field_35383 = key("soul_sand_layer");
    public static final class_5321<Object> field_35384 = key("gravel_layer");
    public static final class_5321<Object> field_35385 = key("patch");
    public static final class_5321<Object> field_35386 = key("netherrack");
    public static final class_5321<Object> field_35387 = key("nether_wart");
    public static final class_5321<Object> field_35388 = key("nether_state_selector");

    private class_6731() {
    }

    private static class_5321<Object> key(String path) {
        return new class_5321<>(class_2960.method_60656("worldgen/noise"), class_2960.method_60656(path));
    }
}
