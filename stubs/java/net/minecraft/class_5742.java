// Stand-in for Minecraft 1.21.1's QuartPos (intermediary class_5742).
package net.minecraft;

public final class class_5742 {
    private class_5742() {
    }

    public static int method_33100(int block) {
        return block >> 2;
    }

    public static int method_33101(int quart) {
        return quart << 2;
    }
}
