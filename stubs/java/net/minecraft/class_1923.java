// Stand-in for Minecraft 1.21.1's ChunkPos (intermediary class_1923).
package net.minecraft;

public record class_1923(int x, int z) {
    public int method_8326() {
        return this.x << 4;
    }

    public int method_8328() {
        return this.z << 4;
    }
}
