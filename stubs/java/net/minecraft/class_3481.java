// Stand-in for Minecraft 1.21.1's BlockTags (intermediary class_3481).
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_25806 =
        new class_6862<>(class_2960.method_60656("base_stone_overworld"));

    private class_3481() {
    }
}
