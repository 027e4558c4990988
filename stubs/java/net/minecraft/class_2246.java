// Stand-in for Minecraft 1.21.1's Blocks (intermediary class_2246): the blocks the mod and the host use.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air");
    /**
     * Only stone gets a tag here; the game binds tags from data, so grass_block, netherrack and
     * others also belong to tags.
     */
    public static final class_2248 field_10340 = new class_2248("stone", class_3481.field_25806);
    public static final class_2248 field_10219 = new class_2248("grass_block");
    public static final class_2248 field_10382 = new class_2248("water");
    public static final class_2248 field_10164 = new class_2248("lava");
    public static final class_2248 field_10515 = new class_2248("netherrack");
    public static final class_2248 field_10471 = new class_2248("end_stone");
    public static final class_2248 field_10114 = new class_2248("soul_sand");
    public static final class_2248 field_22090 = new class_2248("soul_soil");
    public static final class_2248 field_22091 = new class_2248("basalt");
    public static final class_2248 field_23869 = new class_2248("blackstone");
    public static final class_2248 field_22115 = new class_2248("warped_wart_block");
    public static final class_2248 field_22113 = new class_2248("warped_nylium");
    public static final class_2248 field_10541 = new class_2248("nether_wart_block");
    public static final class_2248 field_22120 = new class_2248("crimson_nylium");
    public static final class_2248 field_10255 = new class_2248("gravel");

    private class_2246() {
    }
}
