// Stand-in for Minecraft 1.21.1's BlockPos (intermediary class_2338) and its mutable form.
package net.minecraft;

/**
 * Equal by identity here; Minecraft's BlockPos compares coordinates.
 */
public class class_2338 {
    int x;
    int y;
    int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return this.x;
    }

    public int method_10260() {
        return this.z;
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
