// Stand-in for Minecraft 1.21.1's Biomes (intermediary class_1972): the keys the mod and the host use.
package net.minecraft;

public final class class_1972 {
    private static final class_2960 REGISTRY = class_2960.method_60656("worldgen/biome");

    public static final class_5321<class_1959> field_9461 = key("nether_wastes");
    public static final class_5321<class_1959> field_22076 = key("soul_sand_valley");
    public static final class_5321<class_1959> field_22077 = key("crimson_forest");
    public static final class_5321<class_1959> field_22075 = key("warped_forest");
    public static final class_5321<class_1959> field_23859 = key("basalt_deltas");
    public static final class_5321<class_1959> field_9411 = key("the_end");
    public static final class_5321<class_1959> field_9442 = key("end_highlands");
    public static final class_5321<class_1959> field_9447 = key("end_midlands");
    public static final class_5321<class_1959> field_9457 = key("small_end_islands");
    public static final class_5321<class_1959> field_9465 = key("end_barrens");
    public static final class_5321<class_1959> field_9451 = key("plains");
    public static final class_5321<class_1959> field_9424 = key("desert");
    public static final class_5321<class_1959> field_9423 = key("ocean");

    private class_1972() {
    }

    /**
     * Public in this stub; the game's Biomes creates its keys in a private method, so callers
     * there cannot make new ones this way.
     */
    public static class_5321<class_1959> key(String path) {
        return new class_5321<>(REGISTRY, class_2960.method_60656(path));
    }
}
