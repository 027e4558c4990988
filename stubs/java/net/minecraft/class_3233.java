// Stand-in for Minecraft 1.21.1's WorldGenRegion (intermediary class_3233): the level over one chunk.
package net.minecraft;

public final class class_3233 implements class_5281 {
    private final class_2791 chunk;

    public class_3233(class_2791 chunk) {
        this.chunk = chunk;
    }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        // Reads this quart directly; the game blends neighbouring quarts by seeded noise.
        return this.chunk.method_16359(
            class_5742.method_33100(pos.x), class_5742.method_33100(pos.y), class_5742.method_33100(pos.z));
    }

    @Override
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        return this.chunk.getHeight(type, x, z);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        this.chunk.method_12010(pos, state, false);
        return true;
    }
}
