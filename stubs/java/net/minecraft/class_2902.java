// Stand-in for Minecraft 1.21.1's Heightmap (intermediary class_2902): the one type the mod reads.
package net.minecraft;

public final class class_2902 {
    private class_2902() {
    }

    public enum class_2903 {
        field_13195
    }
}
